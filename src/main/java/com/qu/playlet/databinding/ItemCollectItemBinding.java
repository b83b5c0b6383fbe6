/*
 * Gives typed access to the item_collect_item layout: a FrameLayout root holding six required
 * children, including an AspectRatioFrameLayout and a LinearLayout. The inflate overloads load the
 * layout and pass its root to bind. bind resolves each child by id in order and either builds the
 * binding or stops at the first missing one with a NullPointerException. The fields are final and
 * set once, so a binding always refers to the views of a single inflated root.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class ItemCollectItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout endView;

  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout playletView;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private ItemCollectItemBinding(@NonNull FrameLayout rootView,
      @NonNull AspectRatioFrameLayout endView, @NonNull RoundImageView ivPlaylet,
      @NonNull ImageView ivSelect, @NonNull LinearLayout playletView,
      @NonNull TextView tvPlayletName, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.endView = endView;
    this.ivPlaylet = ivPlaylet;
    this.ivSelect = ivSelect;
    this.playletView = playletView;
    this.tvPlayletName = tvPlayletName;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root; attaching is done separately so
    // bind always receives the item's own root.
    View root = inflater.inflate(R.layout.item_collect_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.end_view;
      // end_view is checked first, so a layout lacking several of these views reports end_view
      // before any other.
      AspectRatioFrameLayout endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.iv_playlet;
      RoundImageView ivPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylet == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.playlet_view;
      LinearLayout playletView = ViewBindings.findChildViewById(rootView, id);
      if (playletView == null) {
        break missingId;
      }

      id = R.id.tv_playlet_name;
      TextView tvPlayletName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayletName == null) {
        break missingId;
      }

      id = R.id.tv_videoNum;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemCollectItemBinding((FrameLayout) rootView, endView, ivPlaylet, ivSelect,
          playletView, tvPlayletName, tvVideoNum);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // with end_view and iv_playlet present but iv_select absent, the message names iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
