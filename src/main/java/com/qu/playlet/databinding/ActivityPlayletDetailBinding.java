/*
 * Binds the activity_playlet_detail layout, which exposes only its ConstraintLayout root, both
 * through getRoot and as main. bind looks up no children, so it cannot fail for a missing view ID.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qu.playlet.R;

public final class ActivityPlayletDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityPlayletDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done below, and a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_playlet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayletDetailBinding bind(@NonNull View rootView) {
    // Nothing else in this method dereferences rootView, and casting null succeeds. Without this
    // check, a null root would produce a binding whose fields are null; instead it fails here with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main and rootView end up as the same object. A root that is not a ConstraintLayout throws
    // ClassCastException at this cast.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityPlayletDetailBinding((ConstraintLayout) rootView, main);
  }
}
