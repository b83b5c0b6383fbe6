/*
 * Wraps the activity_ksplay_detail layout in an object whose final fields point at its views.
 * Either inflate method builds the tree and passes it to bind, and bind can also be called on an
 * existing tree. bind resolves sixteen ids under a FrameLayout root and exposes that root as both
 * getRoot() and main. The first id that resolves to null ends the lookups and is reported in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;
import com.qu.playlet.collect.TabLayoutView;
import com.qu.playlet.home.view.HomeLookPlayletView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityKsplayDetailBinding implements ViewBinding {
  /**
   * Backs getRoot, and is the same instance as main.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final FrameLayout btnOutView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ViewPager2 homeViewpager;

  @NonNull
  public final HomeLookPlayletView homeWealView;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final RoundImageView ivPlayletIcon;

  /**
   * Holds the root itself, assigned by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final FrameLayout playletDetail;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvPlayletCount;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final View upView;

  /**
   * There are five FrameLayouts besides the root and three TextViews. Because the parameters are
   * positional and of repeated types, a mismatch with bind's call compiles silently.
   */
  private ActivityKsplayDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerView, @NonNull LinearLayout bottomSheet,
      @NonNull TextView btnCollect, @NonNull FrameLayout btnOutView,
      @NonNull FrameLayout flContainer, @NonNull ViewPager2 homeViewpager,
      @NonNull HomeLookPlayletView homeWealView, @NonNull ImageView ivDown,
      @NonNull RoundImageView ivPlayletIcon, @NonNull FrameLayout main,
      @NonNull FrameLayout playletDetail, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull TabLayoutView tabLayout, @NonNull CommentTitleBar titleBar,
      @NonNull TextView tvPlayletCount, @NonNull TextView tvPlayletName, @NonNull View upView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bottomSheet = bottomSheet;
    this.btnCollect = btnCollect;
    this.btnOutView = btnOutView;
    this.flContainer = flContainer;
    this.homeViewpager = homeViewpager;
    this.homeWealView = homeWealView;
    this.ivDown = ivDown;
    this.ivPlayletIcon = ivPlayletIcon;
    this.main = main;
    this.playletDetail = playletDetail;
    this.slidingLayout = slidingLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvPlayletCount = tvPlayletCount;
    this.tvPlayletName = tvPlayletName;
    this.upView = upView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attach, so the caller places the returned
   * root itself.
   */
  @NonNull
  public static ActivityKsplayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKsplayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the view, while a non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_ksplay_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns with all seventeen view fields set, or throws; it never returns a partial
   * binding.
   */
  @NonNull
  public static ActivityKsplayDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns inside this block, so falling out of it always means a break.
    // Example: if playlet_detail is absent, the tenth lookup breaks with that id, and the six
    // after it never run.
    missingId: {
      id = R.id.banner_view;
      // findChildViewById looks only below rootView, so the root cannot be found this way.
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      TextView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_out_view;
      FrameLayout btnOutView = ViewBindings.findChildViewById(rootView, id);
      if (btnOutView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      ViewPager2 homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.home_weal_view;
      HomeLookPlayletView homeWealView = ViewBindings.findChildViewById(rootView, id);
      if (homeWealView == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_playlet_icon;
      RoundImageView ivPlayletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayletIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout. id is not updated here because
      // no lookup can fail.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.playlet_detail;
      FrameLayout playletDetail = ViewBindings.findChildViewById(rootView, id);
      if (playletDetail == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_playlet_count;
      TextView tvPlayletCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayletCount == null) {
        break missingId;
      }

      id = R.id.tv_playlet_name;
      TextView tvPlayletName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayletName == null) {
        break missingId;
      }

      id = R.id.up_view;
      View upView = ViewBindings.findChildViewById(rootView, id);
      if (upView == null) {
        break missingId;
      }

      // The same root reference fills both rootView and main.
      return new ActivityKsplayDetailBinding((FrameLayout) rootView, bannerView, bottomSheet,
          btnCollect, btnOutView, flContainer, homeViewpager, homeWealView, ivDown, ivPlayletIcon,
          main, playletDetail, slidingLayout, tabLayout, titleBar, tvPlayletCount, tvPlayletName,
          upView);
    }
    // The name is in package:type/entry form, so the message ends in, for example,
    // id/playlet_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
