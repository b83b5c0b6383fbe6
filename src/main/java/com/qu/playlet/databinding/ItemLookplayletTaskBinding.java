/*
 * Binds the item_lookplaylet_task layout, exposing fourteen required children: three
 * RoundImageView backgrounds, two AspectRatioFrameLayout areas, the select_view and noselect_view
 * FrameLayouts, a ProgressBar, four TextViews and the two edge lines. inflate builds the tree and
 * passes its root to bind, which finds every child by id in a fixed order and builds the holder
 * only if all fourteen exist. Nothing beyond the view references is stored, and they cannot be
 * reassigned after construction.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class ItemLookplayletTaskBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose LinearLayout return type means the layout's
   * outer element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final RoundImageView ivBottomBg;

  @NonNull
  public final RoundImageView ivCenterBg;

  @NonNull
  public final RoundImageView ivTopBg;

  @NonNull
  public final AspectRatioFrameLayout moneyView;

  @NonNull
  public final FrameLayout noselectView;

  @NonNull
  public final AspectRatioFrameLayout proggressView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout selectView;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNoselectGold;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so the only way to obtain a holder is bind, which has already confirmed every
   * argument is non-null.
   */
  private ItemLookplayletTaskBinding(@NonNull LinearLayout rootView, @NonNull View endLine,
      @NonNull RoundImageView ivBottomBg, @NonNull RoundImageView ivCenterBg,
      @NonNull RoundImageView ivTopBg, @NonNull AspectRatioFrameLayout moneyView,
      @NonNull FrameLayout noselectView, @NonNull AspectRatioFrameLayout proggressView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout selectView,
      @NonNull View startLine, @NonNull TextView tvGold, @NonNull TextView tvMoney,
      @NonNull TextView tvNoselectGold, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.ivBottomBg = ivBottomBg;
    this.ivCenterBg = ivCenterBg;
    this.ivTopBg = ivTopBg;
    this.moneyView = moneyView;
    this.noselectView = noselectView;
    this.proggressView = proggressView;
    this.progressBar = progressBar;
    this.selectView = selectView;
    this.startLine = startLine;
    this.tvGold = tvGold;
    this.tvMoney = tvMoney;
    this.tvNoselectGold = tvNoselectGold;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLookplayletTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root carries no parent layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLookplayletTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root pick up layout params from the parent
    // type; inflate with attach true would return the parent instead of the item root that bind
    // expects.
    View root = inflater.inflate(R.layout.item_lookplaylet_task, parent, false);
    // addView on a null parent throws, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLookplayletTaskBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Order matters only for error reporting: the first absent id in this sequence is the one
      // named, so a layout missing both tv_gold and tv_status reports tv_gold, and tv_status only
      // surfaces once tv_gold is present.
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      RoundImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_center_bg;
      RoundImageView ivCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterBg == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      RoundImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.money_view;
      // money_view must be an AspectRatioFrameLayout or subclass; findChildViewById is generic, so
      // a view of another type fails with ClassCastException at this assignment rather than
      // reaching the missing-view message.
      AspectRatioFrameLayout moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.noselect_view;
      FrameLayout noselectView = ViewBindings.findChildViewById(rootView, id);
      if (noselectView == null) {
        break missingId;
      }

      id = R.id.proggress_view;
      AspectRatioFrameLayout proggressView = ViewBindings.findChildViewById(rootView, id);
      if (proggressView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_view;
      FrameLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_noselect_gold;
      TextView tvNoselectGold = ViewBindings.findChildViewById(rootView, id);
      if (tvNoselectGold == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All fourteen references are non-null by this point; the cast to LinearLayout is the last
      // check and throws ClassCastException for any other root type.
      return new ItemLookplayletTaskBinding((LinearLayout) rootView, endLine, ivBottomBg,
          ivCenterBg, ivTopBg, moneyView, noselectView, proggressView, progressBar,
          selectView, startLine, tvGold, tvMoney, tvNoselectGold, tvStatus);
    }
    // getResourceName turns the int id into a readable package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
