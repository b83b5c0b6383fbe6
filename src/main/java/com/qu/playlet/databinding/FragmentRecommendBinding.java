/*
 * Binds the fragment_recommend layout, whose FrameLayout root doubles as the homeRecommend view
 * and contains one looked-up FrameLayout child, fl_container. inflate produces the root, and bind
 * checks only that child, throwing a NullPointerException naming its ID when it is absent.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout homeRecommend;

  private FragmentRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout homeRecommend) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.homeRecommend = homeRecommend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root itself; attaching
    // to parent happens separately below and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      // ViewBindings.findChildViewById searches beneath rootView but not rootView itself, so
      // fl_container must be a descendant.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root layout itself is the home_recommend view.
      FrameLayout homeRecommend = (FrameLayout) rootView;

      // getRoot() and homeRecommend return the same object; the cast just above throws
      // ClassCastException, rather than the missing-ID error, when the root is not a FrameLayout.
      return new FragmentRecommendBinding((FrameLayout) rootView, flContainer, homeRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
