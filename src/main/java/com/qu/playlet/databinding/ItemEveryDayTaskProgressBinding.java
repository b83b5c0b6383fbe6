/*
 * Gives typed access to the item_every_day_task_progress layout: a LinearLayout root with fifteen
 * required children. The children are three ConstraintLayouts, three AspectRatioFrameLayouts,
 * three plain Views and six TextViews. The inflate overloads load the layout and give its root to
 * bind. bind resolves the fifteen children by id in alphabetical order of their ids, building the
 * binding only when every lookup succeeds. The first absent id aborts binding with a
 * NullPointerException that names it. All fields are final, so the set of views is fixed for the
 * binding's lifetime.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;

public final class ItemEveryDayTaskProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, as are leftCornerView and rightCornerView, so their lookups only check
   * that a view with the id exists.
   */
  @NonNull
  public final View centerCornerView;

  /**
   * The ConstraintLayout fields come from androidx and must match the layout's view classes, or
   * assignment of the lookup result throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout centerView;

  @NonNull
  public final View leftCornerView;

  @NonNull
  public final ConstraintLayout letView;

  /**
   * The three progerss fields share the type AspectRatioFrameLayout and differ only by id, so each
   * must be read through the matching field.
   */
  @NonNull
  public final AspectRatioFrameLayout progerssCenterView;

  @NonNull
  public final AspectRatioFrameLayout progerssLeftView;

  @NonNull
  public final AspectRatioFrameLayout progerssRightView;

  @NonNull
  public final View rightCornerView;

  @NonNull
  public final ConstraintLayout rightView;

  /**
   * Six same-typed TextView fields. A mix-up between them, such as the gold and time views, would
   * compile silently, so the constructor's argument order matters.
   */
  @NonNull
  public final TextView tvCenterGold;

  @NonNull
  public final TextView tvCenterTime;

  @NonNull
  public final TextView tvEndGold;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartGold;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The parameter order must stay in step with the argument list in bind. Many parameters share a
   * type, so a swap would compile and silently bind the wrong view to a field.
   */
  private ItemEveryDayTaskProgressBinding(@NonNull LinearLayout rootView,
      @NonNull View centerCornerView, @NonNull ConstraintLayout centerView,
      @NonNull View leftCornerView, @NonNull ConstraintLayout letView,
      @NonNull AspectRatioFrameLayout progerssCenterView,
      @NonNull AspectRatioFrameLayout progerssLeftView,
      @NonNull AspectRatioFrameLayout progerssRightView, @NonNull View rightCornerView,
      @NonNull ConstraintLayout rightView, @NonNull TextView tvCenterGold,
      @NonNull TextView tvCenterTime, @NonNull TextView tvEndGold, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartGold, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.centerCornerView = centerCornerView;
    this.centerView = centerView;
    this.leftCornerView = leftCornerView;
    this.letView = letView;
    this.progerssCenterView = progerssCenterView;
    this.progerssLeftView = progerssLeftView;
    this.progerssRightView = progerssRightView;
    this.rightCornerView = rightCornerView;
    this.rightView = rightView;
    this.tvCenterGold = tvCenterGold;
    this.tvCenterTime = tvCenterTime;
    this.tvEndGold = tvEndGold;
    this.tvEndTime = tvEndTime;
    this.tvStartGold = tvStartGold;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEveryDayTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no container layout params; the caller adds it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEveryDayTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout root itself, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_every_day_task_progress, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEveryDayTaskProgressBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in alphabetical order of id, so when several views are missing, the error
      // always reports the alphabetically earliest of them.
      id = R.id.center_corner_view;
      View centerCornerView = ViewBindings.findChildViewById(rootView, id);
      if (centerCornerView == null) {
        break missingId;
      }

      id = R.id.center_view;
      ConstraintLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.left_corner_view;
      View leftCornerView = ViewBindings.findChildViewById(rootView, id);
      if (leftCornerView == null) {
        break missingId;
      }

      id = R.id.let_view;
      ConstraintLayout letView = ViewBindings.findChildViewById(rootView, id);
      if (letView == null) {
        break missingId;
      }

      id = R.id.progerss_center_view;
      AspectRatioFrameLayout progerssCenterView = ViewBindings.findChildViewById(rootView, id);
      if (progerssCenterView == null) {
        break missingId;
      }

      id = R.id.progerss_left_view;
      AspectRatioFrameLayout progerssLeftView = ViewBindings.findChildViewById(rootView, id);
      if (progerssLeftView == null) {
        break missingId;
      }

      id = R.id.progerss_right_view;
      AspectRatioFrameLayout progerssRightView = ViewBindings.findChildViewById(rootView, id);
      if (progerssRightView == null) {
        break missingId;
      }

      id = R.id.right_corner_view;
      View rightCornerView = ViewBindings.findChildViewById(rootView, id);
      if (rightCornerView == null) {
        break missingId;
      }

      id = R.id.right_view;
      ConstraintLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_center_gold;
      TextView tvCenterGold = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterGold == null) {
        break missingId;
      }

      id = R.id.tv_center_time;
      TextView tvCenterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTime == null) {
        break missingId;
      }

      id = R.id.tv_end_gold;
      TextView tvEndGold = ViewBindings.findChildViewById(rootView, id);
      if (tvEndGold == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_gold;
      TextView tvStartGold = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGold == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout; all fifteen children
      // are known to be non-null at this point.
      return new ItemEveryDayTaskProgressBinding((LinearLayout) rootView, centerCornerView,
          centerView, leftCornerView, letView, progerssCenterView, progerssLeftView,
          progerssRightView, rightCornerView, rightView, tvCenterGold, tvCenterTime, tvEndGold,
          tvEndTime, tvStartGold, tvStartTime);
    }
    // For example, if only tv_end_time and tv_start_gold are missing, id holds R.id.tv_end_time
    // when the block is left. The message names that id, and the tv_start_gold check never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
