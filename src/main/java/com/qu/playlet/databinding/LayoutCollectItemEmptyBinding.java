/*
 * Binds the layout_collect_item_empty layout: a ConstraintLayout root holding two TextViews and a
 * FrameLayout. The inflate overloads inflate it and call bind. bind looks each child up by id, in
 * field order, and builds the binding only once all three are found; otherwise it throws a
 * NullPointerException naming the absent one.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class LayoutCollectItemEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFindPlayler;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * Only bind calls this, so all three child references and the root are known to be non-null.
   */
  private LayoutCollectItemEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFindPlayler, @NonNull TextView emptyTitle,
      @NonNull FrameLayout emptyView) {
    this.rootView = rootView;
    this.btnFindPlayler = btnFindPlayler;
    this.emptyTitle = emptyTitle;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params while still returning
    // the root; addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_collect_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectItemEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups are confined to this root, so other layouts that reuse ids such as
    // btn_find_playler or empty_title do not interfere. The first absent view in the order
    // btn_find_playler, empty_title, empty_view ends the block.
    missingId: {
      id = R.id.btn_find_playler;
      TextView btnFindPlayler = ViewBindings.findChildViewById(rootView, id);
      if (btnFindPlayler == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutCollectItemEmptyBinding((ConstraintLayout) rootView, btnFindPlayler,
          emptyTitle, emptyView);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
