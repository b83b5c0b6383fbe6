/*
 * Binds a FrameLayout-rooted layout and exposes three TextViews, the root frame again as
 * followContent, and a HorizontalRecyclerView, all as non-null fields. bind resolves
 * btn_find_playler, empty_count and empty_title, takes followContent from the root, then resolves
 * rv_follow_recommend. Only after that does it construct the binding; the first missing id raises
 * a NullPointerException naming it.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.HorizontalRecyclerView;
import com.qu.playlet.R;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFindPlayler;

  @NonNull
  public final TextView emptyCount;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Holds the same object that getRoot() returns, not a separate child view.
   */
  @NonNull
  public final FrameLayout followContent;

  @NonNull
  public final HorizontalRecyclerView rvFollowRecommend;

  private FragmentFollowBinding(@NonNull FrameLayout rootView, @NonNull TextView btnFindPlayler,
      @NonNull TextView emptyCount, @NonNull TextView emptyTitle,
      @NonNull FrameLayout followContent, @NonNull HorizontalRecyclerView rvFollowRecommend) {
    this.rootView = rootView;
    this.btnFindPlayler = btnFindPlayler;
    this.emptyCount = emptyCount;
    this.emptyTitle = emptyTitle;
    this.followContent = followContent;
    this.rvFollowRecommend = rvFollowRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    // Attaching is separate from inflation. With attachToParent true, parent must be non-null or
    // this call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order and id is updated before each, so after a break it names the
      // view that was not found.
      id = R.id.btn_find_playler;
      TextView btnFindPlayler = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPlayler == null) {
        break missingId;
      }

      id = R.id.empty_count;
      TextView emptyCount = ViewBindings.findChildViewById(rootView, id);
      if (emptyCount == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // followContent is taken from rootView itself, with no id lookup or null check. The cast
      // runs before the rv_follow_recommend lookup, so a non-FrameLayout root throws a
      // ClassCastException here even when that later view is also missing.
      FrameLayout followContent = (FrameLayout) rootView;

      id = R.id.rv_follow_recommend;
      HorizontalRecyclerView rvFollowRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowRecommend == null) {
        break missingId;
      }

      return new FragmentFollowBinding((FrameLayout) rootView, btnFindPlayler, emptyCount,
          emptyTitle, followContent, rvFollowRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
