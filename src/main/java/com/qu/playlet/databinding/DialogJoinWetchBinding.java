/*
 * Binds the dialog_join_wetch layout, which has a LinearLayout root with a close button image and
 * the iv_wx_group image. inflate creates the tree, attaches it to parent only on request, and
 * passes the root to bind. bind looks up btn_close and then iv_wx_group and builds the binding
 * once both are present. Otherwise it throws a NullPointerException naming the first missing id.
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

import com.qu.playlet.R;

public final class DialogJoinWetchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivWxGroup;

  private DialogJoinWetchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView ivWxGroup) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivWxGroup = ivWxGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinWetchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinWetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The explicit addView below attaches, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_join_wetch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinWetchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_wx_group;
      ImageView ivWxGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivWxGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after both lookups have passed.
      return new DialogJoinWetchBinding((LinearLayout) rootView, btnClose, ivWxGroup);
    }
    // The resource name replaces the raw integer so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
