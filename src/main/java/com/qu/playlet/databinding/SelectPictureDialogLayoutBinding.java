/*
 * Inflates or binds select_picture_dialog_layout, resolving its three text buttons by id and
 * exposing the FrameLayout root under two names. Both inflate overloads end in bind, which throws
 * a NullPointerException naming the first button it cannot find.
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

import com.qu.playlet.R;

/**
 * 相机相册选择dialog
 */
public final class SelectPictureDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnCream;

  @NonNull
  public final TextView btnPicture;

  @NonNull
  public final FrameLayout mainView;

  private SelectPictureDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancle, @NonNull TextView btnCream, @NonNull TextView btnPicture,
      @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnCream = btnCream;
    this.btnPicture = btnPicture;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPictureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPictureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view itself, so bind receives the layout root rather than the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.select_picture_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPictureDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_cancle, btn_cream, btn_picture. id keeps the last one tried, so
    // the exception names the first absent view.
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_cream;
      TextView btnCream = ViewBindings.findChildViewById(rootView, id);
      if (btnCream == null) {
        break missingId;
      }

      id = R.id.btn_picture;
      TextView btnPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnPicture == null) {
        break missingId;
      }

      // mainView is the root itself, not a child lookup, so it needs no null check. mainView and
      // getRoot return the same FrameLayout, and a root of any other type throws
      // ClassCastException here.
      FrameLayout mainView = (FrameLayout) rootView;

      return new SelectPictureDialogLayoutBinding((FrameLayout) rootView, btnCancle, btnCream,
          btnPicture, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
