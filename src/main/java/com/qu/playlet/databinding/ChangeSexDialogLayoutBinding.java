/*
 * Gives typed access to the three TextView children of change_sex_dialog_layout (btnCancle,
 * btnMan, btnWoman) and to its FrameLayout root, which is also exposed as mainView. bind looks the
 * three children up in order and throws at the first one missing. Only after all three are found
 * does it cast the root and build the instance.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class ChangeSexDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancle;

  @NonNull
  public final TextView btnMan;

  @NonNull
  public final TextView btnWoman;

  /**
   * Same object as rootView, because bind casts the root once and passes it in both positions.
   */
  @NonNull
  public final FrameLayout mainView;

  private ChangeSexDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancle,
      @NonNull TextView btnMan, @NonNull TextView btnWoman, @NonNull FrameLayout mainView) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnMan = btnMan;
    this.btnWoman = btnWoman;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeSexDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeSexDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params for the root; attaching is left to the step
    // below, so the inflater returns the layout root.
    View root = inflater.inflate(R.layout.change_sex_dialog_layout, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeSexDialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.btn_cancle;
      TextView btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_man;
      TextView btnMan = ViewBindings.findChildViewById(rootView, id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.btn_woman;
      TextView btnWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnWoman == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a non-FrameLayout root raises
      // ClassCastException only when every child was found.
      FrameLayout mainView = (FrameLayout) rootView;

      return new ChangeSexDialogLayoutBinding((FrameLayout) rootView, btnCancle, btnMan, btnWoman,
          mainView);
    }
    // id holds the last id tried: if btn_cancle is found but btn_man is not, id equals
    // R.id.btn_man and btn_woman is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
