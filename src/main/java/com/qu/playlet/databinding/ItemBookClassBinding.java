/*
 * Wraps the views of the item_book_class layout so callers reach a cover image and three text
 * views through typed fields instead of repeated lookups. Either inflate overload creates the view
 * tree and hands it to bind, which looks up each required child by id and builds the binding
 * through the private constructor. bind can also be called directly on a view that was already
 * inflated, provided its root is a LinearLayout.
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

public final class ItemBookClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvVideoNum;

  private ItemBookClassBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivPlaylet,
      @NonNull TextView tvComplete, @NonNull TextView tvPlayletName, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivPlaylet = ivPlaylet;
    this.tvComplete = tvComplete;
    this.tvPlayletName = tvPlayletName;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and the explicit
    // addView below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_book_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookClassBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id at the
    // first view that was not found; for example, if iv_playlet is found but tv_complete is not,
    // the exception names tv_complete.
    missingId: {
      id = R.id.iv_playlet;
      RoundImageView ivPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylet == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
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

      return new ItemBookClassBinding((LinearLayout) rootView, ivPlaylet, tvComplete,
          tvPlayletName, tvVideoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
