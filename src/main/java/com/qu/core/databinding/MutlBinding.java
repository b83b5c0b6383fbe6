/*
 * Binds the views of the mutl layout, whose root is a LinearLayout holding the child views
 * customV, startV and endV. Both inflate overloads end in bind, which can also be given a root
 * that is already inflated; it finds each child by id and returns an immutable holder of the four
 * views.
 */
package com.qu.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.R;

public final class MutlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customV;

  @NonNull
  public final View endV;

  @NonNull
  public final View startV;

  private MutlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customV,
      @NonNull View endV, @NonNull View startV) {
    this.rootView = rootView;
    this.customV = customV;
    this.endV = endV;
    this.startV = startV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MutlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, which is why
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.mutl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutlBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a failed lookup breaks out with it naming that view for
    // the error below. Lookups stop at the first miss, in the order customV, endV, startV.
    missingId: {
      id = R.id.customV;
      LinearLayout customV = ViewBindings.findChildViewById(rootView, id);
      if (customV == null) {
        break missingId;
      }

      id = R.id.endV;
      View endV = ViewBindings.findChildViewById(rootView, id);
      if (endV == null) {
        break missingId;
      }

      id = R.id.startV;
      View startV = ViewBindings.findChildViewById(rootView, id);
      if (startV == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new MutlBinding((LinearLayout) rootView, customV, endV, startV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
