/*
 * Binds the item_my_history layout: a FrameLayout root holding a cover image, a selection icon, a
 * LinearLayout container and two text views. The inflate overloads create the tree from the layout
 * resource and pass it to bind, which checks the five required children in order and fails on the
 * first one absent. Callers then reach each view through a public final field and the root through
 * getRoot.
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

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class ItemMyHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private ItemMyHistoryBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView ivPlaylet,
      @NonNull ImageView ivSelect, @NonNull LinearLayout playletView,
      @NonNull TextView tvPlayletName, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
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
  public static ItemMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params,
    // and the addView call then does the attaching, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump to the shared error path below with id still set to
    // the view that was missing; checks run in declaration order, so if both playlet_view and
    // tv_videoNum are absent only playlet_view is reported.
    missingId: {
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

      // The cast throws ClassCastException if the supplied root is not a FrameLayout.
      return new ItemMyHistoryBinding((FrameLayout) rootView, ivPlaylet, ivSelect, playletView,
          tvPlayletName, tvVideoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
