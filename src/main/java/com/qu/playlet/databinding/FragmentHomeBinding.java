/*
 * Gives typed, non-null references to the views of the fragment_home layout so callers skip
 * repeated lookups. Either inflate overload builds the tree from that layout and passes its root
 * to bind. bind resolves five required children by id and stops at the first absent one with a
 * NullPointerException that names it; otherwise it wraps the root and the found views in a new
 * instance. All fields are final and set once by the private constructor, which only bind calls.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qu.playlet.R;
import com.qu.playlet.home.view.HomeLookPlayletView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnHomeSearch;

  @NonNull
  public final ViewPager2 homeViewpager;

  @NonNull
  public final HomeLookPlayletView homeWealView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout titleBar;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnHomeSearch,
      @NonNull ViewPager2 homeViewpager, @NonNull HomeLookPlayletView homeWealView,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.btnHomeSearch = btnHomeSearch;
    this.homeViewpager = homeViewpager;
    this.homeWealView = homeWealView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout root rather than parent.
    // parent still supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_home_search;
      ImageView btnHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeSearch == null) {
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

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException even after all five
      // lookups have succeeded.
      return new FragmentHomeBinding((FrameLayout) rootView, btnHomeSearch, homeViewpager,
          homeWealView, tabLayout, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
