/*
 * Gives typed access to the item_collect_history layout: a LinearLayout root with six required
 * child views. Both inflate overloads load the layout and hand its root to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * that is absent. After construction, callers reach the children through the public final fields
 * and the root through getRoot.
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

public final class ItemCollectHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCollect;

  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCollectStatus;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Private, so instances only come from bind, which has already checked every view for null.
   */
  private ItemCollectHistoryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnCollect,
      @NonNull RoundImageView ivPlaylet, @NonNull ImageView ivSelect,
      @NonNull TextView tvCollectStatus, @NonNull TextView tvPlayletName,
      @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.btnCollect = btnCollect;
    this.ivPlaylet = ivPlaylet;
    this.ivSelect = ivSelect;
    this.tvCollectStatus = tvCollectStatus;
    this.tvPlayletName = tvPlayletName;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and the view is added by hand below, so inflate returns the
    // layout root rather than the parent, which is the view bind expects. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_collect_history, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectHistoryBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_collect;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // rootView is not a ViewGroup, so such a root fails here on btn_collect.
      FrameLayout btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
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

      id = R.id.tv_collect_status;
      TextView tvCollectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectStatus == null) {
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCollectHistoryBinding((LinearLayout) rootView, btnCollect, ivPlaylet, ivSelect,
          tvCollectStatus, tvPlayletName, tvVideoNum);
    }
    // id still holds the value set just before the failed lookup. For example, if btn_collect is
    // found but iv_playlet is not, the message names iv_playlet and the four later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
