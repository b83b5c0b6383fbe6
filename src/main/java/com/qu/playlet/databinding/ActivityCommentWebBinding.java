/*
 * Binds the activity_comment_web layout: a LinearLayout root containing a title bar, a FrameLayout
 * and an AgentWebView from the AgentWeb library. The inflate overloads and bind follow one path,
 * with bind resolving the three children before building the holder with final fields.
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

import com.just.agentweb.AgentWebView;
import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityCommentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final AgentWebView webView;

  private ActivityCommentWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainView,
      @NonNull CommentTitleBar titleBar, @NonNull AgentWebView webView) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is always the layout root. Attaching, if requested, is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentWebBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view just searched, so the exception below names the first of
    // main_view, title_bar and web_view that is absent.
    missingId: {
      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      AgentWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Unlike the lookups, the cast of rootView is unchecked, so a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityCommentWebBinding((LinearLayout) rootView, mainView, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
