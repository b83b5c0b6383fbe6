/*
 * Holds typed references to the views of the activity_main layout: a FrameLayout root, a
 * ViewPager2, three LinearLayouts, five tab FrameLayouts, five ImageViews and a TipsView. Both
 * inflate overloads build the layout and pass its root to bind. bind can also be called directly
 * with a root that was inflated elsewhere. It looks up every required view and either returns a
 * complete binding or throws. Every field is final, so one binding keeps pointing at the same view
 * tree for its whole life.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qu.core.widget.TipsView;
import com.qu.playlet.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every public field is
 * non-null, because bind calls the constructor only after each lookup has succeeded.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot. Its type is FrameLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomCollectOrDeleteView;

  @NonNull
  public final LinearLayout bottomNavView;

  @NonNull
  public final LinearLayout btnCollect;

  @NonNull
  public final FrameLayout btnCollectTab;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final FrameLayout btnHomeTab;

  @NonNull
  public final FrameLayout btnMeTab;

  @NonNull
  public final FrameLayout btnPlayletTab;

  @NonNull
  public final FrameLayout btnWealTab;

  @NonNull
  public final ViewPager2 homeViewpager;

  @NonNull
  public final ImageView ivCollectTab;

  @NonNull
  public final ImageView ivHomeTab;

  @NonNull
  public final ImageView ivMeTab;

  @NonNull
  public final ImageView ivPlayletTab;

  @NonNull
  public final ImageView ivWealTab;

  @NonNull
  public final TipsView tipsView;

  /**
   * The constructor is private, so instances come only from bind, and bind passes only views it
   * has already found.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomCollectOrDeleteView, @NonNull LinearLayout bottomNavView,
      @NonNull LinearLayout btnCollect, @NonNull FrameLayout btnCollectTab,
      @NonNull LinearLayout btnDelete, @NonNull FrameLayout btnHomeTab,
      @NonNull FrameLayout btnMeTab, @NonNull FrameLayout btnPlayletTab,
      @NonNull FrameLayout btnWealTab, @NonNull ViewPager2 homeViewpager,
      @NonNull ImageView ivCollectTab, @NonNull ImageView ivHomeTab, @NonNull ImageView ivMeTab,
      @NonNull ImageView ivPlayletTab, @NonNull ImageView ivWealTab, @NonNull TipsView tipsView) {
    this.rootView = rootView;
    this.bottomCollectOrDeleteView = bottomCollectOrDeleteView;
    this.bottomNavView = bottomNavView;
    this.btnCollect = btnCollect;
    this.btnCollectTab = btnCollectTab;
    this.btnDelete = btnDelete;
    this.btnHomeTab = btnHomeTab;
    this.btnMeTab = btnMeTab;
    this.btnPlayletTab = btnPlayletTab;
    this.btnWealTab = btnWealTab;
    this.homeViewpager = homeViewpager;
    this.ivCollectTab = ivCollectTab;
    this.ivHomeTab = ivHomeTab;
    this.ivMeTab = ivMeTab;
    this.ivPlayletTab = ivPlayletTab;
    this.ivWealTab = ivWealTab;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false. This lets the inflater build layout
    // params that suit the parent's type without adding the view. Attaching is done in a separate
    // step so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the exception code after the block. Success returns from inside the block.
    missingId: {
      id = R.id.bottom_collect_or_delete_view;
      // findChildViewById searches the root's descendants but skips the root itself, and it
      // returns null when nothing matches. The result is assigned to the declared type without a
      // check, so a view of another class that carries this ID surfaces as a ClassCastException.
      LinearLayout bottomCollectOrDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCollectOrDeleteView == null) {
        break missingId;
      }

      id = R.id.bottom_nav_view;
      LinearLayout bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      LinearLayout btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_collect_tab;
      FrameLayout btnCollectTab = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectTab == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_home_tab;
      FrameLayout btnHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeTab == null) {
        break missingId;
      }

      id = R.id.btn_me_tab;
      FrameLayout btnMeTab = ViewBindings.findChildViewById(rootView, id);
      if (btnMeTab == null) {
        break missingId;
      }

      id = R.id.btn_playlet_tab;
      FrameLayout btnPlayletTab = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayletTab == null) {
        break missingId;
      }

      id = R.id.btn_weal_tab;
      FrameLayout btnWealTab = ViewBindings.findChildViewById(rootView, id);
      if (btnWealTab == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      ViewPager2 homeViewpager = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order. If both home_viewpager and tips_view are absent, the break
      // happens here and only home_viewpager is reported.
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.iv_collect_tab;
      ImageView ivCollectTab = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectTab == null) {
        break missingId;
      }

      id = R.id.iv_home_tab;
      ImageView ivHomeTab = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTab == null) {
        break missingId;
      }

      id = R.id.iv_me_tab;
      ImageView ivMeTab = ViewBindings.findChildViewById(rootView, id);
      if (ivMeTab == null) {
        break missingId;
      }

      id = R.id.iv_playlet_tab;
      ImageView ivPlayletTab = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayletTab == null) {
        break missingId;
      }

      id = R.id.iv_weal_tab;
      ImageView ivWealTab = ViewBindings.findChildViewById(rootView, id);
      if (ivWealTab == null) {
        break missingId;
      }

      id = R.id.tips_view;
      TipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout. A root of another type throws ClassCastException
      // here, even after every child lookup has passed.
      return new ActivityMainBinding((FrameLayout) rootView, bottomCollectOrDeleteView,
          bottomNavView, btnCollect, btnCollectTab, btnDelete, btnHomeTab, btnMeTab, btnPlayletTab,
          btnWealTab, homeViewpager, ivCollectTab, ivHomeTab, ivMeTab, ivPlayletTab, ivWealTab,
          tipsView);
    }
    // getResourceName turns the numeric ID into a readable name. A missing tips_view, for example,
    // yields a name of the form package:id/tips_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning a partly filled binding, means no caller ever sees a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
