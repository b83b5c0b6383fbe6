/*
 * Binds the item_with_cash_history layout: a FrameLayout root with two required TextViews,
 * tv_cash_time and tv_cash_title. inflate creates the tree and defers to bind. bind finds both
 * views by id and returns the binding, or throws for the first one missing.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class ItemWithCashHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCashTime;

  @NonNull
  public final TextView tvCashTitle;

  private ItemWithCashHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCashTime, @NonNull TextView tvCashTitle) {
    this.rootView = rootView;
    this.tvCashTime = tvCashTime;
    this.tvCashTitle = tvCashTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithCashHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no parent layout params when it is
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithCashHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching happens through addView rather than the inflater, bind always gets the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_with_cash_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithCashHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_cash_time is checked first; if both views are missing, the break happens there and the
    // error names tv_cash_time.
    missingId: {
      id = R.id.tv_cash_time;
      TextView tvCashTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTime == null) {
        break missingId;
      }

      id = R.id.tv_cash_title;
      TextView tvCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCashTitle == null) {
        break missingId;
      }

      // Both views are non-null here; the cast requires a FrameLayout root.
      return new ItemWithCashHistoryBinding((FrameLayout) rootView, tvCashTime, tvCashTitle);
    }
    // Reached only by the break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
