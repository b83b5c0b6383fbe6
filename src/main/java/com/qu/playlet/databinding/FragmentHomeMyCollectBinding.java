/*
 * Binds the fragment_home_my_collect layout: a LinearLayout root holding an edit text view, a
 * FrameLayout, two text views and a ViewPager2. The inflate overloads create the tree and pass its
 * root to bind, which resolves the five children by id in declaration order and either returns
 * them as final fields or throws a NullPointerException naming the first missing id.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.qu.playlet.R;

public final class FragmentHomeMyCollectBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public fields below are views found under this root, not separate
   * trees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final FrameLayout topViewgroup;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvPlaylet;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeMyCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEdit,
      @NonNull FrameLayout topViewgroup, @NonNull TextView tvBook, @NonNull TextView tvPlaylet,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.topViewgroup = topViewgroup;
    this.tvBook = tvBook;
    this.tvPlaylet = tvPlaylet;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root, which bind
    // needs; the optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyCollectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Each lookup overwrites id before testing, so a missing view leaves the label with that id;
      // e.g. with btn_edit and top_viewgroup present but tv_book absent, the message is the prefix
      // plus the resource name ending in id/tv_book, and tv_playlet and view_pager are not looked
      // up.
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.top_viewgroup;
      FrameLayout topViewgroup = ViewBindings.findChildViewById(rootView, id);
      if (topViewgroup == null) {
        break missingId;
      }

      id = R.id.tv_book;
      TextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_playlet;
      TextView tvPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylet == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentHomeMyCollectBinding((LinearLayout) rootView, btnEdit, topViewgroup,
          tvBook, tvPlaylet, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
