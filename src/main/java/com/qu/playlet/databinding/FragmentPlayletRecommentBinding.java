/*
 * Holds typed references to the views of the fragment_playlet_recomment layout: the FrameLayout
 * root, a nested FrameLayout, a RecyclerViewAtViewPager2 list and a SmartRefreshLayout. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and builds the
 * holder only when all three are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.playlet.view.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPlayletRecommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentPlayletRecommentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainView, @NonNull RecyclerViewAtViewPager2 rvList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayletRecommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayletRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the layout's params are resolved against it, but always with attachToRoot
    // false, so the returned view is this layout's root and not parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_playlet_recomment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayletRecommentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed; with
    // main_view and smart_refresh both absent, only main_view is reported.
    missingId: {
      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerViewAtViewPager2 rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentPlayletRecommentBinding((FrameLayout) rootView, mainView, rvList,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
