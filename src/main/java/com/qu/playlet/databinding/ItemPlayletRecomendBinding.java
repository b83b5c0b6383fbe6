/*
 * Wraps the item_playlet_recomend layout in an object holding its root LinearLayout and five child
 * views as final fields, so callers reach them without repeated id lookups. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up each child by id and builds the object
 * only when all five are present. Code that already holds an inflated view can call bind directly.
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

public final class ItemPlayletRecomendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Only bind calls this, and only after it has checked every view for null, so no field of an
   * existing instance is null.
   */
  private ItemPlayletRecomendBinding(@NonNull LinearLayout rootView, @NonNull View endLine,
      @NonNull RoundImageView ivPlaylet, @NonNull View startLine,
      @NonNull TextView tvPlayletName, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.ivPlaylet = ivPlaylet;
    this.startLine = startLine;
    this.tvPlayletName = tvPlayletName;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayletRecomendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent layout params to resolve
    // against, so the container it is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayletRecomendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against its layout params, but
    // attaching is left to addView below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_playlet_recomend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayletRecomendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before testing the lookup, so a break leaves id on the first missing view
    // in the order end_line, iv_playlet, start_line, tv_playlet_name, tv_videoNum.
    missingId: {
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_playlet;
      RoundImageView ivPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylet == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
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

      // The cast requires the bound view to be a LinearLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new ItemPlayletRecomendBinding((LinearLayout) rootView, endLine, ivPlaylet, startLine,
          tvPlayletName, tvVideoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
