/*
 * Binds the item_search_result_count layout: a LinearLayout root with a RoundImageView and three
 * TextViews. Both inflate overloads inflate the layout and call bind. bind looks up the four
 * children in turn and builds the binding once all are found; the fields then give direct access
 * to those views.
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

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class ItemSearchResultCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivPlaylet;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvPlayletName;

  @NonNull
  public final TextView tvVideoNum;

  /**
   * Reached only from bind, with every view already checked for null.
   */
  private ItemSearchResultCountBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView ivPlaylet, @NonNull TextView tvComplete,
      @NonNull TextView tvPlayletName, @NonNull TextView tvVideoNum) {
    this.rootView = rootView;
    this.ivPlaylet = ivPlaylet;
    this.tvComplete = tvComplete;
    this.tvPlayletName = tvPlayletName;
    this.tvVideoNum = tvVideoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params to the root; attaching always happens
    // afterward through addView, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_result_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is iv_playlet, tv_complete, tv_playlet_name, tv_videoNum; with tv_complete and
    // tv_videoNum both missing, id still holds tv_complete at the break, so only that one is
    // reported.
    missingId: {
      id = R.id.iv_playlet;
      RoundImageView ivPlaylet = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaylet == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_playlet_name;
      TextView tvPlayletName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayletName == null) {
        break missingId;
      }

      id = R.id.tv_videoNum;
      TextView tvVideoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoNum == null) {
        break missingId;
      }

      // Needs a LinearLayout root, or the cast throws.
      return new ItemSearchResultCountBinding((LinearLayout) rootView, ivPlaylet, tvComplete,
          tvPlayletName, tvVideoNum);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
