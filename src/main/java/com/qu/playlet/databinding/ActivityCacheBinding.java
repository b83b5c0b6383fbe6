/*
 * Wraps the activity_cache layout: a LinearLayout root holding a TextView button, a progress bar,
 * a title bar and five more text views. inflate creates the tree and hands it to bind. bind
 * resolves every child by id, and only when all are present does the private constructor store
 * them in final fields. Any absent child stops binding with a NullPointerException that names its
 * id, so callers never see a half-filled object.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityCacheBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower LinearLayout type instead
   * of plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClearCache;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvAppCache;

  @NonNull
  public final TextView tvAppSpace;

  @NonNull
  public final TextView tvAppSpaceZb;

  @NonNull
  public final TextView tvCancleanCache;

  @NonNull
  public final TextView tvNocancleanCache;

  private ActivityCacheBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClearCache,
      @NonNull LinearLayout main, @NonNull ProgressBar progressBar,
      @NonNull CommentTitleBar titleBar, @NonNull TextView tvAppCache,
      @NonNull TextView tvAppSpace, @NonNull TextView tvAppSpaceZb,
      @NonNull TextView tvCancleanCache, @NonNull TextView tvNocancleanCache) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.main = main;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.tvAppCache = tvAppCache;
    this.tvAppSpace = tvAppSpace;
    this.tvAppSpaceZb = tvAppSpaceZb;
    this.tvCancleanCache = tvCancleanCache;
    this.tvNocancleanCache = tvNocancleanCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cache, parent, false);
    // Attaching happens after inflation, so parent only affects layout params. With attachToParent
    // true and a null parent, addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCacheBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block because the throw after it needs the last id tried.
    int id;
    missingId: {
      id = R.id.btn_clear_cache;
      TextView btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      // No lookup guards this line; the root is cast directly, so main is the same object as
      // rootView.
      LinearLayout main = (LinearLayout) rootView;

      // A null result from any of the eight child lookups jumps past the return through break. For
      // example, a layout without tv_app_space_zb reaches the throw with id equal to
      // R.id.tv_app_space_zb.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_cache;
      TextView tvAppCache = ViewBindings.findChildViewById(rootView, id);
      if (tvAppCache == null) {
        break missingId;
      }

      id = R.id.tv_app_space;
      TextView tvAppSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSpace == null) {
        break missingId;
      }

      id = R.id.tv_app_space_zb;
      TextView tvAppSpaceZb = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSpaceZb == null) {
        break missingId;
      }

      id = R.id.tv_canclean_cache;
      TextView tvCancleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCancleanCache == null) {
        break missingId;
      }

      id = R.id.tv_nocanclean_cache;
      TextView tvNocancleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvNocancleanCache == null) {
        break missingId;
      }

      return new ActivityCacheBinding((LinearLayout) rootView, btnClearCache, main, progressBar,
          titleBar, tvAppCache, tvAppSpace, tvAppSpaceZb, tvCancleanCache, tvNocancleanCache);
    }
    // getResourceName resolves the id against rootView's resources, giving a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
