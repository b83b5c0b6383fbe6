/*
 * Gives typed access to the item_drama_episode layout, whose root is an AspectRatioFrameLayout
 * with a TextView and an ImageView beneath it. inflate loads the layout and passes its root to
 * bind. bind checks both children by id and either builds the binding or throws, naming the
 * missing id.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;

public final class ItemDramaEpisodeBinding implements ViewBinding {
  /**
   * Typed as AspectRatioFrameLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final AspectRatioFrameLayout rootView;

  @NonNull
  public final TextView itemDramaEpisode;

  @NonNull
  public final ImageView ivPlaying;

  private ItemDramaEpisodeBinding(@NonNull AspectRatioFrameLayout rootView,
      @NonNull TextView itemDramaEpisode, @NonNull ImageView ivPlaying) {
    this.rootView = rootView;
    this.itemDramaEpisode = itemDramaEpisode;
    this.ivPlaying = ivPlaying;
  }

  @Override
  @NonNull
  public AspectRatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drama_episode, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaEpisodeBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_drama_episode;
      TextView itemDramaEpisode = ViewBindings.findChildViewById(rootView, id);
      if (itemDramaEpisode == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView ivPlaying = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaying == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is an AspectRatioFrameLayout.
      return new ItemDramaEpisodeBinding((AspectRatioFrameLayout) rootView, itemDramaEpisode,
          ivPlaying);
    }
    // If item_drama_episode is missing, id is still that value, so the message names it and
    // iv_playing is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
