/*
 * Binds a tips layout with an image, two LinearLayout containers and a text view, exposing each as
 * a final field. inflate builds the view tree and hands it to bind. bind checks the four children
 * in a fixed order and throws, naming the first one not present, so a binding never holds a null
 * child.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class LayoutRedrainTipsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout redrainView;

  @NonNull
  public final LinearLayout tipsView;

  @NonNull
  public final TextView tvSavedGoldnum;

  private LayoutRedrainTipsViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTag,
      @NonNull LinearLayout redrainView, @NonNull LinearLayout tipsView,
      @NonNull TextView tvSavedGoldnum) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.redrainView = redrainView;
    this.tipsView = tipsView;
    this.tvSavedGoldnum = tvSavedGoldnum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received; every bound child is a descendant of it.
    return rootView;
  }

  @NonNull
  public static LayoutRedrainTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedrainTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only shapes LayoutParams here. The addView below is the sole
    // attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_redrain_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedrainTipsViewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with id set to the first child view that is missing.
    int id;
    missingId: {
      // Checks run ivTag, redrainView, tipsView, tvSavedGoldnum in that order; reordering them
      // changes which id is reported when several are absent.
      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.redrain_view;
      LinearLayout redrainView = ViewBindings.findChildViewById(rootView, id);
      if (redrainView == null) {
        break missingId;
      }

      id = R.id.tips_view;
      LinearLayout tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.tv_saved_goldnum;
      TextView tvSavedGoldnum = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedGoldnum == null) {
        break missingId;
      }

      // The cast succeeds only when the root really is a FrameLayout. Otherwise bind throws
      // ClassCastException, not the missing-view NullPointerException.
      return new LayoutRedrainTipsViewBinding((FrameLayout) rootView, ivTag, redrainView, tipsView,
          tvSavedGoldnum);
    }
    // Example: with ivTag and redrainView present but tips_view missing, id equals R.id.tips_view
    // and the exception message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
