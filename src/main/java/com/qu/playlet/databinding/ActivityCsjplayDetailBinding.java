/*
 * Gives typed access to the views of the activity_csjplay_detail layout, so callers need no id
 * lookups of their own. A caller either inflates the layout with one of the inflate methods, which
 * hand the new tree to bind, or passes an existing tree to bind. bind looks up sixteen ids under
 * the root in turn and also takes the root itself as main. It builds an instance only when every
 * lookup succeeds; otherwise it throws, naming the first id that was not found.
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
import com.qu.core.widget.TipsView;
import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;
import com.qu.playlet.collect.TabLayoutView;
import com.qu.playlet.home.view.HomeLookPlayletView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityCsjplayDetailBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. The same object is also exposed as main.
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
   * Not found by id: bind casts the root view itself into this field, so it is identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final TipsView tipsView;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvPlayletCount;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final View upView;

  /**
   * Arguments are positional and several share a type: three TextViews, plus four FrameLayouts
   * besides the root. A reordering here or in bind's call would still compile but would wire the
   * wrong view to a field.
   */
  private ActivityCsjplayDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerView, @NonNull LinearLayout bottomSheet,
      @NonNull TextView btnCollect, @NonNull FrameLayout btnOutView,
      @NonNull FrameLayout flContainer, @NonNull ViewPager2 homeViewpager,
      @NonNull HomeLookPlayletView homeWealView, @NonNull ImageView ivDown,
      @NonNull RoundImageView ivPlayletIcon, @NonNull FrameLayout main,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull TabLayoutView tabLayout,
      @NonNull TipsView tipsView, @NonNull CommentTitleBar titleBar, @NonNull TextView tvPlayletCount,
      @NonNull TextView tvPlayletName, @NonNull View upView) {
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
    this.slidingLayout = slidingLayout;
    this.tabLayout = tabLayout;
    this.tipsView = tipsView;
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
   * Inflates with no parent and leaves the root detached, so the caller must place it, for example
   * as activity content.
   */
  @NonNull
  public static ActivityCsjplayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsjplayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params from that parent
    // without adding the view. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_csjplay_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsjplayDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The throw after this block can only be reached by a break, because a full run returns from
    // inside it. Example: if btn_collect is absent, the third lookup sets id to R.id.btn_collect
    // and gets null. The block breaks, and the thirteen later lookups never run.
    missingId: {
      id = R.id.banner_view;
      // findChildViewById searches the root's children, so the root itself can never match here.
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

      // This is a cast, not a lookup. It throws ClassCastException if the layout root is not a
      // FrameLayout, and it leaves id as it was, since no break can follow it.
      FrameLayout main = (FrameLayout) rootView;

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

      id = R.id.tips_view;
      TipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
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

      // The root is passed twice, as rootView and as main, so both fields refer to one object.
      return new ActivityCsjplayDetailBinding((FrameLayout) rootView, bannerView, bottomSheet,
          btnCollect, btnOutView, flContainer, homeViewpager, homeWealView, ivDown, ivPlayletIcon,
          main, slidingLayout, tabLayout, tipsView, titleBar, tvPlayletCount, tvPlayletName,
          upView);
    }
    // getResourceName returns the package:type/entry form, so the message ends in, for example,
    // id/btn_collect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
