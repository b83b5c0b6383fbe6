/*
 * Wraps the item_rookie_sign layout, a LinearLayout root with five required children: two plain
 * views, an AspectRatioFrameLayout and two TextViews. The inflate overloads produce the tree and
 * delegate to bind. bind resolves every child by id, then either returns a binding whose fields
 * all point into that tree or throws naming the first id it could not find.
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

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;

public final class ItemRookieSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final AspectRatioFrameLayout signView;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvSignStatus;

  /**
   * Private so that every instance comes from bind, which has already confirmed each argument is
   * non-null.
   */
  private ItemRookieSignBinding(@NonNull LinearLayout rootView, @NonNull View endLine,
      @NonNull AspectRatioFrameLayout signView, @NonNull View startLine, @NonNull TextView tvGold,
      @NonNull TextView tvSignStatus) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.signView = signView;
    this.startLine = startLine;
    this.tvGold = tvGold;
    this.tvSignStatus = tvSignStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRookieSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRookieSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; attachment happens through
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rookie_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRookieSignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in a fixed order (end_line, sign_view, start_line, tv_gold, tv_sign_status).
    // If both tv_gold and tv_sign_status are absent, the break happens at tv_gold, and that is the
    // name reported.
    missingId: {
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.sign_view;
      AspectRatioFrameLayout signView = ViewBindings.findChildViewById(rootView, id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_sign_status;
      TextView tvSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignStatus == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new ItemRookieSignBinding((LinearLayout) rootView, endLine, signView, startLine,
          tvGold, tvSignStatus);
    }
    // getResourceName converts the last id assigned above into a readable resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
