/*
 * Binds the fragment_search_result layout: a LinearLayout root and one RecyclerView child found by
 * ID. inflate creates the root without attaching and passes it to bind, which throws a
 * NullPointerException naming search_result_listview if that child is absent.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchResultListview;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchResultListview) {
    this.rootView = rootView;
    this.searchResultListview = searchResultListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent through would make inflate return parent, so the flag is applied
    // separately; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so the list must sit below the root.
      id = R.id.search_result_listview;
      RecyclerView searchResultListview = ViewBindings.findChildViewById(rootView, id);
      if (searchResultListview == null) {
        break missingId;
      }

      // Reached only when the list was found; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentSearchResultBinding((LinearLayout) rootView, searchResultListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
