/*
 * Binds the fragment_home_my_collect_book layout: a FrameLayout root with an inner FrameLayout and
 * a RecyclerViewAtViewPager2. The inflate overloads build the tree and pass it to bind, which
 * finds both children by id and stores them as final fields, or throws a NullPointerException
 * naming the first one missing.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.playlet.view.RecyclerViewAtViewPager2;

public final class FragmentHomeMyCollectBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvBook;

  private FragmentHomeMyCollectBookBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainView, @NonNull RecyclerViewAtViewPager2 rvBook) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.rvBook = rvBook;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyCollectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is left to place the root in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyCollectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_my_collect_book, parent, false);
    // Attaching is done here rather than by the inflater so bind always gets the layout root; a
    // true flag with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyCollectBookBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.main_view;
      FrameLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rv_book;
      RecyclerViewAtViewPager2 rvBook = ViewBindings.findChildViewById(rootView, id);
      if (rvBook == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new FragmentHomeMyCollectBookBinding((FrameLayout) rootView, mainView, rvBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
