/*
 * Binds the item_app_collect layout: a LinearLayout root with two plain Views, end_view and
 * start_view, and five TextViews. Both inflate overloads inflate without attaching, optionally add
 * the root to parent, and pass it to bind. bind resolves the seven children one by one and returns
 * the holder only when every one is present. Otherwise it throws a NullPointerException naming the
 * first missing ID.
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

public final class ItemAppCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on endView and startView without a cast.
   */
  @NonNull
  public final View endView;

  @NonNull
  public final View startView;

  @NonNull
  public final TextView tvAim;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvTitle;

  private ItemAppCollectBinding(@NonNull LinearLayout rootView, @NonNull View endView,
      @NonNull View startView, @NonNull TextView tvAim, @NonNull TextView tvCondition,
      @NonNull TextView tvContent, @NonNull TextView tvMap, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.endView = endView;
    this.startView = startView;
    this.tvAim = tvAim;
    this.tvCondition = tvCondition;
    this.tvContent = tvContent;
    this.tvMap = tvMap;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's LinearLayout for bind's cast; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_app_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppCollectBinding bind(@NonNull View rootView) {
    int id;
    // Order is end_view, start_view, tv_aim, tv_condition, tv_content, tv_map, tv_title; id is set
    // before each lookup, so a break leaves it on the failing one, e.g. tv_map when tv_map and
    // tv_title are both absent.
    missingId: {
      id = R.id.end_view;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.start_view;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.tv_aim;
      TextView tvAim = ViewBindings.findChildViewById(rootView, id);
      if (tvAim == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAppCollectBinding((LinearLayout) rootView, endView, startView, tvAim,
          tvCondition, tvContent, tvMap, tvTitle);
    }
    // getResourceName gives the full resource name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
