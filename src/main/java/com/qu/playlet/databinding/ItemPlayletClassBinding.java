/*
 * Binds the item_playlet_class layout: a LinearLayout root with a RoundImageView image and three
 * TextViews, tv_complete, tv_playlet_name and tv_videoNum, all required. Callers inflate through
 * one of the two inflate methods or pass an existing view to bind. Either way bind checks each id
 * in turn and builds the holder only when all four children are present.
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

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class ItemPlayletClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the RoundImageView widget, so the view with id iv_playlet must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvVideoNum;

  private ItemPlayletClassBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivPlaylet, @NonNull TextView tvComplete,
      @NonNull TextView tvPlayletName, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivPlaylet = ivPlaylet;
    this.tvComplete = tvComplete;
    this.tvPlayletName = tvPlayletName;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayletClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayletClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the item view even when a parent is given; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_playlet_class, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayletClassBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // A hit on each id moves the check on; the first null breaks out with id still holding that
      // id, so a layout lacking tv_videoNum fails only after the three earlier lookups succeed.
      id = R.id.iv_playlet;
      RoundImageView ivPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylet == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_playlet_name;
      TextView tvPlayletName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayletName == null) {
        break missingId;
      }

      id = R.id.tv_videoNum;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      return new ItemPlayletClassBinding((LinearLayout) rootView, ivPlaylet, tvComplete,
          tvPlayletName, tvVideoNum);
    }
    // Reached only by break; id then names the missing child and getResourceName gives a string
    // such as package:id/tv_complete for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
