/*
 * Holds typed references to the ten id'd views of the layout_playlet_bottom_view layout, whose
 * root must be a FrameLayout. The inflate methods inflate the layout and pass its root to bind,
 * and bind can also be called directly on an existing root. bind looks up each id below the root
 * in turn, throwing a NullPointerException that names the first one not found, and only builds the
 * holder when all ten exist, so every public field is non-null. The declared field types must
 * match the real view classes in the layout, including the RoundImageView and ExpandableTextView
 * widgets.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;

public final class LayoutPlayletBottomViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public fields are final and set only by the private constructor, each holding the view
   * bind found for its id.
   */
  @NonNull
  public final TextView btnNumbers;

  @NonNull
  public final LinearLayout itemPlayCollection;

  @NonNull
  public final TextView itemPlayDetailCollectionCount;

  @NonNull
  public final TextView itemPlayDetailLikeCount;

  /**
   * Typed as ExpandableTextView; a view of another class under this id fails with a
   * ClassCastException at its lookup rather than being reported as missing.
   */
  @NonNull
  public final ExpandableTextView itemPlayDetailSubtitle;

  @NonNull
  public final LinearLayout itemPlayLike;

  @NonNull
  public final ImageView ivPlayletCollectIcon;

  @NonNull
  public final RoundImageView ivPlayletIcon;

  @NonNull
  public final ImageView ivPlayletLikeIcon;

  @NonNull
  public final TextView tvPlayletName;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private LayoutPlayletBottomViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnNumbers, @NonNull LinearLayout itemPlayCollection,
      @NonNull TextView itemPlayDetailCollectionCount, @NonNull TextView itemPlayDetailLikeCount,
      @NonNull ExpandableTextView itemPlayDetailSubtitle, @NonNull LinearLayout itemPlayLike,
      @NonNull ImageView ivPlayletCollectIcon, @NonNull RoundImageView ivPlayletIcon,
      @NonNull ImageView ivPlayletLikeIcon, @NonNull TextView tvPlayletName) {
    this.rootView = rootView;
    this.btnNumbers = btnNumbers;
    this.itemPlayCollection = itemPlayCollection;
    this.itemPlayDetailCollectionCount = itemPlayDetailCollectionCount;
    this.itemPlayDetailLikeCount = itemPlayDetailLikeCount;
    this.itemPlayDetailSubtitle = itemPlayDetailSubtitle;
    this.itemPlayLike = itemPlayLike;
    this.ivPlayletCollectIcon = ivPlayletCollectIcon;
    this.ivPlayletIcon = ivPlayletIcon;
    this.ivPlayletLikeIcon = ivPlayletLikeIcon;
    this.tvPlayletName = tvPlayletName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static LayoutPlayletBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayletBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the returned view is the layout root that bind expects;
    // with true LayoutInflater would return the parent. The parent is passed only for layout
    // params.
    View root = inflater.inflate(R.layout.layout_playlet_bottom_view, parent, false);
    // Attaching happens here by hand; attachToParent true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout containing all ten ids below it; another root type passes the
   * lookups but fails with a ClassCastException at the final cast.
   */
  @NonNull
  public static LayoutPlayletBottomViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly the view that
    // failed; the order is fixed, so if both btn_numbers and tv_playlet_name are absent the
    // message names btn_numbers.
    missingId: {
      id = R.id.btn_numbers;
      TextView btnNumbers = ViewBindings.findChildViewById(rootView, id);
      if (btnNumbers == null) {
        break missingId;
      }

      id = R.id.item_play_collection;
      LinearLayout itemPlayCollection = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayCollection == null) {
        break missingId;
      }

      id = R.id.item_play_detail_collection_count;
      TextView itemPlayDetailCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayDetailCollectionCount == null) {
        break missingId;
      }

      id = R.id.item_play_detail_like_count;
      TextView itemPlayDetailLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayDetailLikeCount == null) {
        break missingId;
      }

      id = R.id.item_play_detail_subtitle;
      ExpandableTextView itemPlayDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.item_play_like;
      LinearLayout itemPlayLike = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayLike == null) {
        break missingId;
      }

      id = R.id.iv_playlet_collect_icon;
      ImageView ivPlayletCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayletCollectIcon == null) {
        break missingId;
      }

      // The iv_playlet_icon id is also looked up in the playlet detail layout as a plain
      // ImageView; lookups are limited to this root, so the two layouts do not interfere.
      id = R.id.iv_playlet_icon;
      RoundImageView ivPlayletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayletIcon == null) {
        break missingId;
      }

      id = R.id.iv_playlet_like_icon;
      ImageView ivPlayletLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayletLikeIcon == null) {
        break missingId;
      }

      id = R.id.tv_playlet_name;
      TextView tvPlayletName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayletName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new LayoutPlayletBottomViewBinding((FrameLayout) rootView, btnNumbers,
          itemPlayCollection, itemPlayDetailCollectionCount, itemPlayDetailLikeCount,
          itemPlayDetailSubtitle, itemPlayLike, ivPlayletCollectIcon, ivPlayletIcon,
          ivPlayletLikeIcon, tvPlayletName);
    }
    // getResourceName turns the int id into its package:type/entry name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
