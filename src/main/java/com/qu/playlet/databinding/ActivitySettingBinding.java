/*
 * Binds the settings screen layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by id and passes
 * them all, together with the root, to the private constructor. The resulting object only holds
 * those references. The root must be a FrameLayout, and it is exposed twice, through getRoot and
 * through the main field. If any required child is absent, binding stops with a
 * NullPointerException naming that id, so a caller gets either a fully populated binding or none.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; bind passes the same view object here and to
   * main.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnChangeNight;

  @NonNull
  public final FrameLayout btnClearCache;

  @NonNull
  public final FrameLayout btnLoginOut;

  /**
   * One of two SwitchCompat fields, the other being isOpenTeenager; a view with this id of any
   * other class fails in bind with ClassCastException rather than a null check.
   */
  @NonNull
  public final SwitchCompat btnNightXt;

  @NonNull
  public final TextView btnRegistUser;

  @NonNull
  public final FrameLayout btnSettingThirdparty;

  @NonNull
  public final FrameLayout btnTeenager;

  @NonNull
  public final FrameLayout btnUserCollect;

  @NonNull
  public final SwitchCompat isOpenTeenager;

  /**
   * Not a looked-up child: bind fills it with the root view itself, cast to FrameLayout, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final CommentTitleBar titleBar;

  private ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnChangeNight, @NonNull FrameLayout btnClearCache,
      @NonNull FrameLayout btnLoginOut, @NonNull SwitchCompat btnNightXt,
      @NonNull TextView btnRegistUser, @NonNull FrameLayout btnSettingThirdparty,
      @NonNull FrameLayout btnTeenager, @NonNull FrameLayout btnUserCollect,
      @NonNull SwitchCompat isOpenTeenager, @NonNull FrameLayout main,
      @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.btnChangeNight = btnChangeNight;
    this.btnClearCache = btnClearCache;
    this.btnLoginOut = btnLoginOut;
    this.btnNightXt = btnNightXt;
    this.btnRegistUser = btnRegistUser;
    this.btnSettingThirdparty = btnSettingThirdparty;
    this.btnTeenager = btnTeenager;
    this.btnUserCollect = btnUserCollect;
    this.isOpenTeenager = isOpenTeenager;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while attachment is left to the explicit addView below; attachToParent true needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching, so a break out of this block leaves id
    // naming the first required view that was absent; when several are missing, the order of the
    // checks decides which one is reported.
    missingId: {
      id = R.id.btn_change_night;
      // Returns null when no view under rootView carries this id; a view that has the id but is of
      // another class fails at this assignment with ClassCastException instead.
      FrameLayout btnChangeNight = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNight == null) {
        break missingId;
      }

      id = R.id.btn_clear_cache;
      FrameLayout btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_login_out;
      FrameLayout btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.btn_night_xt;
      SwitchCompat btnNightXt = ViewBindings.findChildViewById(rootView, id);
      if (btnNightXt == null) {
        break missingId;
      }

      id = R.id.btn_regist_user;
      TextView btnRegistUser = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistUser == null) {
        break missingId;
      }

      id = R.id.btn_setting_thirdparty;
      FrameLayout btnSettingThirdparty = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingThirdparty == null) {
        break missingId;
      }

      id = R.id.btn_teenager;
      FrameLayout btnTeenager = ViewBindings.findChildViewById(rootView, id);
      if (btnTeenager == null) {
        break missingId;
      }

      id = R.id.btn_user_collect;
      FrameLayout btnUserCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnUserCollect == null) {
        break missingId;
      }

      id = R.id.is_open_teenager;
      SwitchCompat isOpenTeenager = ViewBindings.findChildViewById(rootView, id);
      if (isOpenTeenager == null) {
        break missingId;
      }

      // No id is set here because main is the root itself; a root that is not a FrameLayout throws
      // ClassCastException at this point.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and main refer to one object.
      return new ActivitySettingBinding((FrameLayout) rootView, btnChangeNight, btnClearCache,
          btnLoginOut, btnNightXt, btnRegistUser, btnSettingThirdparty, btnTeenager,
          btnUserCollect, isOpenTeenager, main, titleBar);
    }
    // Reached only through a break. For example, if btn_change_night is found but btn_clear_cache
    // is absent, id still holds R.id.btn_clear_cache, and its resource name, in package:id/entry
    // form, ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
