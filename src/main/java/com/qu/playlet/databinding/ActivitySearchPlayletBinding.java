/*
 * Binds the activity_search_playlet layout: a LinearLayout root, also exposed as main, holding a
 * FrameLayout and a CommentTitleBar. The inflate overloads lead to bind. bind casts the root
 * first, then finds search_container and title_bar in that order, and throws if either is absent.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivitySearchPlayletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * main is the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * searchContainer is the FrameLayout child found under search_container, and it is non-null in
   * any binding that bind returns.
   */
  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final CommentTitleBar titleBar;

  private ActivitySearchPlayletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull FrameLayout searchContainer, @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.searchContainer = searchContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPlayletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPlayletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is a separate step, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_playlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPlayletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout main = (LinearLayout) rootView;

    int id;
    // search_container is checked before title_bar, so when both are missing only search_container
    // is named in the exception.
    missingId: {
      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // main and rootView receive the same cast root object.
      return new ActivitySearchPlayletBinding((LinearLayout) rootView, main, searchContainer,
          titleBar);
    }
    // The name of the first missing ID is resolved here and used as the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
