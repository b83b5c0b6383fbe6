/*
 * Gives typed access to the fragment_playlet_hot layout: main_view, an rv_list of type
 * RecyclerViewAtViewPager2, a smart_refresh layout, and the root itself exposed a second time as
 * playletContent. Inflate defers to bind, which searches for the three id-based views in order and
 * throws on the first one missing.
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

public final class FragmentPlayletHotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainView;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final FrameLayout playletContent;

  @NonNull
  public final RecyclerViewAtViewPager2 rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentPlayletHotBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainView,
      @NonNull FrameLayout playletContent, @NonNull RecyclerViewAtViewPager2 rvList,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.playletContent = playletContent;
    this.rvList = rvList;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayletHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayletHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Parent, if given, only
    // provides its layout params, and attaching below needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_playlet_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayletHotBinding bind(@NonNull View rootView) {
    int id;
    // If main_view is absent, the break happens before the root cast and id is R.id.main_view. If
    // main_view is found but smart_refresh is not, rv_list is found first and the message names
    // smart_refresh.
    missingId: {
      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      // The root view itself is the playlet content container.
      FrameLayout playletContent = (FrameLayout) rootView;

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

      // playletContent is passed alongside rootView as the same object. It needs no lookup, so it
      // can never trigger the missing-view error, though the earlier cast of the root can throw a
      // ClassCastException before rv_list is searched.
      return new FragmentPlayletHotBinding((FrameLayout) rootView, mainView, playletContent, rvList,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
