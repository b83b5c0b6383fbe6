/*
 * Gives typed access to the item_every_day_task layout: a LinearLayout root with six required
 * children, among them four TextViews, a plain View and an ImageView. The inflate overloads load
 * the layout and send its root to bind. bind looks up each child by id in a fixed order, stopping
 * at the first absent one with a NullPointerException that names it. Otherwise it hands all six
 * views to the private constructor.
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

public final class ItemEveryDayTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView even though its id starts with btn, so the view with id btn_task must be
   * a TextView or subclass. Any other class fails with ClassCastException when the generic lookup
   * result is assigned.
   */
  @NonNull
  public final TextView btnTask;

  @NonNull
  public final View endLine;

  @NonNull
  public final ImageView ivLookplayletOneTaskt;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvTaskCount;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemEveryDayTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTask,
      @NonNull View endLine, @NonNull ImageView ivLookplayletOneTaskt, @NonNull TextView tvGold,
      @NonNull TextView tvTaskCount, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.btnTask = btnTask;
    this.endLine = endLine;
    this.ivLookplayletOneTaskt = ivLookplayletOneTaskt;
    this.tvGold = tvGold;
    this.tvTaskCount = tvTaskCount;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEveryDayTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEveryDayTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. The parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_every_day_task, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEveryDayTaskBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_task;
      TextView btnTask = ViewBindings.findChildViewById(rootView, id);
      if (btnTask == null) {
        break missingId;
      }

      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_lookplaylet_one_taskt;
      ImageView ivLookplayletOneTaskt = ViewBindings.findChildViewById(rootView, id);
      if (ivLookplayletOneTaskt == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_task_count;
      TextView tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemEveryDayTaskBinding((LinearLayout) rootView, btnTask, endLine,
          ivLookplayletOneTaskt, tvGold, tvTaskCount, tvTaskTitle);
    }
    // For example, if btn_task and end_line exist but iv_lookplaylet_one_taskt does not, the
    // message names that id and the three TextView lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
