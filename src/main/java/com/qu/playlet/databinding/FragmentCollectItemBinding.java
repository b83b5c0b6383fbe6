/*
 * Binds a LinearLayout-rooted layout, exposing btnEdit, the collectTopView frame, the rvCollect
 * list, smartRefresh and the tvNumbs text as non-null fields. Both inflate overloads end in bind,
 * which resolves five ids in declaration order. It stops at the first null with a
 * NullPointerException naming that id, and otherwise builds the binding through the private
 * constructor.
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

import com.qu.playlet.R;
import com.qu.playlet.playlet.view.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCollectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final FrameLayout collectTopView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvCollect;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvNumbs;

  private FragmentCollectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEdit,
      @NonNull FrameLayout collectTopView, @NonNull RecyclerViewAtViewPager2 rvCollect,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView tvNumbs) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.collectTopView = collectTopView;
    this.rvCollect = rvCollect;
    this.smartRefresh = smartRefresh;
    this.tvNumbs = tvNumbs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.btn_edit and R.id.smart_refresh are also used by FragmentCollectHistoryBinding.
      // Because each lookup is scoped to this rootView's descendants, the shared ids only resolve
      // to views of this layout.
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.collect_top_view;
      FrameLayout collectTopView = ViewBindings.findChildViewById(rootView, id);
      if (collectTopView == null) {
        break missingId;
      }

      id = R.id.rv_collect;
      RecyclerViewAtViewPager2 rvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvCollect == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // Resolved last. If both collect_top_view and tv_numbs are missing, the message names
      // collect_top_view, since the break happens at the first failure and id keeps that value.
      id = R.id.tv_numbs;
      TextView tvNumbs = ViewBindings.findChildViewById(rootView, id);
      if (tvNumbs == null) {
        break missingId;
      }

      // All five views are non-null here. The unchecked root cast is the last way binding can
      // fail, with a ClassCastException if the root is not a LinearLayout.
      return new FragmentCollectItemBinding((LinearLayout) rootView, btnEdit, collectTopView,
          rvCollect, smartRefresh, tvNumbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
