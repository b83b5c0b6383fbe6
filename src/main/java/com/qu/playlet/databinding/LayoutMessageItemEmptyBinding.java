/*
 * Holds the FrameLayout root and the one TextView with id page_state_empty_click from the
 * layout_message_item_empty layout. The inflate methods inflate the layout and pass the root to
 * bind, which finds the TextView below it and throws a NullPointerException naming the id if it is
 * absent.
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

public final class LayoutMessageItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView pageStateEmptyClick;

  /**
   * Private; bind only calls it once the TextView has been found, so both fields are non-null.
   */
  private LayoutMessageItemEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView pageStateEmptyClick) {
    this.rootView = rootView;
    this.pageStateEmptyClick = pageStateEmptyClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself, not the parent, reaches bind;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_message_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageItemEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    // With a single lookup, a break can only mean page_state_empty_click is missing; a root that
    // is not a FrameLayout fails with a ClassCastException at the cast instead.
    missingId: {
      id = R.id.page_state_empty_click;
      TextView pageStateEmptyClick = ViewBindings.findChildViewById(rootView, id);
      if (pageStateEmptyClick == null) {
        break missingId;
      }

      return new LayoutMessageItemEmptyBinding((FrameLayout) rootView, pageStateEmptyClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
