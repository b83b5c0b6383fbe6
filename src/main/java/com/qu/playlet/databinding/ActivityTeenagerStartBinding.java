/*
 * Binds the screen that starts teenager mode, whose root is a LinearLayout, to typed references
 * for a start button text, a title bar, an agreement tip and a title. bind looks the children up
 * by id in a fixed order, uses the root itself as main and returns a fully filled binding. If any
 * child is absent, it instead throws a NullPointerException naming that id. inflate only creates
 * the view tree and defers to bind.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityTeenagerStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStartTeenager;

  /**
   * Filled in bind by casting the root, not by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvAgreementTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityTeenagerStartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStartTeenager, @NonNull LinearLayout main,
      @NonNull CommentTitleBar titleBar, @NonNull TextView tvAgreementTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartTeenager = btnStartTeenager;
    this.main = main;
    this.titleBar = titleBar;
    this.tvAgreementTips = tvAgreementTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false defers attachment to addView; a null parent
    // with attachToParent true fails on that addView call.
    View root = inflater.inflate(R.layout.activity_teenager_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Updating id before each lookup makes the first absent view's id the one reported after a
    // break.
    missingId: {
      id = R.id.btn_start_teenager;
      TextView btnStartTeenager = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTeenager == null) {
        break missingId;
      }

      // Cast after btn_start_teenager is found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tips;
      TextView tvAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed as both rootView and main.
      return new ActivityTeenagerStartBinding((LinearLayout) rootView, btnStartTeenager, main,
          titleBar, tvAgreementTips, tvTitle);
    }
    // For example, if tv_agreement_tips is absent, id holds R.id.tv_agreement_tips, and that
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
