/*
 * Holds typed references to the views of the activity_with_cash layout, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated tree straight to bind. bind looks
 * up eight child views by id in a fixed order and throws at the first one it cannot find, so a
 * binding object exists only when every field is set. The root must be a LinearLayout, because
 * bind casts it to that type.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityWithCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCash;

  @NonNull
  public final LinearLayout tipView;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvUserCash;

  @NonNull
  public final TextView tvUserHistoryCash;

  @NonNull
  public final TextView tvWithCashTime;

  @NonNull
  public final LinearLayout userCashInfo;

  /**
   * Private so that instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private ActivityWithCashBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCash,
      @NonNull LinearLayout tipView, @NonNull CommentTitleBar titleBar, @NonNull View topView,
      @NonNull TextView tvUserCash, @NonNull TextView tvUserHistoryCash,
      @NonNull TextView tvWithCashTime, @NonNull LinearLayout userCashInfo) {
    this.rootView = rootView;
    this.rvCash = rvCash;
    this.tipView = tipView;
    this.titleBar = titleBar;
    this.topView = topView;
    this.tvUserCash = tvUserCash;
    this.tvUserHistoryCash = tvUserHistoryCash;
    this.tvWithCashTime = tvWithCashTime;
    this.userCashInfo = userCashInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build fitting layout params for the root;
    // attach stays false and is done explicitly below, so the inflater returns the layout's own
    // root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_with_cash, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithCashBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.rv_cash;
      RecyclerView rvCash = ViewBindings.findChildViewById(rootView, id);
      if (rvCash == null) {
        break missingId;
      }

      id = R.id.tip_view;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_user_cash;
      TextView tvUserCash = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCash == null) {
        break missingId;
      }

      id = R.id.tv_user_history_cash;
      TextView tvUserHistoryCash = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHistoryCash == null) {
        break missingId;
      }

      id = R.id.tv_with_cash_time;
      TextView tvWithCashTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWithCashTime == null) {
        break missingId;
      }

      id = R.id.user_cash_info;
      LinearLayout userCashInfo = ViewBindings.findChildViewById(rootView, id);
      if (userCashInfo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of any other type throws
      // ClassCastException here, after all eight lookups have passed.
      return new ActivityWithCashBinding((LinearLayout) rootView, rvCash, tipView, titleBar, topView,
          tvUserCash, tvUserHistoryCash, tvWithCashTime, userCashInfo);
    }
    // Reached only through a break, so id still holds the last id tried: if rv_cash and tip_view
    // are found but title_bar is not, id is R.id.title_bar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
