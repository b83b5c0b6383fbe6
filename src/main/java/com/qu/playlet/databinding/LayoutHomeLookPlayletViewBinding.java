/*
 * Holds typed references to the eleven id'd views of the layout_home_look_playlet_view layout,
 * whose root must be a FrameLayout. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or call bind on a root they already hold. bind resolves
 * every id below that root in a fixed order and only builds the holder once all eleven are found,
 * so each public field is non-null for the object's life. A missing id surfaces as a
 * NullPointerException naming that resource instead of a partly filled holder.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.home.view.CircularProgressBar;

public final class LayoutHomeLookPlayletViewBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the return type to FrameLayout
   * so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final and have no setters, so each keeps pointing at the exact view
   * object bind found.
   */
  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final FrameLayout goldView;

  @NonNull
  public final ImageView ivHongbao;

  @NonNull
  public final FrameLayout mainMoveContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final FrameLayout progressbarView;

  @NonNull
  public final TextView tvOpenGold;

  @NonNull
  public final TextView tvSavedGoldnum;

  @NonNull
  public final TextView tvSavedGoldnumProgress;

  @NonNull
  public final FrameLayout wealView;

  /**
   * Private, so bind is the only way to get an instance; it only stores views that bind has
   * already checked for null.
   */
  private LayoutHomeLookPlayletViewBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressBar circularProgressBar, @NonNull FrameLayout goldView,
      @NonNull ImageView ivHongbao, @NonNull FrameLayout mainMoveContainer,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressView,
      @NonNull FrameLayout progressbarView, @NonNull TextView tvOpenGold,
      @NonNull TextView tvSavedGoldnum, @NonNull TextView tvSavedGoldnumProgress,
      @NonNull FrameLayout wealView) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.goldView = goldView;
    this.ivHongbao = ivHongbao;
    this.mainMoveContainer = mainMoveContainer;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.progressbarView = progressbarView;
    this.tvOpenGold = tvOpenGold;
    this.tvSavedGoldnum = tvSavedGoldnum;
    this.tvSavedGoldnumProgress = tvSavedGoldnumProgress;
    this.wealView = wealView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left detached for
   * the caller to add.
   */
  @NonNull
  public static LayoutHomeLookPlayletViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeLookPlayletViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, LayoutInflater returns the parent
    // rather than the layout root, and bind would then search and cast the wrong view. The parent
    // is still passed so the root gets layout params built from it.
    View root = inflater.inflate(R.layout.layout_home_look_playlet_view, parent, false);
    // Attaching is done by hand afterwards; attachToParent true with a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, not just one inflated here, provided it is a FrameLayout with all eleven
   * ids below it; a root of another type fails with a ClassCastException at the final cast.
   */
  @NonNull
  public static LayoutHomeLookPlayletViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    // id is set before each lookup so that a break leaves it holding the view that was not found;
    // only the first missing id in this order is reported, e.g. if gold_view and weal_view are
    // both absent the message names gold_view.
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.gold_view;
      FrameLayout goldView = ViewBindings.findChildViewById(rootView, id);
      if (goldView == null) {
        break missingId;
      }

      id = R.id.iv_hongbao;
      ImageView ivHongbao = ViewBindings.findChildViewById(rootView, id);
      if (ivHongbao == null) {
        break missingId;
      }

      id = R.id.main_move_container;
      FrameLayout mainMoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainMoveContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      FrameLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.progressbar_view;
      FrameLayout progressbarView = ViewBindings.findChildViewById(rootView, id);
      if (progressbarView == null) {
        break missingId;
      }

      id = R.id.tv_open_gold;
      TextView tvOpenGold = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenGold == null) {
        break missingId;
      }

      id = R.id.tv_saved_goldnum;
      TextView tvSavedGoldnum = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedGoldnum == null) {
        break missingId;
      }

      id = R.id.tv_saved_goldnum_progress;
      TextView tvSavedGoldnumProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedGoldnumProgress == null) {
        break missingId;
      }

      id = R.id.weal_view;
      FrameLayout wealView = ViewBindings.findChildViewById(rootView, id);
      if (wealView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new LayoutHomeLookPlayletViewBinding((FrameLayout) rootView, circularProgressBar,
          goldView, ivHongbao, mainMoveContainer, progressBar, progressView, progressbarView,
          tvOpenGold, tvSavedGoldnum, tvSavedGoldnumProgress, wealView);
    }
    // getResourceName turns the int id into its full package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
