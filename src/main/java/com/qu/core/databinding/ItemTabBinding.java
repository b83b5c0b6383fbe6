/*
 * Binds the item_tab layout, whose RelativeLayout root is also exposed as itemTab, along with an
 * indicator, a tag image, the tag's FrameLayout and a title. inflate creates the tree and passes
 * its root to bind. bind looks up the four children in order and builds the holder, or throws
 * naming the first one it could not find.
 */
package com.qu.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.R;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemTab;

  @NonNull
  public final View itemTabIndicator;

  @NonNull
  public final ImageView itemTabTag;

  @NonNull
  public final FrameLayout itemTabTagView;

  @NonNull
  public final TextView itemTabTitle;

  private ItemTabBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemTab,
      @NonNull View itemTabIndicator, @NonNull ImageView itemTabTag,
      @NonNull FrameLayout itemTabTagView, @NonNull TextView itemTabTitle) {
    this.rootView = rootView;
    this.itemTab = itemTab;
    this.itemTabIndicator = itemTabIndicator;
    this.itemTabTag = itemTabTag;
    this.itemTabTagView = itemTabTagView;
    this.itemTabTitle = itemTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params be read from it and returns
    // the inflated root, which bind casts; attachToParent then adds the root explicitly.
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, so after a break it names the missing view.
    missingId: {
      // The root is the item_tab view itself, so it is cast rather than searched for and needs no
      // null check; a root of another type throws ClassCastException here.
      RelativeLayout itemTab = (RelativeLayout) rootView;

      id = R.id.item_tab_indicator;
      View itemTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemTabIndicator == null) {
        break missingId;
      }

      id = R.id.item_tab_tag;
      ImageView itemTabTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTabTag == null) {
        break missingId;
      }

      id = R.id.item_tab_tag_view;
      FrameLayout itemTabTagView = ViewBindings.findChildViewById(rootView, id);
      if (itemTabTagView == null) {
        break missingId;
      }

      id = R.id.item_tab_title;
      TextView itemTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTabTitle == null) {
        break missingId;
      }

      return new ItemTabBinding((RelativeLayout) rootView, itemTab, itemTabIndicator, itemTabTag,
          itemTabTagView, itemTabTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
