/*
 * Binds the activity_app_collect layout, whose LinearLayout root holds a title bar and a
 * RecyclerView, into one object with direct references to both. Both inflate variants funnel into
 * bind, which checks the two children and throws if either is absent.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityAppCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CommentTitleBar titleBar;

  private ActivityAppCollectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull RecyclerView rvList, @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because attaching there would make
    // inflate return parent instead of the new root. The explicit addView below keeps bind working
    // on the inflated root.
    View root = inflater.inflate(R.layout.activity_app_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException even
      // if rv_list and title_bar exist.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAppCollectBinding((LinearLayout) rootView, main, rvList, titleBar);
    }
    // If rv_list is missing, id still holds R.id.rv_list here, so the message names that view, and
    // title_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
