/*
 * Binds a progress layout built from three AspectRatioFrameLayout sections and three plain corner
 * views under a LinearLayout root. bind resolves all six ids in order and builds the binding only
 * if each is found. Both inflate overloads route through bind, so the same checks apply whether
 * the view tree is inflated here or supplied by the caller.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;

public final class LayoutRookieLookProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup; the three
   * corner fields differ from the three progerss fields in this way.
   */
  @NonNull
  public final View centerCornerView;

  @NonNull
  public final View leftCornerView;

  /**
   * bind assigns the result of the generic findChildViewById call to this type, so a view with
   * this id that is not an AspectRatioFrameLayout fails there with ClassCastException.
   */
  @NonNull
  public final AspectRatioFrameLayout progerssCenterView;

  @NonNull
  public final AspectRatioFrameLayout progerssLeftView;

  @NonNull
  public final AspectRatioFrameLayout progerssRightView;

  @NonNull
  public final View rightCornerView;

  private LayoutRookieLookProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull View centerCornerView, @NonNull View leftCornerView,
      @NonNull AspectRatioFrameLayout progerssCenterView,
      @NonNull AspectRatioFrameLayout progerssLeftView,
      @NonNull AspectRatioFrameLayout progerssRightView, @NonNull View rightCornerView) {
    this.rootView = rootView;
    this.centerCornerView = centerCornerView;
    this.leftCornerView = leftCornerView;
    this.progerssCenterView = progerssCenterView;
    this.progerssLeftView = progerssLeftView;
    this.progerssRightView = progerssRightView;
    this.rightCornerView = rightCornerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the binding was built around; bind casts its argument to this type.
    return rootView;
  }

  @NonNull
  public static LayoutRookieLookProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRookieLookProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout's own root rather than parent. parent is
    // still used for LayoutParams, and it is added to below only on request, which requires it to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_rookie_look_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRookieLookProgressViewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with id set to the first child view that is missing.
    int id;
    missingId: {
      id = R.id.center_corner_view;
      // The lookup searches descendants of rootView only, so an id placed on the root itself would
      // count as missing here.
      View centerCornerView = ViewBindings.findChildViewById(rootView, id);
      if (centerCornerView == null) {
        break missingId;
      }

      id = R.id.left_corner_view;
      View leftCornerView = ViewBindings.findChildViewById(rootView, id);
      if (leftCornerView == null) {
        break missingId;
      }

      id = R.id.progerss_center_view;
      AspectRatioFrameLayout progerssCenterView = ViewBindings.findChildViewById(rootView, id);
      if (progerssCenterView == null) {
        break missingId;
      }

      id = R.id.progerss_left_view;
      AspectRatioFrameLayout progerssLeftView = ViewBindings.findChildViewById(rootView, id);
      if (progerssLeftView == null) {
        break missingId;
      }

      id = R.id.progerss_right_view;
      AspectRatioFrameLayout progerssRightView = ViewBindings.findChildViewById(rootView, id);
      if (progerssRightView == null) {
        break missingId;
      }

      id = R.id.right_corner_view;
      View rightCornerView = ViewBindings.findChildViewById(rootView, id);
      if (rightCornerView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so no field of the binding is null.
      return new LayoutRookieLookProgressViewBinding((LinearLayout) rootView, centerCornerView,
          leftCornerView, progerssCenterView, progerssLeftView, progerssRightView,
          rightCornerView);
    }
    // Example: if both corner lookups succeed but progerss_center_view is not found, id holds that
    // id and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
