/*
 * Gives typed access to the fragment_k_s_playlet_recomment layout: its main_view container, an
 * rv_list of type RecyclerViewAtViewPager2 and a smart_refresh layout. The inflate overloads
 * create the tree and defer to bind. Bind searches for the three views in that order and builds
 * the binding only when all exist; otherwise it throws, naming the missing id.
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

public final class FragmentKSPlayletRecommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentKSPlayletRecommentBinding(@NonNull FrameLayout rootView,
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
  public static FragmentKSPlayletRecommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKSPlayletRecommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_k_s_playlet_recomment, parent, false);
    // Attaching happens here instead, so attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKSPlayletRecommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The found view is cast to RecyclerViewAtViewPager2, so a plain RecyclerView under rv_list
      // fails here with a ClassCastException rather than with the missing-view error.
      RecyclerViewAtViewPager2 rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new FragmentKSPlayletRecommentBinding((FrameLayout) rootView, mainView, rvList,
          smartRefresh);
    }
    // Reached only through a break, when id holds the first absent view. For example, it holds
    // R.id.rv_list if main_view was found but rv_list was not, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
