/*
 * Inflates or binds the update dialog layout and exposes its close button, content and progress
 * containers, progress bar and text views as non-null fields. The inflate overloads delegate to
 * bind. bind resolves eight children by id in a fixed order and throws a NullPointerException
 * naming the first one missing. mainView is taken from the root rather than looked up, so it
 * refers to the same FrameLayout that getRoot returns.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

/**
 * 应用更新弹窗
 */
public final class UpdateAppDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout centerView;

  /**
   * Same object as rootView; bind assigns it from the cast root.
   */
  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateCount;

  /**
   * Private, so only bind constructs this, after every child has been found.
   */
  private UpdateAppDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout centerView, @NonNull FrameLayout mainView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressView,
      @NonNull TextView tvConfirm, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.centerView = centerView;
    this.mainView = mainView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.tvConfirm = tvConfirm;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpdateCount = tvUpdateCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root that bind expects.
    // Attaching is done afterwards by addView, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.update_app_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAppDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out with id still set to that view's id,
    // skipping the constructor. Example: if center_view is absent, btn_close is found, the break
    // happens at the second lookup, and the message reports center_view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException here rather than the missing-id error.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // tv_title is searched only among the descendants of this root, so views with the same id in
      // other layouts do not affect the result.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_count;
      TextView tvUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCount == null) {
        break missingId;
      }

      return new UpdateAppDialogLayoutBinding((FrameLayout) rootView, btnClose, centerView, mainView,
          progressBar, progressView, tvConfirm, tvProgress, tvTitle, tvUpdateCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
