/*
 * Gives typed access to the views of the fragment_home_playlet layout. The inflate overloads build
 * the tree from that layout and pass its root to bind. Bind searches for thirteen required views
 * in a fixed order and hands them, with the root, to the private constructor. Because bind is the
 * only path to the constructor, a binding exists only when every field found its view. Any missing
 * view makes bind throw rather than return a partial binding.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.qu.playlet.R;
import com.qu.playlet.playlet.view.HomePlayletTabLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomePlayletBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. Bind casts it to LinearLayout, so a
   * layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnGoLogin;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final LinearLayout btnUserGold;

  @NonNull
  public final CoordinatorLayout mainView;

  @NonNull
  public final ViewPager2 playletViewpager;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvRecomendList;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final HomePlayletTabLayoutView tabLayoutView;

  @NonNull
  public final FrameLayout titleBar;

  @NonNull
  public final TextView tvUserGold;

  /**
   * Called only from bind after every lookup has returned a view, so none of these arguments is
   * null.
   */
  private FragmentHomePlayletBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView btnGoLogin,
      @NonNull LinearLayout btnMore, @NonNull LinearLayout btnSearch,
      @NonNull LinearLayout btnUserGold, @NonNull CoordinatorLayout mainView,
      @NonNull ViewPager2 playletViewpager, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvRecomendList, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull HomePlayletTabLayoutView tabLayoutView, @NonNull FrameLayout titleBar,
      @NonNull TextView tvUserGold) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnGoLogin = btnGoLogin;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.btnUserGold = btnUserGold;
    this.mainView = mainView;
    this.playletViewpager = playletViewpager;
    this.rvList = rvList;
    this.rvRecomendList = rvRecomendList;
    this.smartRefresh = smartRefresh;
    this.tabLayoutView = tabLayoutView;
    this.titleBar = titleBar;
    this.tvUserGold = tvUserGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePlayletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePlayletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root from its layout
    // attributes. Attaching is always false here, so the returned view is the layout root and
    // never parent.
    View root = inflater.inflate(R.layout.fragment_home_playlet, parent, false);
    // Attaching is done by hand instead, which needs a non-null parent whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePlayletBinding bind(@NonNull View rootView) {
    int id;
    // Id is set before each search, and each null breaks out of this block, so the first absent
    // view in this order ends the lookups and later ones are never checked. For example, if
    // btn_more is absent, appBarLayout and btnGoLogin are found, the break leaves id equal to
    // R.id.btn_more, and the error names that view.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the root's child views and returns null when nothing matches.
      // Its generic result is cast to the local type, so a view of another class under this id
      // fails with a ClassCastException rather than a null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_go_login;
      TextView btnGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoLogin == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_search;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_user_gold;
      LinearLayout btnUserGold = ViewBindings.findChildViewById(rootView, id);
      if (btnUserGold == null) {
        break missingId;
      }

      id = R.id.main_view;
      CoordinatorLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.playlet_viewpager;
      ViewPager2 playletViewpager = ViewBindings.findChildViewById(rootView, id);
      if (playletViewpager == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_recomend_list;
      RecyclerView rvRecomendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecomendList == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tab_layout_view;
      HomePlayletTabLayoutView tabLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_user_gold;
      TextView tvUserGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGold == null) {
        break missingId;
      }

      return new FragmentHomePlayletBinding((LinearLayout) rootView, appBarLayout, btnGoLogin,
          btnMore, btnSearch, btnUserGold, mainView, playletViewpager, rvList, rvRecomendList,
          smartRefresh, tabLayoutView, titleBar, tvUserGold);
    }
    // Reached only through a break. getResourceName turns the numeric id into a full name such as
    // com.qu.playlet:id/btn_more for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
