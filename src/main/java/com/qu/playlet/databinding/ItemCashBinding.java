/*
 * Binds the item_cash layout: a LinearLayout root containing a LinearLayout cash_view and three
 * TextViews. inflate yields the unattached root, optionally added to parent. bind then looks up
 * cash_view, some_id, tv_money and tv_percent in that order, building the holder or throwing a
 * NullPointerException naming the first missing ID.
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

public final class ItemCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cashView;

  @NonNull
  public final TextView someId;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPercent;

  private ItemCashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cashView,
      @NonNull TextView someId, @NonNull TextView tvMoney, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.cashView = cashView;
    this.someId = someId;
    this.tvMoney = tvMoney;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is this layout's own LinearLayout; with
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cash_view is a LinearLayout beneath the root and separate from it, since findChildViewById
      // skips rootView.
      id = R.id.cash_view;
      LinearLayout cashView = ViewBindings.findChildViewById(rootView, id);
      if (cashView == null) {
        break missingId;
      }

      id = R.id.some_id;
      TextView someId = ViewBindings.findChildViewById(rootView, id);
      if (someId == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemCashBinding((LinearLayout) rootView, cashView, someId, tvMoney, tvPercent);
    }
    // id still holds the ID of the lookup that broke out, which becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
