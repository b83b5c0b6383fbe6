/*
 * Inflates or wraps the item_follow_empty layout and holds typed references to its four required
 * children, btn_close, end_line, some_id and start_line, alongside the LinearLayout root. Both
 * inflate overloads funnel into bind, which looks up each child by id and either builds the holder
 * or throws naming the first id it could not find. The constructor is private, so bind is the only
 * way to get an instance, and the fields cannot be reassigned after it returns.
 */
package com.qu.playlet.databinding;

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

import com.qu.playlet.R;

public final class ItemFollowEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View endLine;

  @NonNull
  public final TextView someId;

  @NonNull
  public final View startLine;

  private ItemFollowEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull View endLine, @NonNull TextView someId, @NonNull View startLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.endLine = endLine;
    this.someId = someId;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by hand
    // below because inflating with attach set would return the parent rather than the item root
    // that bind needs.
    View root = inflater.inflate(R.layout.item_follow_empty, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // Checks run in field order and id always holds the last id tried, so when btn_close is
      // found but end_line is not, the break leaves id at R.id.end_line and the message reads
      // "Missing required view with ID: " plus a name like package:id/end_line.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.some_id;
      TextView someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new ItemFollowEmptyBinding((LinearLayout) rootView, btnClose, endLine, someId,
          startLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
