/*
 * Binds the views of the csj_drama_reward_dialog_layout resource to typed fields. inflate turns
 * the layout into a view tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each required child by id and builds the holder through the private constructor. The
 * root must be a FrameLayout, since bind casts it for both rootView and djxDialogLayout, so those
 * two fields hold the same object. Lookups run in a fixed order, and the first id not found ends
 * binding with an exception that names it, so no half-filled binding is ever returned.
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

public final class CsjDramaRewardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView csjDramaLeaveReward;

  @NonNull
  public final TextView csjDramaShowReward;

  @NonNull
  public final FrameLayout djxDialogLayout;

  @NonNull
  public final TextView djxDramaUnlockDesc;

  private CsjDramaRewardDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView csjDramaLeaveReward, @NonNull TextView csjDramaShowReward,
      @NonNull FrameLayout djxDialogLayout, @NonNull TextView djxDramaUnlockDesc) {
    this.rootView = rootView;
    this.csjDramaLeaveReward = csjDramaLeaveReward;
    this.csjDramaShowReward = csjDramaShowReward;
    this.djxDialogLayout = djxDialogLayout;
    this.djxDramaUnlockDesc = djxDramaUnlockDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsjDramaRewardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsjDramaRewardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left false here and done by hand below, so a true attachToParent needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.csj_drama_reward_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsjDramaRewardDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.csj_drama_leave_reward;
      TextView csjDramaLeaveReward = ViewBindings.findChildViewById(rootView, id);
      if (csjDramaLeaveReward == null) {
        break missingId;
      }

      id = R.id.csj_drama_show_reward;
      TextView csjDramaShowReward = ViewBindings.findChildViewById(rootView, id);
      if (csjDramaShowReward == null) {
        break missingId;
      }

      // No lookup happens here because this field is the root view itself, so it cannot be missing
      // and id keeps its previous value.
      FrameLayout djxDialogLayout = (FrameLayout) rootView;

      id = R.id.djx_drama_unlock_desc;
      TextView djxDramaUnlockDesc = ViewBindings.findChildViewById(rootView, id);
      if (djxDramaUnlockDesc == null) {
        break missingId;
      }

      return new CsjDramaRewardDialogLayoutBinding((FrameLayout) rootView, csjDramaLeaveReward,
          csjDramaShowReward, djxDialogLayout, djxDramaUnlockDesc);
    }
    // getResourceName expands the failing id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
