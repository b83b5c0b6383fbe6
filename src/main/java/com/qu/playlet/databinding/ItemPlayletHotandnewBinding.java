/*
 * Wraps the item_playlet_hotandnew layout, holding seven required children: the iv_lever
 * ImageView, the iv_playlet RoundImageView and the TextViews tv_complete, tv_play_num,
 * tv_playlet_name, tv_text_index and tv_videoNum. inflate produces the view tree and hands its
 * root to bind. bind resolves the children in field order and either constructs the holder or
 * throws a NullPointerException naming the first id it could not find. The holder stores only
 * these references, fixed at construction.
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

public final class ItemPlayletHotandnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView, unlike iv_playlet, which must be the RoundImageView widget for its
   * assignment in bind to succeed.
   */
  @NonNull
  public final ImageView ivLever;

  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvTextIndex;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private ItemPlayletHotandnewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLever,
      @NonNull RoundImageView ivPlaylet, @NonNull TextView tvComplete,
      @NonNull TextView tvPlayNum, @NonNull TextView tvPlayletName,
      @NonNull TextView tvTextIndex, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivLever = ivLever;
    this.ivPlaylet = ivPlaylet;
    this.tvComplete = tvComplete;
    this.tvPlayNum = tvPlayNum;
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
  public static ItemPlayletHotandnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the root gets default layout params
    // until added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayletHotandnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps root as the item view; with attach true inflate would
    // return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_playlet_hotandnew, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayletHotandnewBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at the break id is exactly the child that
      // failed; for a layout without tv_play_num the first three lookups pass and the message
      // names tv_play_num.
      id = R.id.iv_lever;
      ImageView ivLever = ViewBindings.findChildViewById(rootView, id);
      if (ivLever == null) {
        break missingId;
      }

      id = R.id.iv_playlet;
      // A view with this id of some other type throws ClassCastException on this assignment
      // instead of reaching the missing-view path.
      RoundImageView ivPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylet == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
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

      // The root must itself be a LinearLayout; the cast fails otherwise even though every child
      // was found.
      return new ItemPlayletHotandnewBinding((LinearLayout) rootView, ivLever, ivPlaylet,
          tvComplete, tvPlayNum, tvPlayletName, tvTextIndex, tvVideoNum);
    }
    // getResourceName throws Resources.NotFoundException if id is not in the resources of
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
