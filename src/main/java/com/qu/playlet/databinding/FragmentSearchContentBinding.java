/*
 * Binds the fragment_search_content layout, whose NestedScrollView root holds an ImageView, a
 * LinearLayout area and two RecyclerViews. Each inflate overload inflates without attaching,
 * optionally adds the root to parent, then hands it to bind. bind resolves the four children in a
 * fixed order. It either builds the holder or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class FragmentSearchContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final LinearLayout searchContentHistoryArea;

  @NonNull
  public final RecyclerView searchHistoryListview;

  @NonNull
  public final RecyclerView searchRecommentListview;

  private FragmentSearchContentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnDelete, @NonNull LinearLayout searchContentHistoryArea,
      @NonNull RecyclerView searchHistoryListview,
      @NonNull RecyclerView searchRecommentListview) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.searchContentHistoryArea = searchContentHistoryArea;
    this.searchHistoryListview = searchHistoryListview;
    this.searchRecommentListview = searchRecommentListview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own NestedScrollView, which bind needs for its
    // cast; with true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.fragment_search_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_delete, search_content_history_area, search_history_listview,
    // search_recomment_listview; id is updated before each, so breaking out leaves it on the first
    // ID that came back null.
    missingId: {
      id = R.id.btn_delete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.search_content_history_area;
      LinearLayout searchContentHistoryArea = ViewBindings.findChildViewById(rootView, id);
      if (searchContentHistoryArea == null) {
        break missingId;
      }

      id = R.id.search_history_listview;
      RecyclerView searchHistoryListview = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryListview == null) {
        break missingId;
      }

      id = R.id.search_recomment_listview;
      RecyclerView searchRecommentListview = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommentListview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentSearchContentBinding((NestedScrollView) rootView, btnDelete,
          searchContentHistoryArea, searchHistoryListview, searchRecommentListview);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
