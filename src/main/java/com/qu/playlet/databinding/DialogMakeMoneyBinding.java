/*
 * Binds the dialog_make_money layout. inflate turns the resource into a view tree, attaches it to
 * parent only when asked, and hands the root to bind. bind resolves btn_close, iv_code and mian in
 * that order, with mian being an AspectRatioFrameLayout. It builds the binding only when all three
 * are found. The root must be a LinearLayout. The first missing id ends binding with a
 * NullPointerException that names it.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;

public final class DialogMakeMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final AspectRatioFrameLayout mian;

  private DialogMakeMoneyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivCode, @NonNull AspectRatioFrameLayout mian) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivCode = ivCode;
    this.mian = mian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root proper layout params without adding
    // it. The conditional addView below does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_make_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeMoneyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      // This lookup is typed to AspectRatioFrameLayout, so a view of another class under mian
      // fails with a ClassCastException at the assignment instead of reaching the missing-id
      // message.
      id = R.id.mian;
      AspectRatioFrameLayout mian = ViewBindings.findChildViewById(rootView, id);
      if (mian == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null views.
      return new DialogMakeMoneyBinding((LinearLayout) rootView, btnClose, ivCode, mian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
