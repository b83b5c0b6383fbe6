/*
 * Binds the layout_book_empty_view layout, which exposes no child views, only its FrameLayout root
 * through getRoot. inflate builds the tree and passes it to bind, which just wraps the root.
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

public final class LayoutBookEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutBookEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_book_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root,
    // using the message rootView; a root that is not a FrameLayout fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBookEmptyViewBinding((FrameLayout) rootView);
  }
}
