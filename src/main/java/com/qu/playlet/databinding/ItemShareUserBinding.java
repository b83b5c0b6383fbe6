/*
 * Binds the item_share_user layout: a LinearLayout root holding a CircleImageView and a TextView,
 * both required. The inflate overloads inflate the layout and forward the root to bind. bind
 * resolves both views by id and returns the binding, or throws naming the first one it could not
 * find.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemShareUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivUserHeard;

  @NonNull
  public final TextView tvStatus;

  private ItemShareUserBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivUserHeard,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivUserHeard = ivUserHeard;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the root, which bind needs; addView attaches it
    // afterward and fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_user_heard is missing, the block exits before tv_status is checked, so only the first
    // absent view of the two is named.
    missingId: {
      id = R.id.iv_user_heard;
      CircleImageView ivUserHeard = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeard == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemShareUserBinding((LinearLayout) rootView, ivUserHeard, tvStatus);
    }
    // Turns the last id tried into a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
