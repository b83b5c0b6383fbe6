/*
 * Binds a LinearLayout-rooted layout and exposes the btnEdit TextView, a RecyclerViewAtViewPager2
 * and a SmartRefreshLayout as non-null fields. inflate produces the tree, and bind resolves
 * btn_edit, rv_history and smart_refresh in that order. The private constructor stores them only
 * when all three are found; otherwise a NullPointerException names the first missing id.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.playlet.view.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentCollectHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final RecyclerViewAtViewPager2 rvHistory;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private FragmentCollectHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEdit,
      @NonNull RecyclerViewAtViewPager2 rvHistory, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.rvHistory = rvHistory;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only lends layout params because inflation never attaches.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_collect_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerViewAtViewPager2 rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // Each lookup searches rootView's descendants on its own, so how rvHistory and smartRefresh
      // are nested does not matter to binding; only the presence of each id does.
      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after every lookup, so a wrong root type gives
      // a ClassCastException rather than the missing-id message.
      return new FragmentCollectHistoryBinding((LinearLayout) rootView, btnEdit, rvHistory,
          smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
