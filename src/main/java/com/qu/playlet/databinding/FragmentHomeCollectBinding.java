/*
 * Binds the fragment_home_collect layout to typed fields: a LinearLayout root plus eight required
 * descendants, including a TabLayoutView and a ViewPager2. inflate always inflates the layout
 * unattached, optionally adds the root to the given parent, and then calls bind. bind looks the
 * eight ids up one by one. It either builds an immutable instance from them or, at the first
 * missing id, throws a NullPointerException carrying that id's resource name.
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

import com.qu.playlet.R;
import com.qu.playlet.collect.TabLayoutView;

public final class FragmentHomeCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAll;

  @NonNull
  public final ImageView btnCollectSearch;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final FrameLayout editView;

  @NonNull
  public final ViewPager2 homeViewpager;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvSelectnumber;

  private FragmentHomeCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAll,
      @NonNull ImageView btnCollectSearch, @NonNull TextView btnFinish,
      @NonNull FrameLayout editView, @NonNull ViewPager2 homeViewpager,
      @NonNull TabLayoutView tabLayout, @NonNull FrameLayout titleBar,
      @NonNull TextView tvSelectnumber) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCollectSearch = btnCollectSearch;
    this.btnFinish = btnFinish;
    this.editView = editView;
    this.homeViewpager = homeViewpager;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvSelectnumber = tvSelectnumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the XML layout params of the root element, and the
    // returned root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_collect, parent, false);
    if (attachToParent) {
      // Adding the root here, instead of inflating with attachToRoot true, keeps the inflated root
      // rather than parent as the view passed to bind. parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCollectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still set to the absent view.
    missingId: {
      id = R.id.btn_all;
      TextView btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_collect_search;
      ImageView btnCollectSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectSearch == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.edit_view;
      FrameLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      ViewPager2 homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // findChildViewById is generic, so the view found under tab_layout is cast to TabLayoutView
      // on assignment. A view of another class under that id raises ClassCastException rather than
      // the missing-id error.
      TabLayoutView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_selectnumber;
      TextView tvSelectnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectnumber == null) {
        break missingId;
      }

      return new FragmentHomeCollectBinding((LinearLayout) rootView, btnAll, btnCollectSearch,
          btnFinish, editView, homeViewpager, tabLayout, titleBar, tvSelectnumber);
    }
    // getResourceName turns the numeric id into a readable package:type/name string, for example
    // one ending in id/btn_finish when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
