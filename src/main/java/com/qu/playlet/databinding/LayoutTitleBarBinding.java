/*
 * Inflates or binds the title bar layout and exposes its back buttons, search box, tab strip,
 * title texts and ConstraintLayout groups as non-null fields. Both inflate overloads hand the
 * inflated view to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The root must be a LinearLayout, and
 * getRoot returns that same object.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.collect.TabLayoutView;

/**
 * 通用标题栏
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a layout whose root is any other type fails with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 关闭/后退
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView btnBlackBack;

  @NonNull
  public final ImageView btnClear;

  /**
   * 确认搜索
   */
  @NonNull
  public final TextView btnTitleSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * 带搜索
   */
  @NonNull
  public final LinearLayout searchGroup;

  /**
   * This and the other Group fields are ConstraintLayout Groups, so setting a Group's visibility
   * applies to every view it references.
   */
  @NonNull
  public final Group searchView;

  @NonNull
  public final Group tabView;

  @NonNull
  public final Group titleRightView;

  /**
   * 带Tab
   */
  @NonNull
  public final TabLayoutView titleTabLayout;

  @NonNull
  public final Group titleView;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after it has checked every argument against null.
   */
  private LayoutTitleBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull ImageView btnBlackBack, @NonNull ImageView btnClear,
      @NonNull TextView btnTitleSearch, @NonNull EditText etSearch,
      @NonNull LinearLayout searchGroup, @NonNull Group searchView, @NonNull Group tabView,
      @NonNull Group titleRightView, @NonNull TabLayoutView titleTabLayout,
      @NonNull Group titleView, @NonNull TextView tvRightTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBlackBack = btnBlackBack;
    this.btnClear = btnClear;
    this.btnTitleSearch = btnTitleSearch;
    this.etSearch = etSearch;
    this.searchGroup = searchGroup;
    this.searchView = searchView;
    this.tabView = tabView;
    this.titleRightView = titleRightView;
    this.titleTabLayout = titleTabLayout;
    this.titleView = titleView;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand. With true, LayoutInflater returns the parent
    // instead of the layout root, and bind would search and cast the wrong view. A true
    // attachToParent therefore needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // absent.
    int id;
    // Each lookup breaks out of this labeled block on its first null, and the constructor runs
    // only when all thirteen children are found. Example: if btn_clear is missing, id still equals
    // R.id.btn_clear and the message reports that name, even if later views are also absent.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth below the root.
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_black_back;
      ImageView btnBlackBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlackBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_title_search;
      TextView btnTitleSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_group;
      LinearLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_view;
      Group searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tab_view;
      Group tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.title_right_view;
      Group titleRightView = ViewBindings.findChildViewById(rootView, id);
      if (titleRightView == null) {
        break missingId;
      }

      id = R.id.title_tab_layout;
      TabLayoutView titleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      Group titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitleBarBinding((LinearLayout) rootView, btnBack, btnBlackBack, btnClear,
          btnTitleSearch, etSearch, searchGroup, searchView, tabView, titleRightView,
          titleTabLayout, titleView, tvRightTitle, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
