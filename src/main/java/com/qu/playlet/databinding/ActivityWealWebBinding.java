/*
 * Binds the web page screen, whose root is a FrameLayout, to typed references for a back button
 * container, a title row and a WebView. inflate builds the tree and calls bind. bind looks up
 * btn_back, title_bar and web_view in that order, reuses the root as main and constructs the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class ActivityWealWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final FrameLayout main;

  /**
   * Under the shared title_bar id this layout has a plain LinearLayout, so a view of another class
   * with that id fails binding with ClassCastException.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final WebView webView;

  private ActivityWealWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout main, @NonNull LinearLayout titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.main = main;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWealWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWealWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_weal_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWealWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break reports the first absent view in the order
    // btn_back, title_bar, web_view.
    missingId: {
      id = R.id.btn_back;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The cast happens after btn_back is found; a root that is not a FrameLayout throws
      // ClassCastException before title_bar is checked.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The same cast root fills rootView and main.
      return new ActivityWealWebBinding((FrameLayout) rootView, btnBack, main, titleBar, webView);
    }
    // For example, if web_view is absent, id still holds R.id.web_view, and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
