/*
 * Binds the dialog_answer layout. It holds two LinearLayout containers, an image, and TextViews
 * for two answers, their two counts, a title and a tip. inflate creates the tree from the
 * resource, attaches it to the parent only when asked, and passes the root to bind. bind fetches
 * nine children by id in a fixed sequence and returns a binding only when every one of them was
 * found. The first failed lookup jumps to the error path with that id still held, so the exception
 * message names exactly the view that is absent. The root itself must be a LinearLayout.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class DialogAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aView;

  @NonNull
  public final LinearLayout bView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvAnswerA;

  @NonNull
  public final TextView tvAnswerB;

  @NonNull
  public final TextView tvAnswerCountA;

  @NonNull
  public final TextView tvAnswerCountB;

  @NonNull
  public final TextView tvAnswerTitle;

  @NonNull
  public final TextView tvTip;

  private DialogAnswerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aView,
      @NonNull LinearLayout bView, @NonNull ImageView ivImg, @NonNull TextView tvAnswerA,
      @NonNull TextView tvAnswerB, @NonNull TextView tvAnswerCountA,
      @NonNull TextView tvAnswerCountB, @NonNull TextView tvAnswerTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.aView = aView;
    this.bView = bView;
    this.ivImg = ivImg;
    this.tvAnswerA = tvAnswerA;
    this.tvAnswerB = tvAnswerB;
    this.tvAnswerCountA = tvAnswerCountA;
    this.tvAnswerCountB = tvAnswerCountB;
    this.tvAnswerTitle = tvAnswerTitle;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout-param generation only. Adding to the parent is done
    // explicitly below, so passing attachToParent as true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      // Nine lookups follow. If only tv_tip were missing, eight would succeed, id would be left at
      // R.id.tv_tip, and the message would name it.
      id = R.id.a_view;
      LinearLayout aView = ViewBindings.findChildViewById(rootView, id);
      if (aView == null) {
        break missingId;
      }

      id = R.id.b_view;
      LinearLayout bView = ViewBindings.findChildViewById(rootView, id);
      if (bView == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // Each lookup's result type comes from the declared variable, so a view under this id that
      // is not an ImageView fails with a ClassCastException at the assignment rather than through
      // the missing-id path.
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_answer_a;
      TextView tvAnswerA = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerA == null) {
        break missingId;
      }

      id = R.id.tv_answer_b;
      TextView tvAnswerB = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerB == null) {
        break missingId;
      }

      id = R.id.tv_answer_count_a;
      TextView tvAnswerCountA = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCountA == null) {
        break missingId;
      }

      id = R.id.tv_answer_count_b;
      TextView tvAnswerCountB = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCountB == null) {
        break missingId;
      }

      id = R.id.tv_answer_title;
      TextView tvAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after every child lookup has already succeeded.
      return new DialogAnswerBinding((LinearLayout) rootView, aView, bView, ivImg, tvAnswerA,
          tvAnswerB, tvAnswerCountA, tvAnswerCountB, tvAnswerTitle, tvTip);
    }
    // getResourceName turns the integer id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
