/*
 * Wraps the layout_thumb_view hierarchy, whose root must be a FrameLayout, and exposes only that
 * root, since no child views are bound. inflate builds the hierarchy and hands the root to bind.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qu.playlet.R;

public final class LayoutThumbViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutThumbViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThumbViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThumbViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent. The
    // addView call below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_thumb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThumbViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FrameLayout throws ClassCastException here.
    return new LayoutThumbViewBinding((FrameLayout) rootView);
  }
}
