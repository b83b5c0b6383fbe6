/*
 * Binds the layout_home_fllow_empty layout: a ConstraintLayout root with three TextViews and a
 * RecyclerView, all required. The inflate overloads inflate the layout and call bind, which finds
 * each child by id and returns the binding. If any child is absent, it throws instead. Filling
 * rvFollowRecommend, setting text and handling clicks on btnFindPlayler are left to whoever holds
 * the binding.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class LayoutHomeFllowEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFindPlayler;

  @NonNull
  public final TextView emptyCount;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView rvFollowRecommend;

  /**
   * Called only from bind, after all four children have been confirmed non-null.
   */
  private LayoutHomeFllowEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFindPlayler, @NonNull TextView emptyCount, @NonNull TextView emptyTitle,
      @NonNull RecyclerView rvFollowRecommend) {
    this.rootView = rootView;
    this.btnFindPlayler = btnFindPlayler;
    this.emptyCount = emptyCount;
    this.emptyTitle = emptyTitle;
    this.rvFollowRecommend = rvFollowRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFllowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFllowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is left to addView, so
    // the returned view is the root and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_fllow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFllowEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups are limited to this root, so ids shared with other layouts do not collide. The order
    // is btn_find_playler, empty_count, empty_title, rv_follow_recommend; with empty_count and
    // rv_follow_recommend both missing, the break at empty_count decides the message.
    missingId: {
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

      id = R.id.rv_follow_recommend;
      RecyclerView rvFollowRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowRecommend == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutHomeFllowEmptyBinding((ConstraintLayout) rootView, btnFindPlayler,
          emptyCount, emptyTitle, rvFollowRecommend);
    }
    // Turns the id left by the break into its resource name for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
