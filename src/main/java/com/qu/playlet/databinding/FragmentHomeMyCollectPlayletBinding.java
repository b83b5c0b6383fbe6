/*
 * Binds the fragment_home_my_collect_playlet layout, a FrameLayout root holding one
 * RecyclerViewAtViewPager2. The inflate overloads build the tree and pass it to bind, which finds
 * the list by id and returns a binding holding it and the root.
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

public final class FragmentHomeMyCollectPlayletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvCollect;

  private FragmentHomeMyCollectPlayletBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewAtViewPager2 rvCollect) {
    this.rootView = rootView;
    this.rvCollect = rvCollect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyCollectPlayletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyCollectPlayletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching happens below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_my_collect_playlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyCollectPlayletBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // With a single required view, id is always rv_collect when the block is left, so a failure
      // message always names rv_collect.
      id = R.id.rv_collect;
      RecyclerViewAtViewPager2 rvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvCollect == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; another root type throws ClassCastException.
      return new FragmentHomeMyCollectPlayletBinding((FrameLayout) rootView, rvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
