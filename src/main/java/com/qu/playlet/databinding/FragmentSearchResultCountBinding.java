/*
 * Binds the fragment_search_result_count layout, where the LinearLayout root is also exposed as
 * mainView and one RecyclerView is found by ID. bind casts the root first, then looks up
 * search_result_listview. It either builds the holder or throws a NullPointerException naming that
 * ID.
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

public final class FragmentSearchResultCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RecyclerView searchResultListview;

  private FragmentSearchResultCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainView, @NonNull RecyclerView searchResultListview) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.searchResultListview = searchResultListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so root is this layout's LinearLayout; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_search_result_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultCountBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException even
    // when the list is present.
    LinearLayout mainView = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.search_result_listview;
      RecyclerView searchResultListview = ViewBindings.findChildViewById(rootView, id);
      if (searchResultListview == null) {
        break missingId;
      }

      // The same view goes in as root and mainView, so getRoot() and mainView are one object.
      return new FragmentSearchResultCountBinding(mainView, mainView, searchResultListview);
    }
    // Only search_result_listview can be missing here, so id always holds that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
