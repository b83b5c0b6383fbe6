/*
 * Binds the fragment_works layout: a FrameLayout root holding a LinearLayout main_view and two
 * RecyclerViews, rv_episode and rv_episode_divide. Both inflate overloads end in bind, which
 * resolves the three children in that order. It returns the holder, or throws a
 * NullPointerException naming the first one not found.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class FragmentWorksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final RecyclerView rvEpisodeDivide;

  private FragmentWorksBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout mainView,
      @NonNull RecyclerView rvEpisode, @NonNull RecyclerView rvEpisodeDivide) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.rvEpisode = rvEpisode;
    this.rvEpisodeDivide = rvEpisodeDivide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so root is the FrameLayout that bind casts; a true attachToParent
    // then needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // main_view here is a LinearLayout below the root, not the root itself, since
      // findChildViewById skips rootView.
      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rv_episode;
      RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.rv_episode_divide;
      RecyclerView rvEpisodeDivide = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodeDivide == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentWorksBinding((FrameLayout) rootView, mainView, rvEpisode, rvEpisodeDivide);
    }
    // id names the first lookup that returned null; later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
