/*
 * Holds typed references to the views of the activity_about layout, so callers skip repeated id
 * lookups. Both inflate overloads end in bind, and calling bind directly on an existing tree takes
 * the same path: bind resolves each required child and passes them to the private constructor. A
 * missing child makes bind throw, so a returned binding has every field set.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.RoundImageView;
import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCallWe;

  @NonNull
  public final FrameLayout btnCheckUpdate;

  @NonNull
  public final FrameLayout btnPrivacy;

  @NonNull
  public final FrameLayout btnUserAgreen;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnCallWe,
      @NonNull FrameLayout btnCheckUpdate, @NonNull FrameLayout btnPrivacy,
      @NonNull FrameLayout btnUserAgreen, @NonNull RoundImageView ivLogo,
      @NonNull LinearLayout main, @NonNull CommentTitleBar titleBar, @NonNull TextView tvAppName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCallWe = btnCallWe;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnPrivacy = btnPrivacy;
    this.btnUserAgreen = btnUserAgreen;
    this.ivLogo = ivLogo;
    this.main = main;
    this.titleBar = titleBar;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated standalone and left detached, and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when asked. The parent is passed only so the inflater
    // can build layout params for it, and attaching is done by hand below. If attachToParent is
    // true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    // For example, if iv_logo is absent, the message uses the resource name of R.id.iv_logo.
    int id;
    missingId: {
      id = R.id.btn_call_we;
      FrameLayout btnCallWe = ViewBindings.findChildViewById(rootView, id);
      if (btnCallWe == null) {
        break missingId;
      }

      id = R.id.btn_check_update;
      FrameLayout btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      FrameLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_user_agreen;
      FrameLayout btnUserAgreen = ViewBindings.findChildViewById(rootView, id);
      if (btnUserAgreen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RoundImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup. A root that is not a LinearLayout fails here
      // with ClassCastException rather than the missing-view exception.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, btnCallWe, btnCheckUpdate,
          btnPrivacy, btnUserAgreen, ivLogo, main, titleBar, tvAppName, tvVersion);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
