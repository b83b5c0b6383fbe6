/*
 * Gives typed access to the views of change_phone_dialog_layout: three TextViews (btnCancel,
 * btnCommit, btnGetcode), two EditText fields, a title, a LinearLayout container and the
 * FrameLayout root. Both inflate methods end in bind. bind looks up seven children in a fixed
 * order and throws at the first one not found, so any returned instance has every field non-null.
 * mainView is the root itself, cast to FrameLayout rather than found by id.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class ChangePhoneDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final TextView btnGetcode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPhoneCode;

  /**
   * Same object as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewVerifycode;

  /**
   * Private, so an instance exists only after bind has found all seven children.
   */
  private ChangePhoneDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnCommit, @NonNull TextView btnGetcode,
      @NonNull EditText etPhone, @NonNull EditText etPhoneCode, @NonNull FrameLayout mainView,
      @NonNull TextView tvTitle, @NonNull LinearLayout viewVerifycode) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.btnGetcode = btnGetcode;
    this.etPhone = etPhone;
    this.etPhoneCode = etPhoneCode;
    this.mainView = mainView;
    this.tvTitle = tvTitle;
    this.viewVerifycode = viewVerifycode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets default layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePhoneDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params for the root; attaching is done
    // explicitly below, so the inflater returns the layout root itself.
    View root = inflater.inflate(R.layout.change_phone_dialog_layout, parent, false);
    // attachToParent set to true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePhoneDialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_getcode;
      TextView btnGetcode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetcode == null) {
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

      // The cast runs only after the first five lookups succeed and before tv_title is searched; a
      // root that is not a FrameLayout throws ClassCastException here rather than the missing-view
      // message.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_verifycode;
      LinearLayout viewVerifycode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifycode == null) {
        break missingId;
      }

      return new ChangePhoneDialogLayoutBinding((FrameLayout) rootView, btnCancel, btnCommit,
          btnGetcode, etPhone, etPhoneCode, mainView, tvTitle, viewVerifycode);
    }
    // id is the last id tried before the break; for example, with btn_cancel through et_phone
    // found and et_phone_code missing, the message names et_phone_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
