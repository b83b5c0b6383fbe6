/*
 * Binds the splash screen layout to typed references for a background image, an icon, a container
 * and three text views. The layout's root is a FrameLayout. inflate creates the view tree, and
 * bind walks the required ids in a fixed order. bind reuses the root as main and fails with a
 * NullPointerException naming the first id it cannot find. A successful bind always yields all
 * seven references, none of them null.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSplashBg;

  @NonNull
  public final ImageView ivSplashIcon;

  /**
   * Same object as the root: bind assigns the cast root here instead of looking up an id.
   */
  @NonNull
  public final FrameLayout main;

  /**
   * A FrameLayout child found by id, distinct from the FrameLayout root and from main.
   */
  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvVersion;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplashBg,
      @NonNull ImageView ivSplashIcon, @NonNull FrameLayout main,
      @NonNull FrameLayout splashContainer, @NonNull TextView tvAppName, @NonNull TextView tvTips,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivSplashBg = ivSplashBg;
    this.ivSplashIcon = ivSplashIcon;
    this.main = main;
    this.splashContainer = splashContainer;
    this.tvAppName = tvAppName;
    this.tvTips = tvTips;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves the missing view's id in id for the
    // message below.
    missingId: {
      id = R.id.iv_splash_bg;
      ImageView ivSplashBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBg == null) {
        break missingId;
      }

      id = R.id.iv_splash_icon;
      ImageView ivSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashIcon == null) {
        break missingId;
      }

      // The cast happens after the two image lookups but before splash_container is checked, so a
      // root that is not a FrameLayout throws ClassCastException before the remaining ids are
      // examined.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // rootView and main receive the same cast root, so getRoot() and main are interchangeable.
      return new ActivitySplashBinding((FrameLayout) rootView, ivSplashBg, ivSplashIcon, main,
          splashContainer, tvAppName, tvTips, tvVersion);
    }
    // For example, if tv_tips is absent, the earlier lookups have passed, id holds R.id.tv_tips,
    // and the exception reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
