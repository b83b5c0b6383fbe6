/*
 * Holds typed references to the seven id'd views of the layout_playlet_detail layout, whose root
 * must be a FrameLayout, among them a ViewPager2 and a TabLayout. Both inflate methods end in
 * bind, which finds each id below the root in a fixed order and throws a NullPointerException
 * naming the first absent one; only a complete set reaches the private constructor, so every
 * public field is non-null. Nothing here links the TabLayout to the ViewPager2 or fills either;
 * that is left to the code using the binding.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qu.playlet.R;

public final class LayoutPlayletDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and refers to the view bind found for its id for the life of the
   * holder.
   */
  @NonNull
  public final TextView btnCollect;

  @NonNull
  public final ViewPager2 homeViewpager;

  @NonNull
  public final ImageView ivPlayletIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvPlayletCount;

  @NonNull
  public final TextView tvPlayletName;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded.
   */
  private LayoutPlayletDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCollect,
      @NonNull ViewPager2 homeViewpager, @NonNull ImageView ivPlayletIcon,
      @NonNull ImageView ivSelect, @NonNull TabLayout tabLayout, @NonNull TextView tvPlayletCount,
      @NonNull TextView tvPlayletName) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.homeViewpager = homeViewpager;
    this.ivPlayletIcon = ivPlayletIcon;
    this.ivSelect = ivSelect;
    this.tabLayout = tabLayout;
    this.tvPlayletCount = tvPlayletCount;
    this.tvPlayletName = tvPlayletName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root that bind casts;
    // with true LayoutInflater would return the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_playlet_detail, parent, false);
    // Adding is done by hand; attachToParent true with a null parent fails with a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a FrameLayout root with all seven ids below it; a view found under an id but of a
   * different class, such as a non-ViewPager2 under home_viewpager, fails with a
   * ClassCastException at that lookup.
   */
  @NonNull
  public static LayoutPlayletDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    // id is updated before each lookup so a break carries the failed one; if btn_collect and
    // tab_layout were both missing the message would name only btn_collect.
    missingId: {
      id = R.id.btn_collect;
      TextView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      ViewPager2 homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.iv_playlet_icon;
      ImageView ivPlayletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayletIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      return new LayoutPlayletDetailBinding((FrameLayout) rootView, btnCollect, homeViewpager,
          ivPlayletIcon, ivSelect, tabLayout, tvPlayletCount, tvPlayletName);
    }
    // getResourceName maps the int id back to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
