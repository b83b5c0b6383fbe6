/*
 * Wraps an inflated layout_rookie_weal_view hierarchy, whose root must be a LinearLayout, and
 * exposes 33 of its descendant views as final fields so callers skip repeated lookups by ID.
 * Callers reach an instance only through the static methods. Either inflate variant builds the
 * hierarchy and passes its root to bind, or bind is called directly on a root inflated elsewhere.
 * bind resolves every field before the private constructor runs, so an instance either holds all
 * 33 views or is never built. After construction the class only holds references; it sets no
 * listeners, text or adapters.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.core.widget.AspectRatioFrameLayout;
import com.qu.playlet.R;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing this layout's
 * concrete type.
 */
public final class LayoutRookieWealViewBinding implements ViewBinding {
  /**
   * The root of the layout, kept private and reached through getRoot, which narrows the return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnGoPlayletView;

  @NonNull
  public final TextView btnRookieGoPlay;

  @NonNull
  public final ConstraintLayout btnRookieLotto;

  @NonNull
  public final TextView btnRookieSign;

  @NonNull
  public final ConstraintLayout btnSignView;

  /**
   * Typed as plain View, so only View methods are available without a cast; leftCornerView and
   * rightCornerView are typed the same way.
   */
  @NonNull
  public final View centerCornerView;

  @NonNull
  public final ConstraintLayout goPlayletTaskView;

  /**
   * One of three ImageViews named one, three and two; bind looks them up in that name order, not
   * in numeric order.
   */
  @NonNull
  public final ImageView ivRookieOneTaskt;

  @NonNull
  public final ImageView ivRookieThreeTaskt;

  @NonNull
  public final ImageView ivRookieTwoTaskt;

  @NonNull
  public final View leftCornerView;

  /**
   * One of three AspectRatioFrameLayout fields; bind looks them up in the order center, left,
   * right.
   */
  @NonNull
  public final AspectRatioFrameLayout progerssCenterView;

  @NonNull
  public final AspectRatioFrameLayout progerssLeftView;

  @NonNull
  public final AspectRatioFrameLayout progerssRightView;

  @NonNull
  public final View rightCornerView;

  /**
   * This class sets neither an adapter nor a layout manager on this RecyclerView; callers attach
   * both.
   */
  @NonNull
  public final RecyclerView rvRookieSign;

  @NonNull
  public final TextView tvCurrentgold;

  @NonNull
  public final TextView tvRookieLottoStatus;

  @NonNull
  public final TextView tvRookieTaskTitle;

  @NonNull
  public final TextView tvUserDrawMaxGold;

  @NonNull
  public final TextView tvUserDrawMoneyWelfaredesc;

  @NonNull
  public final TextView tvUserDrawMoneyWelfarename;

  @NonNull
  public final TextView tvUserLimitTimeWelfaredesc;

  @NonNull
  public final TextView tvUserLimitTimeWelfarename;

  @NonNull
  public final TextView tvUserReceivegold;

  @NonNull
  public final TextView tvUserWatchVideoWelfaredesc;

  @NonNull
  public final TextView tvUserWatchVideoWelfarename;

  @NonNull
  public final TextView tvWatchVideoOneProgerssGold;

  @NonNull
  public final TextView tvWatchVideoOneProgerssStatus;

  @NonNull
  public final TextView tvWatchVideoThreeProgerssGold;

  @NonNull
  public final TextView tvWatchVideoThreeProgerssStatus;

  @NonNull
  public final TextView tvWatchVideoTwoProgerssGold;

  @NonNull
  public final TextView tvWatchVideoTwoProgerssStatus;

  private LayoutRookieWealViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnGoPlayletView, @NonNull TextView btnRookieGoPlay,
      @NonNull ConstraintLayout btnRookieLotto, @NonNull TextView btnRookieSign,
      @NonNull ConstraintLayout btnSignView, @NonNull View centerCornerView,
      @NonNull ConstraintLayout goPlayletTaskView, @NonNull ImageView ivRookieOneTaskt,
      @NonNull ImageView ivRookieThreeTaskt, @NonNull ImageView ivRookieTwoTaskt,
      @NonNull View leftCornerView, @NonNull AspectRatioFrameLayout progerssCenterView,
      @NonNull AspectRatioFrameLayout progerssLeftView,
      @NonNull AspectRatioFrameLayout progerssRightView, @NonNull View rightCornerView,
      @NonNull RecyclerView rvRookieSign, @NonNull TextView tvCurrentgold,
      @NonNull TextView tvRookieLottoStatus, @NonNull TextView tvRookieTaskTitle,
      @NonNull TextView tvUserDrawMaxGold, @NonNull TextView tvUserDrawMoneyWelfaredesc,
      @NonNull TextView tvUserDrawMoneyWelfarename, @NonNull TextView tvUserLimitTimeWelfaredesc,
      @NonNull TextView tvUserLimitTimeWelfarename, @NonNull TextView tvUserReceivegold,
      @NonNull TextView tvUserWatchVideoWelfaredesc, @NonNull TextView tvUserWatchVideoWelfarename,
      @NonNull TextView tvWatchVideoOneProgerssGold,
      @NonNull TextView tvWatchVideoOneProgerssStatus,
      @NonNull TextView tvWatchVideoThreeProgerssGold,
      @NonNull TextView tvWatchVideoThreeProgerssStatus,
      @NonNull TextView tvWatchVideoTwoProgerssGold,
      @NonNull TextView tvWatchVideoTwoProgerssStatus) {
    this.rootView = rootView;
    this.btnGoPlayletView = btnGoPlayletView;
    this.btnRookieGoPlay = btnRookieGoPlay;
    this.btnRookieLotto = btnRookieLotto;
    this.btnRookieSign = btnRookieSign;
    this.btnSignView = btnSignView;
    this.centerCornerView = centerCornerView;
    this.goPlayletTaskView = goPlayletTaskView;
    this.ivRookieOneTaskt = ivRookieOneTaskt;
    this.ivRookieThreeTaskt = ivRookieThreeTaskt;
    this.ivRookieTwoTaskt = ivRookieTwoTaskt;
    this.leftCornerView = leftCornerView;
    this.progerssCenterView = progerssCenterView;
    this.progerssLeftView = progerssLeftView;
    this.progerssRightView = progerssRightView;
    this.rightCornerView = rightCornerView;
    this.rvRookieSign = rvRookieSign;
    this.tvCurrentgold = tvCurrentgold;
    this.tvRookieLottoStatus = tvRookieLottoStatus;
    this.tvRookieTaskTitle = tvRookieTaskTitle;
    this.tvUserDrawMaxGold = tvUserDrawMaxGold;
    this.tvUserDrawMoneyWelfaredesc = tvUserDrawMoneyWelfaredesc;
    this.tvUserDrawMoneyWelfarename = tvUserDrawMoneyWelfarename;
    this.tvUserLimitTimeWelfaredesc = tvUserLimitTimeWelfaredesc;
    this.tvUserLimitTimeWelfarename = tvUserLimitTimeWelfarename;
    this.tvUserReceivegold = tvUserReceivegold;
    this.tvUserWatchVideoWelfaredesc = tvUserWatchVideoWelfaredesc;
    this.tvUserWatchVideoWelfarename = tvUserWatchVideoWelfarename;
    this.tvWatchVideoOneProgerssGold = tvWatchVideoOneProgerssGold;
    this.tvWatchVideoOneProgerssStatus = tvWatchVideoOneProgerssStatus;
    this.tvWatchVideoThreeProgerssGold = tvWatchVideoThreeProgerssGold;
    this.tvWatchVideoThreeProgerssStatus = tvWatchVideoThreeProgerssStatus;
    this.tvWatchVideoTwoProgerssGold = tvWatchVideoTwoProgerssGold;
    this.tvWatchVideoTwoProgerssStatus = tvWatchVideoTwoProgerssStatus;
  }

  /**
   * Returns the same LinearLayout that was handed to bind; callers add this view to a parent or a
   * window.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout_ attributes on the XML root are not turned into
   * LayoutParams; the caller supplies them when adding the root, and nothing is attached here.
   */
  @NonNull
  public static LayoutRookieWealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutRookieWealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build LayoutParams for the
    // root from the parent's type. With true, the inflater would return parent instead of the new
    // root, and bind would then receive the wrong view, so attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_rookie_weal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any required ID, bind throws here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds the required IDs beneath it.
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static LayoutRookieWealViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the code after the block only with id still holding the ID that was not found.
    missingId: {
      // The lookups run in alphabetical order of ID name, and that order decides which ID is
      // reported when several are missing. For example, if both rv_rookie_sign and tv_currentgold
      // are absent, the checks stop at rv_rookie_sign, and that is the ID named.
      id = R.id.btn_go_playlet_view;
      // The generic result is cast to the declared type at this assignment, so if the view under
      // this ID has a different type, the ClassCastException is thrown here rather than later.
      ConstraintLayout btnGoPlayletView = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPlayletView == null) {
        break missingId;
      }

      id = R.id.btn_rookie_go_play;
      TextView btnRookieGoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnRookieGoPlay == null) {
        break missingId;
      }

      id = R.id.btn_rookie_lotto;
      ConstraintLayout btnRookieLotto = ViewBindings.findChildViewById(rootView, id);
      if (btnRookieLotto == null) {
        break missingId;
      }

      id = R.id.btn_rookie_sign;
      TextView btnRookieSign = ViewBindings.findChildViewById(rootView, id);
      if (btnRookieSign == null) {
        break missingId;
      }

      id = R.id.btn_sign_view;
      ConstraintLayout btnSignView = ViewBindings.findChildViewById(rootView, id);
      if (btnSignView == null) {
        break missingId;
      }

      id = R.id.center_corner_view;
      View centerCornerView = ViewBindings.findChildViewById(rootView, id);
      if (centerCornerView == null) {
        break missingId;
      }

      id = R.id.go_playlet_task_view;
      ConstraintLayout goPlayletTaskView = ViewBindings.findChildViewById(rootView, id);
      if (goPlayletTaskView == null) {
        break missingId;
      }

      id = R.id.iv_rookie_one_taskt;
      ImageView ivRookieOneTaskt = ViewBindings.findChildViewById(rootView, id);
      if (ivRookieOneTaskt == null) {
        break missingId;
      }

      id = R.id.iv_rookie_three_taskt;
      ImageView ivRookieThreeTaskt = ViewBindings.findChildViewById(rootView, id);
      if (ivRookieThreeTaskt == null) {
        break missingId;
      }

      id = R.id.iv_rookie_two_taskt;
      ImageView ivRookieTwoTaskt = ViewBindings.findChildViewById(rootView, id);
      if (ivRookieTwoTaskt == null) {
        break missingId;
      }

      id = R.id.left_corner_view;
      View leftCornerView = ViewBindings.findChildViewById(rootView, id);
      if (leftCornerView == null) {
        break missingId;
      }

      id = R.id.progerss_center_view;
      AspectRatioFrameLayout progerssCenterView = ViewBindings.findChildViewById(rootView, id);
      if (progerssCenterView == null) {
        break missingId;
      }

      id = R.id.progerss_left_view;
      AspectRatioFrameLayout progerssLeftView = ViewBindings.findChildViewById(rootView, id);
      if (progerssLeftView == null) {
        break missingId;
      }

      id = R.id.progerss_right_view;
      AspectRatioFrameLayout progerssRightView = ViewBindings.findChildViewById(rootView, id);
      if (progerssRightView == null) {
        break missingId;
      }

      id = R.id.right_corner_view;
      View rightCornerView = ViewBindings.findChildViewById(rootView, id);
      if (rightCornerView == null) {
        break missingId;
      }

      id = R.id.rv_rookie_sign;
      RecyclerView rvRookieSign = ViewBindings.findChildViewById(rootView, id);
      if (rvRookieSign == null) {
        break missingId;
      }

      id = R.id.tv_currentgold;
      TextView tvCurrentgold = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentgold == null) {
        break missingId;
      }

      id = R.id.tv_rookie_lotto_status;
      TextView tvRookieLottoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRookieLottoStatus == null) {
        break missingId;
      }

      id = R.id.tv_rookie_task_title;
      TextView tvRookieTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRookieTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_draw_max_gold;
      TextView tvUserDrawMaxGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDrawMaxGold == null) {
        break missingId;
      }

      id = R.id.tv_user_draw_money_welfaredesc;
      TextView tvUserDrawMoneyWelfaredesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDrawMoneyWelfaredesc == null) {
        break missingId;
      }

      id = R.id.tv_user_draw_money_welfarename;
      TextView tvUserDrawMoneyWelfarename = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDrawMoneyWelfarename == null) {
        break missingId;
      }

      id = R.id.tv_user_limit_time_welfaredesc;
      TextView tvUserLimitTimeWelfaredesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLimitTimeWelfaredesc == null) {
        break missingId;
      }

      id = R.id.tv_user_limit_time_welfarename;
      TextView tvUserLimitTimeWelfarename = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLimitTimeWelfarename == null) {
        break missingId;
      }

      id = R.id.tv_user_receivegold;
      TextView tvUserReceivegold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserReceivegold == null) {
        break missingId;
      }

      id = R.id.tv_user_watch_video_welfaredesc;
      TextView tvUserWatchVideoWelfaredesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWatchVideoWelfaredesc == null) {
        break missingId;
      }

      id = R.id.tv_user_watch_video_welfarename;
      TextView tvUserWatchVideoWelfarename = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWatchVideoWelfarename == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_one_progerss_gold;
      TextView tvWatchVideoOneProgerssGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideoOneProgerssGold == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_one_progerss_status;
      TextView tvWatchVideoOneProgerssStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideoOneProgerssStatus == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_three_progerss_gold;
      TextView tvWatchVideoThreeProgerssGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideoThreeProgerssGold == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_three_progerss_status;
      TextView tvWatchVideoThreeProgerssStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideoThreeProgerssStatus == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_two_progerss_gold;
      TextView tvWatchVideoTwoProgerssGold = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideoTwoProgerssGold == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_two_progerss_status;
      TextView tvWatchVideoTwoProgerssStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchVideoTwoProgerssStatus == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The cast still requires rootView to be a
      // LinearLayout; any other root type throws ClassCastException even though every child was
      // found.
      return new LayoutRookieWealViewBinding((LinearLayout) rootView, btnGoPlayletView,
          btnRookieGoPlay, btnRookieLotto, btnRookieSign, btnSignView, centerCornerView,
          goPlayletTaskView, ivRookieOneTaskt, ivRookieThreeTaskt, ivRookieTwoTaskt,
          leftCornerView, progerssCenterView, progerssLeftView, progerssRightView,
          rightCornerView, rvRookieSign, tvCurrentgold, tvRookieLottoStatus, tvRookieTaskTitle,
          tvUserDrawMaxGold, tvUserDrawMoneyWelfaredesc, tvUserDrawMoneyWelfarename,
          tvUserLimitTimeWelfaredesc, tvUserLimitTimeWelfarename, tvUserReceivegold,
          tvUserWatchVideoWelfaredesc, tvUserWatchVideoWelfarename, tvWatchVideoOneProgerssGold,
          tvWatchVideoOneProgerssStatus, tvWatchVideoThreeProgerssGold,
          tvWatchVideoThreeProgerssStatus, tvWatchVideoTwoProgerssGold,
          tvWatchVideoTwoProgerssStatus);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_currentgold is reported
    // by its full resource name rather than by its bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that want to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
