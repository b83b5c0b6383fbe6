/*
 * Gives typed access to the item_collect_tab layout: a LinearLayout root with three required
 * children, two plain Views and a TextView. inflate loads the layout and passes its root to bind,
 * which resolves each child by id. bind either returns a binding or throws for the first id it
 * cannot find.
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

import com.qu.playlet.R;

public final class ItemCollectTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView tabText;

  private ItemCollectTabBinding(@NonNull LinearLayout rootView, @NonNull View endLine,
      @NonNull View startLine, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.startLine = startLine;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached with no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always returns the layout root because attachToRoot is false; any attaching happens
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collect_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectTabBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.end_line;
      // Typed only as View, so any view class with this id satisfies the lookup; only its presence
      // is checked.
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new ItemCollectTabBinding((LinearLayout) rootView, endLine, startLine, tabText);
    }
    // For example, if end_line exists but start_line does not, the message names start_line and
    // tab_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
