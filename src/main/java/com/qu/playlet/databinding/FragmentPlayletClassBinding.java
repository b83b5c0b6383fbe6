/*
 * Gives typed access to the single rv_list view, a RecyclerViewAtViewPager2, of the
 * fragment_playlet_class layout, either by inflating that layout and binding it in one step or by
 * binding an existing root, and throws when rv_list cannot be found.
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

public final class FragmentPlayletClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvList;

  private FragmentPlayletClassBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerViewAtViewPager2 rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayletClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayletClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attachment, if requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_playlet_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayletClassBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break path always reports rv_list, giving a message that ends in
    // id/rv_list.
    missingId: {
      id = R.id.rv_list;
      RecyclerViewAtViewPager2 rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after rv_list is found.
      return new FragmentPlayletClassBinding((FrameLayout) rootView, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
