/*
 * Inflates or binds the withdrawal-method dialog layout, exposing its option container, text
 * buttons and label as non-null fields and its FrameLayout root through both getRoot and mainView.
 * Both inflate overloads feed bind, which looks up four children by id and throws a
 * NullPointerException naming the first one absent.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

/**
 * 提现方式选择弹窗（支付宝 - 微信）
 */
public final class WithTypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as the ConstraintLayout container itself, unlike btnWetch, which is a single TextView.
   */
  @NonNull
  public final ConstraintLayout btnAli;

  @NonNull
  public final TextView btnEditAli;

  @NonNull
  public final TextView btnWetch;

  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final TextView tvAli;

  private WithTypeDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout btnAli, @NonNull TextView btnEditAli, @NonNull TextView btnWetch,
      @NonNull FrameLayout mainView, @NonNull TextView tvAli) {
    this.rootView = rootView;
    this.btnAli = btnAli;
    this.btnEditAli = btnEditAli;
    this.btnWetch = btnWetch;
    this.mainView = mainView;
    this.tvAli = tvAli;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root, then attaches by hand when attachToParent is
    // set. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.with_type_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithTypeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ali;
      ConstraintLayout btnAli = ViewBindings.findChildViewById(rootView, id);
      if (btnAli == null) {
        break missingId;
      }

      id = R.id.btn_edit_ali;
      TextView btnEditAli = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAli == null) {
        break missingId;
      }

      id = R.id.btn_wetch;
      TextView btnWetch = ViewBindings.findChildViewById(rootView, id);
      if (btnWetch == null) {
        break missingId;
      }

      // mainView is the cast root, not a lookup, so it cannot trigger the missing-id path. Because
      // it sits between lookups, a non-FrameLayout root fails here only after the first three
      // children are found.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.tv_ali;
      TextView tvAli = ViewBindings.findChildViewById(rootView, id);
      if (tvAli == null) {
        break missingId;
      }

      return new WithTypeDialogLayoutBinding((FrameLayout) rootView, btnAli, btnEditAli, btnWetch,
          mainView, tvAli);
    }
    // id still holds the lookup that failed, for example R.id.tv_ali if only the label is absent,
    // and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
