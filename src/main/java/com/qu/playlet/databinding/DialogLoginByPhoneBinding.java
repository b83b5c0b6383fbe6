/*
 * Binds the dialog_login_by_phone layout. inflate builds the view tree, optionally attaches it to
 * a parent, and passes the root to bind. bind finds the RoundImageView logo and three TextViews
 * (agreement tips, delegate login and phone) by id. The root must be a FrameLayout, because bind
 * casts it twice and stores it as both rootView and mainView, so those fields refer to one object.
 * Lookups stop at the first missing id, which the thrown exception names.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class DialogLoginByPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final TextView tvAgreementTips;

  @NonNull
  public final TextView tvDelegateLogin;

  @NonNull
  public final TextView tvPhone;

  private DialogLoginByPhoneBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView ivLogo,
      @NonNull FrameLayout mainView, @NonNull TextView tvAgreementTips,
      @NonNull TextView tvDelegateLogin, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.mainView = mainView;
    this.tvAgreementTips = tvAgreementTips;
    this.tvDelegateLogin = tvDelegateLogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches. The explicit addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_login_by_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginByPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_logo;
      RoundImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // mainView is the root itself, taken without a lookup, so it can never trigger the
      // missing-view path. If tv_agreement_tips failed next, the error would name that id, not
      // this view.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.tv_agreement_tips;
      TextView tvAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTips == null) {
        break missingId;
      }

      id = R.id.tv_delegate_login;
      TextView tvDelegateLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegateLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The same root object is passed for both the rootView and mainView parameters.
      return new DialogLoginByPhoneBinding((FrameLayout) rootView, ivLogo, mainView,
          tvAgreementTips, tvDelegateLogin, tvPhone);
    }
    // getResourceName expands the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
