/*
 * Binds the fragment_book layout: a LinearLayout root holding a ViewPager2, a
 * HomePlayletTabLayoutView and a FrameLayout. The inflate overloads create the tree and pass it to
 * bind, which resolves each child by id in a fixed order and fails with a NullPointerException
 * naming the first id it cannot find.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qu.playlet.R;
import com.qu.playlet.playlet.view.HomePlayletTabLayoutView;

public final class FragmentBookBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 bookViewpager;

  @NonNull
  public final HomePlayletTabLayoutView tabLayoutView;

  @NonNull
  public final FrameLayout titleBar;

  private FragmentBookBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 bookViewpager,
      @NonNull HomePlayletTabLayoutView tabLayoutView, @NonNull FrameLayout titleBar) {
    this.rootView = rootView;
    this.bookViewpager = bookViewpager;
    this.tabLayoutView = tabLayoutView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws; the single-argument
    // overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Order matters for the error only: if book_viewpager is present but tab_layout_view is
      // missing, id still holds tab_layout_view at the break, and title_bar is never checked.
      id = R.id.book_viewpager;
      ViewPager2 bookViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bookViewpager == null) {
        break missingId;
      }

      id = R.id.tab_layout_view;
      HomePlayletTabLayoutView tabLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException.
      return new FragmentBookBinding((LinearLayout) rootView, bookViewpager, tabLayoutView,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
