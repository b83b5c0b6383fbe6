/*
 * Gives typed access to the fragment_ks_recommend layout: its main_view container, an rv_list of
 * type RecyclerViewAtViewPager2 and a TipsView under tips_view. The inflate overloads build the
 * tree and call bind, which finds the three views in that order. Bind throws on the first one
 * missing, so any binding it returns has every field set.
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

import com.qu.core.widget.TipsView;
import com.qu.playlet.R;
import com.qu.playlet.playlet.view.RecyclerViewAtViewPager2;

public final class FragmentKsRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvList;

  @NonNull
  public final TipsView tipsView;

  private FragmentKsRecommendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainView,
      @NonNull RecyclerViewAtViewPager2 rvList, @NonNull TipsView tipsView) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.rvList = rvList;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attachment happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ks_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKsRecommendBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out with id still set to that step's id. If tips_view is
    // absent, main_view and rv_list are found first and the message names tips_view.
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

      id = R.id.tips_view;
      TipsView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      // Builds the binding only after all three lookups returned views, and rootView is cast to
      // FrameLayout here.
      return new FragmentKsRecommendBinding((FrameLayout) rootView, mainView, rvList, tipsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
