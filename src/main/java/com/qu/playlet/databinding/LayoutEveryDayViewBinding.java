/*
 * Binds the layout_every_day_view layout: a LinearLayout root with two RecyclerViews and a
 * TextView. Both inflate overloads produce the tree and delegate to bind, which resolves the three
 * children and returns a binding exposing them. It does nothing else to the lists, so adapters and
 * layout managers must still be set up by the caller through rvEveryDayTask and rvTaskProgress.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class LayoutEveryDayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEveryDayTask;

  @NonNull
  public final RecyclerView rvTaskProgress;

  @NonNull
  public final TextView tvLookPlayletTitle;

  /**
   * Private so that instances come only from bind, after each view has been found.
   */
  private LayoutEveryDayViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvEveryDayTask, @NonNull RecyclerView rvTaskProgress,
      @NonNull TextView tvLookPlayletTitle) {
    this.rootView = rootView;
    this.rvEveryDayTask = rvEveryDayTask;
    this.rvTaskProgress = rvTaskProgress;
    this.tvLookPlayletTitle = tvLookPlayletTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEveryDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEveryDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the root as the value handed to bind; a caller that asks to attach
    // must supply a non-null parent.
    View root = inflater.inflate(R.layout.layout_every_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEveryDayViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is rv_every_day_task, rv_task_progress, tv_look_playlet_title. If only
    // rv_task_progress is missing, the first lookup succeeds, the second breaks, and that id is
    // reported.
    missingId: {
      id = R.id.rv_every_day_task;
      RecyclerView rvEveryDayTask = ViewBindings.findChildViewById(rootView, id);
      if (rvEveryDayTask == null) {
        break missingId;
      }

      id = R.id.rv_task_progress;
      RecyclerView rvTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_look_playlet_title;
      TextView tvLookPlayletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPlayletTitle == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new LayoutEveryDayViewBinding((LinearLayout) rootView, rvEveryDayTask, rvTaskProgress,
          tvLookPlayletTitle);
    }
    // getResourceName gives the name of the id that broke out of the block, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
