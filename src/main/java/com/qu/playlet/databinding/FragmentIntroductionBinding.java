/*
 * Gives typed access to the three required views of the fragment_introduction layout. Inflate
 * builds the tree, bind looks up rv_list, scroll_view and tv_introduction in that order, and only
 * a full set reaches the private constructor. A missing view makes bind throw with the name of the
 * first id not found.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class FragmentIntroductionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvIntroduction;

  private FragmentIntroductionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvList,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.scrollView = scrollView;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only supplies layout params. The attach below
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // Id is overwritten before each search, so after a break it holds the first missing id. If
    // scroll_view is absent, rv_list is found, id becomes R.id.scroll_view, and tv_introduction is
    // never searched.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the three lookups pass, so a wrong root type
      // shows up as a ClassCastException rather than the missing-view error.
      return new FragmentIntroductionBinding((FrameLayout) rootView, rvList, scrollView,
          tvIntroduction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
