/*
 * Binds the dialog_confirm layout: a LinearLayout root holding title, message, negative and
 * positive TextViews, plus a separator view. inflate builds the tree from the resource, attaches
 * it to parent only when requested, and then delegates to bind. bind looks up the five children in
 * the order message, negative, positive, separator, title. It constructs the binding only after
 * all five are found. A missing child raises a NullPointerException naming its id, and a root of
 * another type fails the final cast.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConfirmMessage;

  @NonNull
  public final TextView dialogConfirmNegative;

  @NonNull
  public final TextView dialogConfirmPositive;

  /**
   * Typed as plain View, so whatever widget the layout uses under dialog_confirm_separate is
   * accepted.
   */
  @NonNull
  public final View dialogConfirmSeparate;

  @NonNull
  public final TextView dialogConfirmTitle;

  private DialogConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConfirmMessage, @NonNull TextView dialogConfirmNegative,
      @NonNull TextView dialogConfirmPositive, @NonNull View dialogConfirmSeparate,
      @NonNull TextView dialogConfirmTitle) {
    this.rootView = rootView;
    this.dialogConfirmMessage = dialogConfirmMessage;
    this.dialogConfirmNegative = dialogConfirmNegative;
    this.dialogConfirmPositive = dialogConfirmPositive;
    this.dialogConfirmSeparate = dialogConfirmSeparate;
    this.dialogConfirmTitle = dialogConfirmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so the view is not added twice. The conditional addView
    // below performs the attach and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.dialog_confirm_message;
      TextView dialogConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmMessage == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_negative;
      TextView dialogConfirmNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmNegative == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_positive;
      TextView dialogConfirmPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmPositive == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_separate;
      // Unlike the other lookups, this one is assigned to View, so no widget type can cause a
      // ClassCastException here. Only an absent id fails.
      View dialogConfirmSeparate = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmSeparate == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_title;
      TextView dialogConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmTitle == null) {
        break missingId;
      }

      // Because the message lookup runs first, a layout missing both the message and the title
      // reports only dialog_confirm_message.
      return new DialogConfirmBinding((LinearLayout) rootView, dialogConfirmMessage,
          dialogConfirmNegative, dialogConfirmPositive, dialogConfirmSeparate, dialogConfirmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
