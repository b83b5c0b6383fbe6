/*
 * Binds the share screen layout to typed references for a code image, a user list, a title bar and
 * a text view. The layout's root is a FrameLayout. bind looks up five children by id in a fixed
 * order and stops at the first one absent, throwing a NullPointerException that names it.
 * Otherwise it builds the object through the private constructor. inflate only produces the view
 * tree and defers to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCode;

  /**
   * Unlike in the other screens, this is not the root: it is a LinearLayout found beneath the
   * FrameLayout root by the id main, so it is a different object from what getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvRegist;

  private ActivityShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCode,
      @NonNull LinearLayout main, @NonNull RecyclerView rvUserList,
      @NonNull CommentTitleBar titleBar, @NonNull TextView tvRegist) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.main = main;
    this.rvUserList = rvUserList;
    this.titleBar = titleBar;
    this.tvRegist = tvRegist;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so on a break it names the first absent view in this
    // order: iv_code, main, rv_user_list, title_bar, tv_regist.
    missingId: {
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.main;
      // main is looked up like any other child here, so a layout lacking that id fails binding
      // even though the root exists.
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_regist;
      TextView tvRegist = ViewBindings.findChildViewById(rootView, id);
      if (tvRegist == null) {
        break missingId;
      }

      // Only the root is cast; a root that is not a FrameLayout throws ClassCastException, but
      // only after all five lookups have succeeded.
      return new ActivityShareBinding((FrameLayout) rootView, ivCode, main, rvUserList, titleBar,
          tvRegist);
    }
    // For example, if rv_user_list is absent, id still holds R.id.rv_user_list, and its resource
    // name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
