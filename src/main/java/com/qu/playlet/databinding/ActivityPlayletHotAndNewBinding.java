/*
 * Binds the activity_playlet_hot_and_new layout: a LinearLayout root, also exposed as main,
 * containing a CommentTitleBar and a ViewPager2. Both inflate overloads lead to bind. bind checks
 * the title bar and then the pager, and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityPlayletHotAndNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * main is the root view itself, not a separate child; bind assigns the same cast object to both
   * fields.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPlayletHotAndNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull CommentTitleBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayletHotAndNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayletHotAndNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params without attaching.
    // Attachment follows only when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_playlet_hot_and_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayletHotAndNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout main = (LinearLayout) rootView;

    int id;
    // Lookups stop at the first miss. If both title_bar and view_pager are absent, the message
    // names only title_bar.
    missingId: {
      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as main.
      return new ActivityPlayletHotAndNewBinding((LinearLayout) rootView, main, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
