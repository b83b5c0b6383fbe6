/*
 * Binds the item_bottom_nav layout: a LinearLayout root holding an icon and a title. inflate
 * builds the view tree and hands its root to bind. bind looks up each child by id and returns the
 * holder; if any child is absent, it throws with that view's resource name instead of returning a
 * partial holder.
 */
package com.qu.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.R;

public final class ItemBottomNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBottomNavIcon;

  @NonNull
  public final TextView itemBottomNavTitle;

  private ItemBottomNavBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBottomNavIcon, @NonNull TextView itemBottomNavTitle) {
    this.rootView = rootView;
    this.itemBottomNavIcon = itemBottomNavIcon;
    this.itemBottomNavTitle = itemBottomNavTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, and bind
    // needs that root; the parent still supplies the layout params, and the view is added by hand
    // afterwards.
    View root = inflater.inflate(R.layout.item_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomNavBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out leaves the id of the
    // first missing view for the message below.
    missingId: {
      id = R.id.item_bottom_nav_icon;
      ImageView itemBottomNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomNavIcon == null) {
        break missingId;
      }

      id = R.id.item_bottom_nav_title;
      TextView itemBottomNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomNavTitle == null) {
        break missingId;
      }

      return new ItemBottomNavBinding((LinearLayout) rootView, itemBottomNavIcon,
          itemBottomNavTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
