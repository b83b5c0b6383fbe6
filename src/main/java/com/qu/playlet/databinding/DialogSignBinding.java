/*
 * Binds a LinearLayout-rooted layout and exposes 32 of its descendants as non-null fields: one
 * ImageView, seven AspectRatioFrameLayouts, eight FrameLayouts and sixteen TextViews. Four groups
 * have seven numbered members, with suffixes 1 to 7 in both field and id names, so position N in
 * btnSign, isSignStatus, tvGold and tvIndex line up by name. Either inflate method passes the tree
 * to bind, which resolves the ids in declaration order and only then calls the private
 * constructor. The first null lookup aborts with a NullPointerException naming that id.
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
import com.qu.playlet.R;

public final class DialogSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout missing btn_close reports that id even if many other
   * views are missing too.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * btnSign1Day to btnSign7Day are bound from btn_sign1_day to btn_sign7_day. The digit in the
   * field matches the digit in the id, and the lookups run from 1 up to 7.
   */
  @NonNull
  public final AspectRatioFrameLayout btnSign1Day;

  @NonNull
  public final AspectRatioFrameLayout btnSign2Day;

  @NonNull
  public final AspectRatioFrameLayout btnSign3Day;

  @NonNull
  public final AspectRatioFrameLayout btnSign4Day;

  @NonNull
  public final AspectRatioFrameLayout btnSign5Day;

  @NonNull
  public final AspectRatioFrameLayout btnSign6Day;

  @NonNull
  public final AspectRatioFrameLayout btnSign7Day;

  /**
   * goSign is a FrameLayout and tvGoSign is a separate TextView. bind checks each independently,
   * so neither is assumed to sit inside the other.
   */
  @NonNull
  public final FrameLayout goSign;

  @NonNull
  public final FrameLayout isSignStatus1;

  @NonNull
  public final FrameLayout isSignStatus2;

  @NonNull
  public final FrameLayout isSignStatus3;

  @NonNull
  public final FrameLayout isSignStatus4;

  @NonNull
  public final FrameLayout isSignStatus5;

  @NonNull
  public final FrameLayout isSignStatus6;

  @NonNull
  public final FrameLayout isSignStatus7;

  @NonNull
  public final TextView tvGoSign;

  /**
   * tvGold1 to tvGold7 and tvIndex1 to tvIndex7 follow the same 1 to 7 numbering as the sign
   * buttons. bind resolves all the gold views first and the index views second.
   */
  @NonNull
  public final TextView tvGold1;

  @NonNull
  public final TextView tvGold2;

  @NonNull
  public final TextView tvGold3;

  @NonNull
  public final TextView tvGold4;

  @NonNull
  public final TextView tvGold5;

  @NonNull
  public final TextView tvGold6;

  @NonNull
  public final TextView tvGold7;

  @NonNull
  public final TextView tvIndex1;

  @NonNull
  public final TextView tvIndex2;

  @NonNull
  public final TextView tvIndex3;

  @NonNull
  public final TextView tvIndex4;

  @NonNull
  public final TextView tvIndex5;

  @NonNull
  public final TextView tvIndex6;

  @NonNull
  public final TextView tvIndex7;

  /**
   * The last view bind resolves; it is only searched once all 31 earlier lookups have succeeded.
   */
  @NonNull
  public final TextView tvSignTips;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. All 33 parameters
   * are positional and most share a type. Swapping two TextView or FrameLayout arguments here or
   * in bind's call would still compile but wire fields to the wrong views, so this order must stay
   * in step with bind's return statement.
   */
  private DialogSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull AspectRatioFrameLayout btnSign1Day, @NonNull AspectRatioFrameLayout btnSign2Day,
      @NonNull AspectRatioFrameLayout btnSign3Day, @NonNull AspectRatioFrameLayout btnSign4Day,
      @NonNull AspectRatioFrameLayout btnSign5Day, @NonNull AspectRatioFrameLayout btnSign6Day,
      @NonNull AspectRatioFrameLayout btnSign7Day, @NonNull FrameLayout goSign,
      @NonNull FrameLayout isSignStatus1, @NonNull FrameLayout isSignStatus2,
      @NonNull FrameLayout isSignStatus3, @NonNull FrameLayout isSignStatus4,
      @NonNull FrameLayout isSignStatus5, @NonNull FrameLayout isSignStatus6,
      @NonNull FrameLayout isSignStatus7, @NonNull TextView tvGoSign, @NonNull TextView tvGold1,
      @NonNull TextView tvGold2, @NonNull TextView tvGold3, @NonNull TextView tvGold4,
      @NonNull TextView tvGold5, @NonNull TextView tvGold6, @NonNull TextView tvGold7,
      @NonNull TextView tvIndex1, @NonNull TextView tvIndex2, @NonNull TextView tvIndex3,
      @NonNull TextView tvIndex4, @NonNull TextView tvIndex5, @NonNull TextView tvIndex6,
      @NonNull TextView tvIndex7, @NonNull TextView tvSignTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSign1Day = btnSign1Day;
    this.btnSign2Day = btnSign2Day;
    this.btnSign3Day = btnSign3Day;
    this.btnSign4Day = btnSign4Day;
    this.btnSign5Day = btnSign5Day;
    this.btnSign6Day = btnSign6Day;
    this.btnSign7Day = btnSign7Day;
    this.goSign = goSign;
    this.isSignStatus1 = isSignStatus1;
    this.isSignStatus2 = isSignStatus2;
    this.isSignStatus3 = isSignStatus3;
    this.isSignStatus4 = isSignStatus4;
    this.isSignStatus5 = isSignStatus5;
    this.isSignStatus6 = isSignStatus6;
    this.isSignStatus7 = isSignStatus7;
    this.tvGoSign = tvGoSign;
    this.tvGold1 = tvGold1;
    this.tvGold2 = tvGold2;
    this.tvGold3 = tvGold3;
    this.tvGold4 = tvGold4;
    this.tvGold5 = tvGold5;
    this.tvGold6 = tvGold6;
    this.tvGold7 = tvGold7;
    this.tvIndex1 = tvIndex1;
    this.tvIndex2 = tvIndex2;
    this.tvIndex3 = tvIndex3;
    this.tvIndex4 = tvIndex4;
    this.tvIndex5 = tvIndex5;
    this.tvIndex6 = tvIndex6;
    this.tvIndex7 = tvIndex7;
    this.tvSignTips = tvSignTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root without a parent; the
    // caller is responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this inflate call, so a non-null parent only contributes
    // layout params. Attaching happens in the next step, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with a single
    // break. id is declared outside it so the value set just before the break survives to build
    // the message.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Each lookup follows the same three steps: store the id, search rootView's descendants for
      // it, and break on null. Lookups stop at the first failure, so views after a missing one are
      // never searched.
      id = R.id.btn_sign1_day;
      AspectRatioFrameLayout btnSign1Day = ViewBindings.findChildViewById(rootView, id);
      if (btnSign1Day == null) {
        break missingId;
      }

      id = R.id.btn_sign2_day;
      AspectRatioFrameLayout btnSign2Day = ViewBindings.findChildViewById(rootView, id);
      if (btnSign2Day == null) {
        break missingId;
      }

      id = R.id.btn_sign3_day;
      AspectRatioFrameLayout btnSign3Day = ViewBindings.findChildViewById(rootView, id);
      if (btnSign3Day == null) {
        break missingId;
      }

      id = R.id.btn_sign4_day;
      AspectRatioFrameLayout btnSign4Day = ViewBindings.findChildViewById(rootView, id);
      if (btnSign4Day == null) {
        break missingId;
      }

      id = R.id.btn_sign5_day;
      AspectRatioFrameLayout btnSign5Day = ViewBindings.findChildViewById(rootView, id);
      if (btnSign5Day == null) {
        break missingId;
      }

      id = R.id.btn_sign6_day;
      AspectRatioFrameLayout btnSign6Day = ViewBindings.findChildViewById(rootView, id);
      if (btnSign6Day == null) {
        break missingId;
      }

      id = R.id.btn_sign7_day;
      AspectRatioFrameLayout btnSign7Day = ViewBindings.findChildViewById(rootView, id);
      if (btnSign7Day == null) {
        break missingId;
      }

      id = R.id.go_sign;
      FrameLayout goSign = ViewBindings.findChildViewById(rootView, id);
      if (goSign == null) {
        break missingId;
      }

      // The status frames are looked up in order 1 to 7. The generic result of findChildViewById
      // takes the declared local type, so a view of another class under this id fails with a
      // ClassCastException at this assignment rather than returning null.
      id = R.id.is_sign_status1;
      FrameLayout isSignStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (isSignStatus1 == null) {
        break missingId;
      }

      id = R.id.is_sign_status2;
      FrameLayout isSignStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (isSignStatus2 == null) {
        break missingId;
      }

      id = R.id.is_sign_status3;
      FrameLayout isSignStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (isSignStatus3 == null) {
        break missingId;
      }

      id = R.id.is_sign_status4;
      FrameLayout isSignStatus4 = ViewBindings.findChildViewById(rootView, id);
      if (isSignStatus4 == null) {
        break missingId;
      }

      id = R.id.is_sign_status5;
      FrameLayout isSignStatus5 = ViewBindings.findChildViewById(rootView, id);
      if (isSignStatus5 == null) {
        break missingId;
      }

      id = R.id.is_sign_status6;
      FrameLayout isSignStatus6 = ViewBindings.findChildViewById(rootView, id);
      if (isSignStatus6 == null) {
        break missingId;
      }

      id = R.id.is_sign_status7;
      FrameLayout isSignStatus7 = ViewBindings.findChildViewById(rootView, id);
      if (isSignStatus7 == null) {
        break missingId;
      }

      // tv_go_sign is resolved after all seven status frames. If both it and is_sign_status2 are
      // missing, the message names is_sign_status2.
      id = R.id.tv_go_sign;
      TextView tvGoSign = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSign == null) {
        break missingId;
      }

      id = R.id.tv_gold1;
      TextView tvGold1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGold1 == null) {
        break missingId;
      }

      id = R.id.tv_gold2;
      TextView tvGold2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGold2 == null) {
        break missingId;
      }

      id = R.id.tv_gold3;
      TextView tvGold3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGold3 == null) {
        break missingId;
      }

      id = R.id.tv_gold4;
      TextView tvGold4 = ViewBindings.findChildViewById(rootView, id);
      if (tvGold4 == null) {
        break missingId;
      }

      id = R.id.tv_gold5;
      TextView tvGold5 = ViewBindings.findChildViewById(rootView, id);
      if (tvGold5 == null) {
        break missingId;
      }

      id = R.id.tv_gold6;
      TextView tvGold6 = ViewBindings.findChildViewById(rootView, id);
      if (tvGold6 == null) {
        break missingId;
      }

      id = R.id.tv_gold7;
      TextView tvGold7 = ViewBindings.findChildViewById(rootView, id);
      if (tvGold7 == null) {
        break missingId;
      }

      // If the layout had only tv_index1 to tv_index6, everything through tv_index6 binds. id then
      // becomes R.id.tv_index7, that lookup returns null, and the break skips the constructor.
      id = R.id.tv_index1;
      TextView tvIndex1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex1 == null) {
        break missingId;
      }

      id = R.id.tv_index2;
      TextView tvIndex2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex2 == null) {
        break missingId;
      }

      id = R.id.tv_index3;
      TextView tvIndex3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex3 == null) {
        break missingId;
      }

      id = R.id.tv_index4;
      TextView tvIndex4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex4 == null) {
        break missingId;
      }

      id = R.id.tv_index5;
      TextView tvIndex5 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex5 == null) {
        break missingId;
      }

      id = R.id.tv_index6;
      TextView tvIndex6 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex6 == null) {
        break missingId;
      }

      id = R.id.tv_index7;
      TextView tvIndex7 = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex7 == null) {
        break missingId;
      }

      id = R.id.tv_sign_tips;
      TextView tvSignTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTips == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The root cast comes last, so a root
      // that is not a LinearLayout throws a ClassCastException instead of the missing-id message.
      return new DialogSignBinding((LinearLayout) rootView, btnClose, btnSign1Day, btnSign2Day,
          btnSign3Day, btnSign4Day, btnSign5Day, btnSign6Day, btnSign7Day, goSign, isSignStatus1,
          isSignStatus2, isSignStatus3, isSignStatus4, isSignStatus5, isSignStatus6, isSignStatus7,
          tvGoSign, tvGold1, tvGold2, tvGold3, tvGold4, tvGold5, tvGold6, tvGold7, tvIndex1,
          tvIndex2, tvIndex3, tvIndex4, tvIndex5, tvIndex6, tvIndex7, tvSignTips);
    }
    // Worked case: with is_sign_status4 absent, lookups btn_close through is_sign_status3 succeed
    // and id is left as R.id.is_sign_status4. getResourceName turns it into its package:id/name
    // form, giving "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
