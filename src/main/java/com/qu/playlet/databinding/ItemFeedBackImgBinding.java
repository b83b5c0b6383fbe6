/*
 * Gives typed access to the item_feed_back_img layout: a FrameLayout root holding a FrameLayout, a
 * RoundImageView and an ImageView. inflate loads the layout and passes its root to bind. bind
 * checks each of the three children by id in order and either builds the binding or throws, naming
 * the first one it could not find.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class ItemFeedBackImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout distinct from rootView. bind finds it by id among the root's children, never
   * matching the root itself.
   */
  @NonNull
  public final FrameLayout itemFeedbackAdd;

  @NonNull
  public final RoundImageView itemFeedbackCover;

  @NonNull
  public final ImageView itemFeedbackDelete;

  private ItemFeedBackImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemFeedbackAdd, @NonNull RoundImageView itemFeedbackCover,
      @NonNull ImageView itemFeedbackDelete) {
    this.rootView = rootView;
    this.itemFeedbackAdd = itemFeedbackAdd;
    this.itemFeedbackCover = itemFeedbackCover;
    this.itemFeedbackDelete = itemFeedbackDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here is detached and has no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root since attachToRoot is false; any attach step is done
    // afterwards by hand.
    View root = inflater.inflate(R.layout.item_feed_back_img, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackImgBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_feedback_add;
      FrameLayout itemFeedbackAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackAdd == null) {
        break missingId;
      }

      id = R.id.item_feedback_cover;
      RoundImageView itemFeedbackCover = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackCover == null) {
        break missingId;
      }

      id = R.id.item_feedback_delete;
      ImageView itemFeedbackDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackDelete == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemFeedBackImgBinding((FrameLayout) rootView, itemFeedbackAdd, itemFeedbackCover,
          itemFeedbackDelete);
    }
    // If item_feedback_add and item_feedback_cover exist but item_feedback_delete does not, id
    // holds R.id.item_feedback_delete and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
