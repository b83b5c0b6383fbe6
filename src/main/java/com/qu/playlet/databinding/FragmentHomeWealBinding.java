/*
 * Gives typed access to the views of the fragment_home_weal layout, whose root is a FrameLayout.
 * The inflate overloads pass the new root to bind. Bind searches for fifteen required views in a
 * fixed order and builds the binding through the private constructor only after all are found.
 * Every public field is therefore non-null for the life of the binding. The first view that cannot
 * be found aborts the lookup with an exception naming its id.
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

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;
import com.qu.playlet.weal.view.EverydayWealView;
import com.qu.playlet.weal.view.LookPlayletWealView;
import com.qu.playlet.weal.view.RookieWealView;

public final class FragmentHomeWealBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the view given to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnGoLogin;

  @NonNull
  public final LinearLayout goldView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final LinearLayout notLoginView;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvUserCash;

  @NonNull
  public final TextView tvUserGold;

  @NonNull
  public final TextView tvWealTips;

  @NonNull
  public final LinearLayout userBlanceView;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final EverydayWealView wealEveryday;

  @NonNull
  public final LookPlayletWealView wealLookplaylet;

  @NonNull
  public final RookieWealView wealRookie;

  @NonNull
  public final FrameLayout wealView;

  /**
   * Private so that instances come only from bind, which calls it once all fifteen views are in
   * hand.
   */
  private FragmentHomeWealBinding(@NonNull FrameLayout rootView, @NonNull TextView btnGoLogin,
      @NonNull LinearLayout goldView, @NonNull ImageView ivLoading,
      @NonNull FrameLayout loadingView, @NonNull LinearLayout notLoginView,
      @NonNull CommentTitleBar titleBar, @NonNull TextView tvUserCash, @NonNull TextView tvUserGold,
      @NonNull TextView tvWealTips, @NonNull LinearLayout userBlanceView, @NonNull View viewBottom,
      @NonNull EverydayWealView wealEveryday, @NonNull LookPlayletWealView wealLookplaylet,
      @NonNull RookieWealView wealRookie, @NonNull FrameLayout wealView) {
    this.rootView = rootView;
    this.btnGoLogin = btnGoLogin;
    this.goldView = goldView;
    this.ivLoading = ivLoading;
    this.loadingView = loadingView;
    this.notLoginView = notLoginView;
    this.titleBar = titleBar;
    this.tvUserCash = tvUserCash;
    this.tvUserGold = tvUserGold;
    this.tvWealTips = tvWealTips;
    this.userBlanceView = userBlanceView;
    this.viewBottom = viewBottom;
    this.wealEveryday = wealEveryday;
    this.wealLookplaylet = wealLookplaylet;
    this.wealRookie = wealRookie;
    this.wealView = wealView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWealBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root even when
    // parent is given. Parent then only supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_home_weal, parent, false);
    // Attaching is done by hand here, so a null parent with attachToParent true fails at addView
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWealBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block serves as an early exit: any null lookup breaks to the code after it
    // while id still holds the id just searched. For example, if gold_view is absent, btnGoLogin
    // is found first, then the break leaves id as R.id.gold_view and the remaining thirteen views
    // are never searched.
    missingId: {
      id = R.id.btn_go_login;
      TextView btnGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLogin == null) {
        break missingId;
      }

      id = R.id.gold_view;
      LinearLayout goldView = ViewBindings.findChildViewById(rootView, id);
      if (goldView == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.not_login_view;
      LinearLayout notLoginView = ViewBindings.findChildViewById(rootView, id);
      if (notLoginView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_user_cash;
      TextView tvUserCash = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCash == null) {
        break missingId;
      }

      id = R.id.tv_user_gold;
      TextView tvUserGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGold == null) {
        break missingId;
      }

      id = R.id.tv_weal_tips;
      TextView tvWealTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWealTips == null) {
        break missingId;
      }

      id = R.id.user_blance_view;
      LinearLayout userBlanceView = ViewBindings.findChildViewById(rootView, id);
      if (userBlanceView == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // Unlike the other lookups, this one accepts any View subclass, so only the view's absence,
      // not its class, can make it fail.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.weal_everyday;
      EverydayWealView wealEveryday = ViewBindings.findChildViewById(rootView, id);
      if (wealEveryday == null) {
        break missingId;
      }

      id = R.id.weal_lookplaylet;
      LookPlayletWealView wealLookplaylet = ViewBindings.findChildViewById(rootView, id);
      if (wealLookplaylet == null) {
        break missingId;
      }

      id = R.id.weal_rookie;
      RookieWealView wealRookie = ViewBindings.findChildViewById(rootView, id);
      if (wealRookie == null) {
        break missingId;
      }

      id = R.id.weal_view;
      FrameLayout wealView = ViewBindings.findChildViewById(rootView, id);
      if (wealView == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast of rootView to FrameLayout is the
      // last step that can fail.
      return new FragmentHomeWealBinding((FrameLayout) rootView, btnGoLogin, goldView, ivLoading,
          loadingView, notLoginView, titleBar, tvUserCash, tvUserGold, tvWealTips, userBlanceView,
          viewBottom, wealEveryday, wealLookplaylet, wealRookie, wealView);
    }
    // getResourceName maps the failing id back to its package-qualified name, for example
    // com.qu.playlet:id/gold_view, so the message says which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return of bind true: callers never receive a null or partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
