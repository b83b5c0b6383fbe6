/*
 * Gives typed access to the views of change_userinfo_dialog_layout: thirteen public fields of
 * FrameLayout, TextView, ImageView, EditText, CircleImageView and LinearLayout type, plus the
 * FrameLayout root. Callers either inflate the layout through one of the two inflate methods or
 * hand an existing tree to bind. bind looks up twelve children by id in a fixed order and throws
 * at the first one missing. Only then does it build the instance, so every public field is
 * non-null once a binding exists. mainView is not looked up; it is the root cast to FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChangeUserinfoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as FrameLayout to match the type bind looks it up as; changing the view's type in the
   * layout means changing this field, the constructor and the lookup together.
   */
  @NonNull
  public final FrameLayout btnChangeHeard;

  @NonNull
  public final TextView btnChangePhone;

  @NonNull
  public final FrameLayout btnChangeSex;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGetcode;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhoneCode;

  /**
   * Typed as CircleImageView, so the view with id iv_user_heard must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserHeard;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final LinearLayout viewVerifycode;

  /**
   * Private, so instances come only from bind after all twelve lookups have returned non-null
   * views.
   */
  private ChangeUserinfoDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnChangeHeard, @NonNull TextView btnChangePhone,
      @NonNull FrameLayout btnChangeSex, @NonNull ImageView btnClose,
      @NonNull TextView btnGetcode, @NonNull TextView btnSave, @NonNull EditText etNickName,
      @NonNull EditText etPhone, @NonNull EditText etPhoneCode, @NonNull CircleImageView ivUserHeard,
      @NonNull FrameLayout mainView, @NonNull TextView tvSex,
      @NonNull LinearLayout viewVerifycode) {
    this.rootView = rootView;
    this.btnChangeHeard = btnChangeHeard;
    this.btnChangePhone = btnChangePhone;
    this.btnChangeSex = btnChangeSex;
    this.btnClose = btnClose;
    this.btnGetcode = btnGetcode;
    this.btnSave = btnSave;
    this.etNickName = etNickName;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.ivUserHeard = ivUserHeard;
    this.mainView = mainView;
    this.tvSex = tvSex;
    this.viewVerifycode = viewVerifycode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeUserinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeUserinfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attach is kept false so
    // the inflater returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.change_userinfo_dialog_layout, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeUserinfoDialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.btn_change_heard;
      FrameLayout btnChangeHeard = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeHeard == null) {
        break missingId;
      }

      id = R.id.btn_change_phone;
      TextView btnChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePhone == null) {
        break missingId;
      }

      id = R.id.btn_change_sex;
      FrameLayout btnChangeSex = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSex == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_getcode;
      TextView btnGetcode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetcode == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_nick_name;
      EditText etNickName = ViewBindings.findChildViewById(rootView, id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_phone_code;
      EditText etPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneCode == null) {
        break missingId;
      }

      id = R.id.iv_user_heard;
      CircleImageView ivUserHeard = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeard == null) {
        break missingId;
      }

      // This cast runs after the first ten lookups succeed and before tv_sex and view_verifycode
      // are searched; a root of another type throws ClassCastException here instead of the
      // missing-view message.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.view_verifycode;
      LinearLayout viewVerifycode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifycode == null) {
        break missingId;
      }

      return new ChangeUserinfoDialogLayoutBinding((FrameLayout) rootView, btnChangeHeard,
          btnChangePhone, btnChangeSex, btnClose, btnGetcode, btnSave, etNickName, etPhone,
          etPhoneCode, ivUserHeard, mainView, tvSex, viewVerifycode);
    }
    // id still holds the last id tried before the break; for example, if every view through
    // et_phone is found and et_phone_code is missing, id equals R.id.et_phone_code and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
