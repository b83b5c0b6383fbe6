/*
 * Binds the screen listing collected user information to typed references. Its root is a
 * LinearLayout. The binding holds four FrameLayout entries, a title bar and a tip text. inflate
 * builds the tree, and bind fetches each child by id in a fixed order and reuses the root as main.
 * bind returns a complete binding or throws a NullPointerException naming the first id it could
 * not find.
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

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityUserInfoCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four FrameLayout entries, btnDeviceInfo, btnPackagenameInfo, btnUseInfo and btnUserInfo,
   * are each required; bind checks them in this declaration order.
   */
  @NonNull
  public final FrameLayout btnDeviceInfo;

  @NonNull
  public final FrameLayout btnPackagenameInfo;

  @NonNull
  public final FrameLayout btnUseInfo;

  @NonNull
  public final FrameLayout btnUserInfo;

  /**
   * The root itself, cast to LinearLayout in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvCollectTips;

  private ActivityUserInfoCollectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnDeviceInfo, @NonNull FrameLayout btnPackagenameInfo,
      @NonNull FrameLayout btnUseInfo, @NonNull FrameLayout btnUserInfo,
      @NonNull LinearLayout main, @NonNull CommentTitleBar titleBar,
      @NonNull TextView tvCollectTips) {
    this.rootView = rootView;
    this.btnDeviceInfo = btnDeviceInfo;
    this.btnPackagenameInfo = btnPackagenameInfo;
    this.btnUseInfo = btnUseInfo;
    this.btnUserInfo = btnUserInfo;
    this.main = main;
    this.titleBar = titleBar;
    this.tvCollectTips = tvCollectTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params during inflation, and attachment happens only through
    // addView; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, id is overwritten with the id being searched, so the value left after a
    // break identifies the failing view.
    missingId: {
      id = R.id.btn_device_info;
      FrameLayout btnDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceInfo == null) {
        break missingId;
      }

      id = R.id.btn_packagename_info;
      FrameLayout btnPackagenameInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnPackagenameInfo == null) {
        break missingId;
      }

      id = R.id.btn_use_info;
      FrameLayout btnUseInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUseInfo == null) {
        break missingId;
      }

      id = R.id.btn_user_info;
      FrameLayout btnUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfo == null) {
        break missingId;
      }

      // No lookup and no id change here; a root that is not a LinearLayout throws
      // ClassCastException after the four entries are found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_collect_tips;
      TextView tvCollectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTips == null) {
        break missingId;
      }

      // The same cast root goes to rootView and main, so getRoot() and main refer to one view.
      return new ActivityUserInfoCollectBinding((LinearLayout) rootView, btnDeviceInfo,
          btnPackagenameInfo, btnUseInfo, btnUserInfo, main, titleBar, tvCollectTips);
    }
    // For example, if btn_use_info is absent, the checks for btn_device_info and
    // btn_packagename_info have passed, id holds R.id.btn_use_info, and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
