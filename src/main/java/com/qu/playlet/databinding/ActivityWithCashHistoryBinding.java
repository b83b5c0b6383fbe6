/*
 * Binds the activity_with_cash_history layout to typed fields for its history RecyclerView and
 * title bar; the LinearLayout root is also exposed as main. The inflate methods create the view
 * tree and hand it to bind. bind casts the root, then looks up the two children in order and
 * throws at the first one missing.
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

public final class ActivityWithCashHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind sets both from the same cast of the root.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final CommentTitleBar titleBar;

  private ActivityWithCashHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull RecyclerView rvHistory,
      @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.rvHistory = rvHistory;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithCashHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_with_cash_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithCashHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityWithCashHistoryBinding((LinearLayout) rootView, main, rvHistory,
          titleBar);
    }
    // id holds whichever of rv_history or title_bar was tried last before the break. For example,
    // if rv_history is found and title_bar is not, the message names title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
