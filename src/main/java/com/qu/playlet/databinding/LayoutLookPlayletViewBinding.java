/*
 * Holds typed references to the sixteen id'd views of the layout_look_playlet_view layout, whose
 * root must be a LinearLayout. Both inflate methods funnel into bind, which can also be called on
 * a root the caller already has. bind looks up each id below the root in declaration order, stops
 * at the first absent one and throws a NullPointerException naming it; only when all sixteen are
 * present does it call the private constructor, so every public field is non-null afterwards.
 * Nothing here sets text, listeners or adapters; the holder only finds and keeps the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.event.MultiSeekBar;
import com.qu.playlet.R;

public final class LayoutLookPlayletViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it always refers to the view
   * object bind located.
   */
  @NonNull
  public final TextView btnLookGoPlay;

  @NonNull
  public final ConstraintLayout btnLookPlaylet;

  @NonNull
  public final TextView btnLookPlayletThreeTask;

  @NonNull
  public final ConstraintLayout btnLookView;

  @NonNull
  public final ImageView ivLookPlayletThreeTask;

  @NonNull
  public final ImageView ivLookplayletOneTaskt;

  @NonNull
  public final TextView oneTaskDesc;

  @NonNull
  public final TextView oneTaskTitle;

  /**
   * The binding only finds this RecyclerView; it attaches no adapter or layout manager, leaving
   * both to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvLookplayTask;

  /**
   * Typed as the MultiSeekBar widget class; if the view with this id in the layout is of another
   * class, the assignment from the generic lookup fails with a ClassCastException instead of
   * returning null.
   */
  @NonNull
  public final MultiSeekBar seekBar;

  @NonNull
  public final TextView tvCurrentAmount;

  @NonNull
  public final TextView tvLookPlayletThreeTaskTip;

  @NonNull
  public final TextView tvLookPlayletThreeTaskTitle;

  @NonNull
  public final TextView tvLookPlayletTitle;

  @NonNull
  public final TextView tvMaxExtraredGold;

  @NonNull
  public final TextView tvMaxGold;

  /**
   * Private so that bind, after checking every lookup, is the only way to create an instance.
   */
  private LayoutLookPlayletViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLookGoPlay, @NonNull ConstraintLayout btnLookPlaylet,
      @NonNull TextView btnLookPlayletThreeTask, @NonNull ConstraintLayout btnLookView,
      @NonNull ImageView ivLookPlayletThreeTask, @NonNull ImageView ivLookplayletOneTaskt,
      @NonNull TextView oneTaskDesc, @NonNull TextView oneTaskTitle,
      @NonNull RecyclerView rvLookplayTask, @NonNull MultiSeekBar seekBar,
      @NonNull TextView tvCurrentAmount, @NonNull TextView tvLookPlayletThreeTaskTip,
      @NonNull TextView tvLookPlayletThreeTaskTitle, @NonNull TextView tvLookPlayletTitle,
      @NonNull TextView tvMaxExtraredGold, @NonNull TextView tvMaxGold) {
    this.rootView = rootView;
    this.btnLookGoPlay = btnLookGoPlay;
    this.btnLookPlaylet = btnLookPlaylet;
    this.btnLookPlayletThreeTask = btnLookPlayletThreeTask;
    this.btnLookView = btnLookView;
    this.ivLookPlayletThreeTask = ivLookPlayletThreeTask;
    this.ivLookplayletOneTaskt = ivLookplayletOneTaskt;
    this.oneTaskDesc = oneTaskDesc;
    this.oneTaskTitle = oneTaskTitle;
    this.rvLookplayTask = rvLookplayTask;
    this.seekBar = seekBar;
    this.tvCurrentAmount = tvCurrentAmount;
    this.tvLookPlayletThreeTaskTip = tvLookPlayletThreeTaskTip;
    this.tvLookPlayletThreeTaskTitle = tvLookPlayletThreeTaskTitle;
    this.tvLookPlayletTitle = tvLookPlayletTitle;
    this.tvMaxExtraredGold = tvMaxExtraredGold;
    this.tvMaxGold = tvMaxGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: the root gets no layout params from a container and
   * is not added anywhere.
   */
  @NonNull
  public static LayoutLookPlayletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLookPlayletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; passing true would make LayoutInflater return the
    // parent instead of the layout root, which bind would then wrongly search and cast. The parent
    // is still given so layout params are generated for the root.
    View root = inflater.inflate(R.layout.layout_look_playlet_view, parent, false);
    // Adding to the parent is done here instead; attachToParent true needs a non-null parent or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root may come from anywhere, for example an inflated list item, but must be a LinearLayout
   * holding all sixteen ids below it; another root type fails with a ClassCastException at the
   * cast in the final return.
   */
  @NonNull
  public static LayoutLookPlayletViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    // Assigning id before each lookup means a break leaves it naming the failed view; ids are
    // tried top to bottom, so if seek_bar and tv_max_gold were both missing the error would name
    // seek_bar and never reach tv_max_gold.
    missingId: {
      id = R.id.btn_look_go_play;
      TextView btnLookGoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnLookGoPlay == null) {
        break missingId;
      }

      id = R.id.btn_look_playlet;
      ConstraintLayout btnLookPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (btnLookPlaylet == null) {
        break missingId;
      }

      id = R.id.btn_look_playlet_three_task;
      TextView btnLookPlayletThreeTask = ViewBindings.findChildViewById(rootView, id);
      if (btnLookPlayletThreeTask == null) {
        break missingId;
      }

      id = R.id.btn_look_view;
      ConstraintLayout btnLookView = ViewBindings.findChildViewById(rootView, id);
      if (btnLookView == null) {
        break missingId;
      }

      id = R.id.iv_look_playlet_three_task;
      ImageView ivLookPlayletThreeTask = ViewBindings.findChildViewById(rootView, id);
      if (ivLookPlayletThreeTask == null) {
        break missingId;
      }

      id = R.id.iv_lookplaylet_one_taskt;
      ImageView ivLookplayletOneTaskt = ViewBindings.findChildViewById(rootView, id);
      if (ivLookplayletOneTaskt == null) {
        break missingId;
      }

      id = R.id.one_task_desc;
      TextView oneTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (oneTaskDesc == null) {
        break missingId;
      }

      id = R.id.one_task_title;
      TextView oneTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (oneTaskTitle == null) {
        break missingId;
      }

      id = R.id.rv_lookplay_task;
      RecyclerView rvLookplayTask = ViewBindings.findChildViewById(rootView, id);
      if (rvLookplayTask == null) {
        break missingId;
      }

      // A view with this id that is not a MultiSeekBar throws ClassCastException on this line
      // rather than breaking to the missing-view error.
      id = R.id.seek_bar;
      MultiSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_amount;
      TextView tvCurrentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAmount == null) {
        break missingId;
      }

      id = R.id.tv_look_playlet_three_task_tip;
      TextView tvLookPlayletThreeTaskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPlayletThreeTaskTip == null) {
        break missingId;
      }

      id = R.id.tv_look_playlet_three_task_title;
      TextView tvLookPlayletThreeTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPlayletThreeTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_look_playlet_title;
      TextView tvLookPlayletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLookPlayletTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_extrared_gold;
      TextView tvMaxExtraredGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxExtraredGold == null) {
        break missingId;
      }

      id = R.id.tv_max_gold;
      TextView tvMaxGold = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxGold == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new LayoutLookPlayletViewBinding((LinearLayout) rootView, btnLookGoPlay,
          btnLookPlaylet, btnLookPlayletThreeTask, btnLookView, ivLookPlayletThreeTask,
          ivLookplayletOneTaskt, oneTaskDesc, oneTaskTitle, rvLookplayTask, seekBar,
          tvCurrentAmount, tvLookPlayletThreeTaskTip, tvLookPlayletThreeTaskTitle,
          tvLookPlayletTitle, tvMaxExtraredGold, tvMaxGold);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
