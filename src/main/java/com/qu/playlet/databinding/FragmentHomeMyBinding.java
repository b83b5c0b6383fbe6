/*
 * Caches typed references to every required view of the fragment_home_my layout: a LinearLayout
 * root and 35 descendants, among them three ConstraintLayout Group helpers and a CircleImageView.
 * The inflate overloads build the tree from that layout unattached, optionally add it to a parent,
 * and pass the root to bind. bind fetches the 35 ids in a fixed order and stops at the first one
 * not found, throwing a NullPointerException with its resource name. Only when all of them resolve
 * does it call the private constructor, which stores each view in a final field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeMyBinding implements ViewBinding {
  /**
   * The inflated layout's top view; getRoot returns it, and the 35 public fields all lie beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout blanceView;

  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final ImageView btnChangeUiModel;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final LinearLayout btnFeedback;

  @NonNull
  public final TextView btnGoLogin;

  @NonNull
  public final LinearLayout btnInvitationCode;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView btnWithdrawDeposit;

  /**
   * A ConstraintLayout Group is a helper view whose visibility and elevation are applied to the
   * views it references, so one call here can show or hide a whole set of views.
   */
  @NonNull
  public final Group goldView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivInvitationCode;

  /**
   * CircleImageView comes from the de.hdodenhof library; it is an ImageView that draws its content
   * clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivUserHeard;

  /**
   * Like goldView, this field and notloginView are Group helpers, so toggling their visibility
   * switches the referenced views together.
   */
  @NonNull
  public final Group loginView;

  @NonNull
  public final Group notloginView;

  @NonNull
  public final ConstraintLayout signView;

  /**
   * Bound under the id some_id and required like every other field, so the layout must keep a
   * TextView with that id.
   */
  @NonNull
  public final TextView someId;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final TextView tvLookAdvNumbers;

  @NonNull
  public final TextView tvNotLoginStatus;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserBlance;

  @NonNull
  public final TextView tvUserBlanceTip;

  @NonNull
  public final TextView tvUserGolds;

  @NonNull
  public final TextView tvUserGoldsTips;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  /**
   * Takes the root and then the 35 children in the same order as the fields, and bind passes them
   * by position. Many arguments share the TextView type, so they must line up with this list, or
   * views land in the wrong fields without a compile error.
   */
  private FragmentHomeMyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerView,
      @NonNull ConstraintLayout blanceView, @NonNull LinearLayout btnAbout,
      @NonNull ImageView btnChangeUiModel, @NonNull ImageView btnEdit,
      @NonNull LinearLayout btnFeedback, @NonNull TextView btnGoLogin,
      @NonNull LinearLayout btnInvitationCode, @NonNull ImageView btnMessage,
      @NonNull TextView btnReceive, @NonNull ImageView btnSetting,
      @NonNull TextView btnWithdrawDeposit, @NonNull Group goldView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivInvitationCode,
      @NonNull CircleImageView ivUserHeard, @NonNull Group loginView, @NonNull Group notloginView,
      @NonNull ConstraintLayout signView, @NonNull TextView someId,
      @NonNull FrameLayout titleBar, @NonNull TextView tvAbout, @NonNull TextView tvFeedback,
      @NonNull TextView tvInvitationCode, @NonNull TextView tvLookAdvNumbers,
      @NonNull TextView tvNotLoginStatus, @NonNull TextView tvSignCount, @NonNull TextView tvTitle,
      @NonNull TextView tvUserBlance, @NonNull TextView tvUserBlanceTip,
      @NonNull TextView tvUserGolds, @NonNull TextView tvUserGoldsTips,
      @NonNull TextView tvUserName, @NonNull TextView tvUserPhone) {
    // Plain assignments with no checks, since bind has already confirmed that each view is
    // non-null.
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.blanceView = blanceView;
    this.btnAbout = btnAbout;
    this.btnChangeUiModel = btnChangeUiModel;
    this.btnEdit = btnEdit;
    this.btnFeedback = btnFeedback;
    this.btnGoLogin = btnGoLogin;
    this.btnInvitationCode = btnInvitationCode;
    this.btnMessage = btnMessage;
    this.btnReceive = btnReceive;
    this.btnSetting = btnSetting;
    this.btnWithdrawDeposit = btnWithdrawDeposit;
    this.goldView = goldView;
    this.ivAbout = ivAbout;
    this.ivFeedback = ivFeedback;
    this.ivInvitationCode = ivInvitationCode;
    this.ivUserHeard = ivUserHeard;
    this.loginView = loginView;
    this.notloginView = notloginView;
    this.signView = signView;
    this.someId = someId;
    this.titleBar = titleBar;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvInvitationCode = tvInvitationCode;
    this.tvLookAdvNumbers = tvLookAdvNumbers;
    this.tvNotLoginStatus = tvNotLoginStatus;
    this.tvSignCount = tvSignCount;
    this.tvTitle = tvTitle;
    this.tvUserBlance = tvUserBlance;
    this.tvUserBlanceTip = tvUserBlanceTip;
    this.tvUserGolds = tvUserGolds;
    this.tvUserGoldsTips = tvUserGoldsTips;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
  }

  /**
   * The return type is narrowed from ViewBinding's View to LinearLayout, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent: the root element's XML layout params
    // are dropped and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root; with true it would return
    // parent, and bind would receive parent instead.
    View root = inflater.inflate(R.layout.fragment_home_my, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block to the throw after it; falling through
    // to the return means all 35 views were found.
    missingId: {
      id = R.id.banner_view;
      // findChildViewById checks the children of rootView and their descendants by id, and returns
      // null when none matches.
      FrameLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.blance_view;
      ConstraintLayout blanceView = ViewBindings.findChildViewById(rootView, id);
      if (blanceView == null) {
        break missingId;
      }

      id = R.id.btn_about;
      LinearLayout btnAbout = ViewBindings.findChildViewById(rootView, id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_change_ui_model;
      ImageView btnChangeUiModel = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeUiModel == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      LinearLayout btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btn_go_login;
      TextView btnGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLogin == null) {
        break missingId;
      }

      id = R.id.btn_invitation_code;
      LinearLayout btnInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationCode == null) {
        break missingId;
      }

      id = R.id.btn_message;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_deposit;
      TextView btnWithdrawDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawDeposit == null) {
        break missingId;
      }

      id = R.id.gold_view;
      // A Group is itself a View in the ConstraintLayout tree, so it is found by id like any
      // widget, and its absence raises the same missing-id error.
      Group goldView = ViewBindings.findChildViewById(rootView, id);
      if (goldView == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_invitation_code;
      ImageView ivInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationCode == null) {
        break missingId;
      }

      id = R.id.iv_user_heard;
      // The generic lookup casts on assignment, so a view under iv_user_heard that is not a
      // CircleImageView throws ClassCastException instead of the missing-id error.
      CircleImageView ivUserHeard = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeard == null) {
        break missingId;
      }

      id = R.id.login_view;
      Group loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.notlogin_view;
      Group notloginView = ViewBindings.findChildViewById(rootView, id);
      if (notloginView == null) {
        break missingId;
      }

      id = R.id.sign_view;
      ConstraintLayout signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.some_id;
      TextView someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
        break missingId;
      }

      // title_bar is also an id in the other two home layouts. Lookups stay within this rootView,
      // so the shared name does not clash.
      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.tv_look_adv_numbers;
      TextView tvLookAdvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAdvNumbers == null) {
        break missingId;
      }

      id = R.id.tv_not_login_status;
      TextView tvNotLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoginStatus == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_blance;
      TextView tvUserBlance = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBlance == null) {
        break missingId;
      }

      id = R.id.tv_user_blance_tip;
      TextView tvUserBlanceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserBlanceTip == null) {
        break missingId;
      }

      id = R.id.tv_user_golds;
      TextView tvUserGolds = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGolds == null) {
        break missingId;
      }

      id = R.id.tv_user_golds_tips;
      TextView tvUserGoldsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGoldsTips == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If both btn_about and tv_user_phone were
      // absent, only btn_about would appear in the message, since its check runs first.
      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type passes all the checks and then throws ClassCastException here.
      return new FragmentHomeMyBinding((LinearLayout) rootView, bannerView, blanceView, btnAbout,
          btnChangeUiModel, btnEdit, btnFeedback, btnGoLogin, btnInvitationCode, btnMessage,
          btnReceive, btnSetting, btnWithdrawDeposit, goldView, ivAbout, ivFeedback,
          ivInvitationCode, ivUserHeard, loginView, notloginView, signView, someId, titleBar,
          tvAbout, tvFeedback, tvInvitationCode, tvLookAdvNumbers, tvNotLoginStatus, tvSignCount,
          tvTitle, tvUserBlance, tvUserBlanceTip, tvUserGolds, tvUserGoldsTips, tvUserName,
          tvUserPhone);
    }
    // getResourceName maps the numeric id back to a package:type/name string for the message, for
    // example one ending in id/tv_user_golds when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
