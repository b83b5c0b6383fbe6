/*
 * Binds the story_view_reader_banner layout, whose FrameLayout root holds one required
 * FrameLayout, flBannerContainer, exposed as a public field so callers can place content inside
 * it. inflate creates the tree and passes it to bind, which looks the container up by id and
 * builds the binding.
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

public final class StoryViewReaderBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBannerContainer;

  private StoryViewReaderBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBannerContainer) {
    this.rootView = rootView;
    this.flBannerContainer = flBannerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryViewReaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryViewReaderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens through addView, so a null
    // parent with attachToParent set to true is not allowed.
    View root = inflater.inflate(R.layout.story_view_reader_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryViewReaderBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_banner_container;
      FrameLayout flBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBannerContainer == null) {
        break missingId;
      }

      return new StoryViewReaderBannerBinding((FrameLayout) rootView, flBannerContainer);
    }
    // Reached only when the container lookup returns null; the id is turned into its resource name
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
