/*
 * Gives the activity_bind_phone layout typed access to its two EditText fields, its two clickable
 * TextViews and the title bar. Callers get an instance from inflate, which inflates the layout and
 * delegates to bind, or they call bind directly on an existing tree. bind checks each required
 * child in a fixed order and either returns a complete binding or throws.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetcode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommentTitleBar titleBar;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetcode,
      @NonNull TextView btnLogin, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull LinearLayout main, @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.btnGetcode = btnGetcode;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated layout rather than parent, and bind
    // needs that layout as its root.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_getcode, btn_login, et_code, et_phone, title_bar, and only the
    // first one that fails is reported.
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

      // Taken from the root without a lookup, so main and getRoot() refer to the same view.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, btnGetcode, btnLogin, etCode,
          etPhone, main, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
