/*
 * Binds the dialog_prize_draw layout: a FrameLayout root containing a FrameLayout used under
 * btn_back and a WebView. inflate builds the tree, attaches it to parent only on request, and
 * delegates to bind. bind finds the two children by id in order and throws a NullPointerException
 * naming the first one that is absent.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class DialogPrizeDrawBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout rather than a button or image, so code using this field gets a container view.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final WebView webView;

  private DialogPrizeDrawBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrizeDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrizeDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching happens in the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_prize_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrizeDrawBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a root of another type fails here with a
      // ClassCastException.
      return new DialogPrizeDrawBinding((FrameLayout) rootView, btnBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
