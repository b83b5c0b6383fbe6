/*
 * Binds a layout whose root is a LinearLayout and exposes four of its descendant views as non-null
 * typed fields. Either inflate method builds the view tree and passes it to bind. bind looks each
 * view up by id in a fixed order before calling the private constructor. If any lookup returns
 * null, binding stops with a NullPointerException naming that id's resource.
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

public final class DialogSecondRewardVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogConfirmNegative;

  @NonNull
  public final TextView dialogConfirmPositive;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvTip;

  private DialogSecondRewardVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogConfirmNegative, @NonNull TextView dialogConfirmPositive,
      @NonNull ImageView ivImg, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.dialogConfirmNegative = dialogConfirmNegative;
    this.dialogConfirmPositive = dialogConfirmPositive;
    this.ivImg = ivImg;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecondRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the view without parent layout params and leaves it
    // detached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params. Attaching is a
    // separate step, and a true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_second_reward_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondRewardVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null. Only the first missing view in this order gets reported.
    missingId: {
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

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogSecondRewardVideoBinding((LinearLayout) rootView, dialogConfirmNegative,
          dialogConfirmPositive, ivImg, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
