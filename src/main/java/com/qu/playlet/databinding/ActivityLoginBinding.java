/*
 * Gives typed access to the views of the activity_login layout under a ConstraintLayout root.
 * Callers inflate the layout or pass an existing tree to bind. bind looks up thirteen ids in a
 * fixed order, sets main to the root by cast, and creates the instance only after all lookups
 * succeed. Otherwise it throws with the name of the first id that came back null.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetcode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final LinearLayout btnWechat;

  @NonNull
  public final LinearLayout byphoneView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView iconWechat;

  @NonNull
  public final FrameLayout loginView;

  /**
   * The root itself, obtained by a cast in bind and not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Declared as a plain TextView, so the layout's tips_view must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView tipsView;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvAgreementTips;

  @NonNull
  public final TextView tvLoginDelegate;

  @NonNull
  public final TextView tvLoginTips;

  /**
   * Six TextViews, two EditTexts and two LinearLayouts share types. This positional list must stay
   * in step with the call at the end of bind, since a swap still compiles.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetcode,
      @NonNull TextView btnLogin, @NonNull LinearLayout btnWechat,
      @NonNull LinearLayout byphoneView, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull ImageView iconWechat, @NonNull FrameLayout loginView,
      @NonNull ConstraintLayout main, @NonNull TextView tipsView, @NonNull CommentTitleBar titleBar,
      @NonNull TextView tvAgreementTips, @NonNull TextView tvLoginDelegate,
      @NonNull TextView tvLoginTips) {
    this.rootView = rootView;
    this.btnGetcode = btnGetcode;
    this.btnLogin = btnLogin;
    this.btnWechat = btnWechat;
    this.byphoneView = byphoneView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.iconWechat = iconWechat;
    this.loginView = loginView;
    this.main = main;
    this.tipsView = tipsView;
    this.titleBar = titleBar;
    this.tvAgreementTips = tvAgreementTips;
    this.tvLoginDelegate = tvLoginDelegate;
    this.tvLoginTips = tvLoginTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false; the parent, when given, only shapes the layout params, and adding
    // is done below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if et_phone is missing, the sixth lookup sets id to R.id.et_phone and breaks, and
    // the seven later lookups never run.
    missingId: {
      id = R.id.btn_getcode;
      TextView btnGetcode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetcode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      LinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.byphone_view;
      LinearLayout byphoneView = ViewBindings.findChildViewById(rootView, id);
      if (byphoneView == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.icon_wechat;
      ImageView iconWechat = ViewBindings.findChildViewById(rootView, id);
      if (iconWechat == null) {
        break missingId;
      }

      id = R.id.login_view;
      FrameLayout loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      // findChildViewById does not match the root, so the root is cast instead. A root of any
      // other type throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tips_view;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement_tips;
      TextView tvAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTips == null) {
        break missingId;
      }

      id = R.id.tv_login_delegate;
      TextView tvLoginDelegate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDelegate == null) {
        break missingId;
      }

      id = R.id.tv_login_tips;
      TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTips == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups returned views. The root is passed both as rootView
      // and as main.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnGetcode, btnLogin, btnWechat,
          byphoneView, etCode, etPhone, iconWechat, loginView, main, tipsView, titleBar,
          tvAgreementTips, tvLoginDelegate, tvLoginTips);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/et_phone, for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
