/*
 * Wraps the layout_system_msg hierarchy, a LinearLayout root holding two TextViews, and exposes
 * both TextViews as final fields. The inflate methods build the hierarchy and pass its root to
 * bind. bind finds both children and throws if either is absent, so every instance holds both
 * views.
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

public final class LayoutSystemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSystemMsgCount;

  @NonNull
  public final TextView tvSystemMsgTitle;

  private LayoutSystemMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSystemMsgCount, @NonNull TextView tvSystemMsgTitle) {
    this.rootView = rootView;
    this.tvSystemMsgCount = tvSystemMsgCount;
    this.tvSystemMsgTitle = tvSystemMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call that follows, so that bind receives the inflated root
    // and not parent. Calling with attachToParent true and a null parent throws.
    View root = inflater.inflate(R.layout.layout_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSystemMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The count view is checked before the title view, so if both are missing, the message names
      // tv_system_msg_count.
      id = R.id.tv_system_msg_count;
      TextView tvSystemMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_title;
      TextView tvSystemMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsgTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even after
      // both lookups succeed.
      return new LayoutSystemMsgBinding((LinearLayout) rootView, tvSystemMsgCount,
          tvSystemMsgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
