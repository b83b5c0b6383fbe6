/*
 * Collects typed references for the activity_chowtime layout, whose FrameLayout root holds a
 * NestedScrollView, a top and bottom container, a SwitchCompat, a RecyclerView and several text
 * and image views. Unlike layouts whose main view is the root itself, here main is a child found
 * by id like every other view. inflate builds the tree and defers to bind, which checks ten
 * children in field order and throws on the first missing one. A returned instance therefore has
 * every field non-null.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityChowtimeBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns that type. main is a separate descendant, not
   * the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final SwitchCompat btnAddNotify;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final NestedScrollView main;

  @NonNull
  public final RecyclerView rvChowTime;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final AspectRatioFrameLayout topView;

  @NonNull
  public final TextView tvEatdaynum;

  @NonNull
  public final TextView tvRulevalue;

  private ActivityChowtimeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomView,
      @NonNull SwitchCompat btnAddNotify, @NonNull TextView btnReceive, @NonNull ImageView ivBg,
      @NonNull NestedScrollView main, @NonNull RecyclerView rvChowTime,
      @NonNull CommentTitleBar titleBar, @NonNull AspectRatioFrameLayout topView,
      @NonNull TextView tvEatdaynum, @NonNull TextView tvRulevalue) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnAddNotify = btnAddNotify;
    this.btnReceive = btnReceive;
    this.ivBg = ivBg;
    this.main = main;
    this.rvChowTime = rvChowTime;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvEatdaynum = tvEatdaynum;
    this.tvRulevalue = tvRulevalue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChowtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params from the root's layout attributes,
    // and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChowtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand, so the inflater always returns the new root, which bind
    // later casts to FrameLayout.
    View root = inflater.inflate(R.layout.activity_chowtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChowtimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_add_notify;
      SwitchCompat btnAddNotify = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotify == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // main is looked up like any other child, so a layout without R.id.main fails here instead
      // of falling back to the root.
      id = R.id.main;
      NestedScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rv_chow_time;
      RecyclerView rvChowTime = ViewBindings.findChildViewById(rootView, id);
      if (rvChowTime == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      AspectRatioFrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_eatdaynum;
      TextView tvEatdaynum = ViewBindings.findChildViewById(rootView, id);
      if (tvEatdaynum == null) {
        break missingId;
      }

      id = R.id.tv_rulevalue;
      TextView tvRulevalue = ViewBindings.findChildViewById(rootView, id);
      if (tvRulevalue == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a FrameLayout passes all ten lookups
      // and then throws ClassCastException.
      return new ActivityChowtimeBinding((FrameLayout) rootView, bottomView, btnAddNotify,
          btnReceive, ivBg, main, rvChowTime, titleBar, topView, tvEatdaynum, tvRulevalue);
    }
    // The reported id is the one assigned just before the failing lookup, for example
    // R.id.top_view when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
