/*
 * Binds the item_chow_time_sign layout: a LinearLayout root with three AspectRatioFrameLayout
 * children (no_open_view, open_select_view, open_view) and five TextViews. The inflate overloads
 * create the root unattached, optionally add it to parent, and pass it to bind. bind looks up the
 * eight children in declaration order. The first null result ends the search and throws a
 * NullPointerException naming that ID, while a full set produces the holder.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;

public final class ItemChowTimeSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout noOpenView;

  @NonNull
  public final AspectRatioFrameLayout openSelectView;

  @NonNull
  public final AspectRatioFrameLayout openView;

  @NonNull
  public final TextView tvNoOpenGold;

  @NonNull
  public final TextView tvOpenGold;

  @NonNull
  public final TextView tvOpenSelectGold;

  @NonNull
  public final TextView tvOpenStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemChowTimeSignBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioFrameLayout noOpenView, @NonNull AspectRatioFrameLayout openSelectView,
      @NonNull AspectRatioFrameLayout openView, @NonNull TextView tvNoOpenGold,
      @NonNull TextView tvOpenGold, @NonNull TextView tvOpenSelectGold,
      @NonNull TextView tvOpenStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.noOpenView = noOpenView;
    this.openSelectView = openSelectView;
    this.openView = openView;
    this.tvNoOpenGold = tvNoOpenGold;
    this.tvOpenGold = tvOpenGold;
    this.tvOpenSelectGold = tvOpenSelectGold;
    this.tvOpenStatus = tvOpenStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChowTimeSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChowTimeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is always the layout's LinearLayout, not parent, which bind's
    // cast relies on.
    View root = inflater.inflate(R.layout.item_chow_time_sign, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChowTimeSignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run no_open_view, open_select_view, open_view, tv_no_open_gold, tv_open_gold,
    // tv_open_select_gold, tv_open_status, tv_title; with tv_open_gold and tv_title both absent,
    // the message names tv_open_gold.
    missingId: {
      id = R.id.no_open_view;
      // findChildViewById is generic, so its result is cast to AspectRatioFrameLayout on
      // assignment; a view of another class under no_open_view throws ClassCastException here
      // rather than breaking out.
      AspectRatioFrameLayout noOpenView = ViewBindings.findChildViewById(rootView, id);
      if (noOpenView == null) {
        break missingId;
      }

      id = R.id.open_select_view;
      AspectRatioFrameLayout openSelectView = ViewBindings.findChildViewById(rootView, id);
      if (openSelectView == null) {
        break missingId;
      }

      id = R.id.open_view;
      AspectRatioFrameLayout openView = ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      id = R.id.tv_no_open_gold;
      TextView tvNoOpenGold = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOpenGold == null) {
        break missingId;
      }

      id = R.id.tv_open_gold;
      TextView tvOpenGold = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGold == null) {
        break missingId;
      }

      id = R.id.tv_open_select_gold;
      TextView tvOpenSelectGold = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSelectGold == null) {
        break missingId;
      }

      id = R.id.tv_open_status;
      TextView tvOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with all eight views found; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ItemChowTimeSignBinding((LinearLayout) rootView, noOpenView, openSelectView,
          openView, tvNoOpenGold, tvOpenGold, tvOpenSelectGold, tvOpenStatus, tvTitle);
    }
    // getResourceName resolves id, the last one tried, into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
