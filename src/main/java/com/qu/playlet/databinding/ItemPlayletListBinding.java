/*
 * Binds the item_playlet_list layout: a LinearLayout root containing two nested LinearLayouts,
 * btn_more and list_view, a RecyclerView rv_list, the start_line view and two TextViews, tv_tag
 * and tv_title. inflate creates the tree and passes it to bind, which looks up the six children in
 * order and builds the holder only when all are present. The RecyclerView is exposed as found;
 * this class sets no adapter or layout manager on it.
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

public final class ItemPlayletListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_more and list_view are typed LinearLayout, so the views with those ids must be
   * LinearLayouts or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final View startLine;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ItemPlayletListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnMore,
      @NonNull LinearLayout listView, @NonNull RecyclerView rvList, @NonNull View startLine,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.listView = listView;
    this.rvList = rvList;
    this.startLine = startLine;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayletListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so inflate returns the item root rather than the parent; the parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.item_playlet_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayletListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // The first null lookup breaks out with id pointing at that child; a layout with btn_more
      // but no list_view reports list_view and never looks for rv_list.
      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.list_view;
      LinearLayout listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six children are known non-null here; the cast still needs a LinearLayout root.
      return new ItemPlayletListBinding((LinearLayout) rootView, btnMore, listView, rvList,
          startLine, tvTag, tvTitle);
    }
    // Builds the message from the resource name, for example package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
