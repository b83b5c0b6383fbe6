/*
 * Wraps the item_message layout, a LinearLayout holding three required TextViews: tv_message_time,
 * tv_message_title and tv_messahge_content. inflate builds the tree and passes it to bind, which
 * resolves the three children by id and either returns the holder or throws naming the first
 * missing one.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvMessahgeContent;

  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMessageTime,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvMessahgeContent) {
    this.rootView = rootView;
    this.tvMessageTime = tvMessageTime;
    this.tvMessageTitle = tvMessageTitle;
    this.tvMessahgeContent = tvMessahgeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but never attached by inflate itself, so root is always the
    // item's own view; when attachToParent is true the root is added explicitly and the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // If title and content exist but tv_message_time does not, the block breaks at once with id
      // set to R.id.tv_message_time and the later lookups never run.
      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_messahge_content;
      TextView tvMessahgeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessahgeContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemMessageBinding((LinearLayout) rootView, tvMessageTime, tvMessageTitle,
          tvMessahgeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child is reported as a NullPointerException whose message ends in a resource
    // name such as package:id/tv_message_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
