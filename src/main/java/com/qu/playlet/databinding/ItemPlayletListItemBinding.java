/*
 * Wraps the item_playlet_list_item layout: a LinearLayout root with the iv_lever ImageView, the
 * iv_playlet RoundImageView and three TextViews, tv_playlet_name, tv_text_index and tv_videoNum,
 * all required. inflate builds the view tree and forwards its root to bind. bind resolves the five
 * children in order and either returns the holder or throws a NullPointerException naming the
 * first absent id. The public fields are final and never reassigned.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class ItemPlayletListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLever;

  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvTextIndex;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Private; bind is the sole caller and has already checked every argument for null.
   */
  private ItemPlayletListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLever,
      @NonNull RoundImageView ivPlaylet, @NonNull TextView tvPlayletName,
      @NonNull TextView tvTextIndex, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivLever = ivLever;
    this.ivPlaylet = ivPlaylet;
    this.tvPlayletName = tvPlayletName;
    this.tvTextIndex = tvTextIndex;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with no parent and no attaching, so the root has default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item view even with a parent; attaching happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_playlet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayletListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Lookups search beneath rootView; if only tv_text_index is missing, id ends as
      // R.id.tv_text_index, tv_videoNum is never searched, and that id is reported.
      id = R.id.iv_lever;
      ImageView ivLever = ViewBindings.findChildViewById(rootView, id);
      if (ivLever == null) {
        break missingId;
      }

      id = R.id.iv_playlet;
      RoundImageView ivPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylet == null) {
        break missingId;
      }

      id = R.id.tv_playlet_name;
      TextView tvPlayletName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayletName == null) {
        break missingId;
      }

      id = R.id.tv_text_index;
      TextView tvTextIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvTextIndex == null) {
        break missingId;
      }

      id = R.id.tv_videoNum;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemPlayletListItemBinding((LinearLayout) rootView, ivLever, ivPlaylet,
          tvPlayletName, tvTextIndex, tvVideoNum);
    }
    // getResourceName yields a name like package:id/tv_text_index and throws
    // Resources.NotFoundException for ids these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
