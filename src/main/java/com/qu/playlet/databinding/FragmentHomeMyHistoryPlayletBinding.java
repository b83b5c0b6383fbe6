/*
 * Binds the fragment_home_my_history_playlet layout, a FrameLayout root holding one
 * RecyclerViewAtViewPager2. The inflate overloads create the tree and pass it to bind, which finds
 * the list by id and wraps it with the root.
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

public final class FragmentHomeMyHistoryPlayletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvHistory;

  private FragmentHomeMyHistoryPlayletBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewAtViewPager2 rvHistory) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyHistoryPlayletBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and it is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyHistoryPlayletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself for bind; addView below then
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_my_history_playlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyHistoryPlayletBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.rv_history;
      RecyclerViewAtViewPager2 rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      return new FragmentHomeMyHistoryPlayletBinding((FrameLayout) rootView, rvHistory);
    }
    // Only rv_history can be missing here, so the message always names it, as the
    // package-qualified resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
