/*
 * Binds the activity_plylet_recoment layout: a LinearLayout root holding a TabLayoutView, a
 * CommentTitleBar and a ViewPager2. The root is reached only through getRoot, since this binding
 * has no main field. bind runs three lookups in order, and the inflate overloads delegate to it.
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
import com.qu.playlet.collect.TabLayoutView;

public final class ActivityPlyletRecomentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the child found under tab_layout_view. It is typed as the project's
   * TabLayoutView, so the view in the layout must be of that class.
   */
  @NonNull
  public final TabLayoutView tabLayoutView;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityPlyletRecomentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayoutView tabLayoutView, @NonNull CommentTitleBar titleBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayoutView = tabLayoutView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlyletRecomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlyletRecomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. The view is attached afterwards when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_plylet_recoment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlyletRecomentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run as tab_layout_view, then title_bar, then view_pager. The first null breaks out,
    // so a layout lacking both the tab view and the pager reports tab_layout_view.
    missingId: {
      id = R.id.tab_layout_view;
      TabLayoutView tabLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutView == null) {
        break missingId;
      }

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

      // The LinearLayout cast happens only after every child is found. A root of another type
      // throws ClassCastException here.
      return new ActivityPlyletRecomentBinding((LinearLayout) rootView, tabLayoutView, titleBar,
          viewPager);
    }
    // getResourceName converts the stored numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
