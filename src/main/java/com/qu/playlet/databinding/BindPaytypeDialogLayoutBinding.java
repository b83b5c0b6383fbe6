/*
 * Gives typed access to the views of bind_paytype_dialog_layout: two TextView buttons, three
 * EditText fields, a title, a LinearLayout container and the FrameLayout root. Callers inflate the
 * layout or bind a tree they already have. Either way, bind looks up seven children in order and
 * throws at the first one missing; otherwise it builds an instance with every field set. mainView
 * is the root itself, so it is never looked up by id.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;

public final class BindPaytypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final EditText etReleaName;

  @NonNull
  public final EditText etZfb;

  /**
   * Same object as rootView, not a separate child; bind casts the root and passes it in both
   * positions.
   */
  @NonNull
  public final FrameLayout mainView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewVerifycode;

  /**
   * Private, so it is reached only from bind once all seven lookups have succeeded.
   */
  private BindPaytypeDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnCommit, @NonNull EditText etCard, @NonNull EditText etReleaName,
      @NonNull EditText etZfb, @NonNull FrameLayout mainView, @NonNull TextView tvTitle,
      @NonNull LinearLayout viewVerifycode) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.etCard = etCard;
    this.etReleaName = etReleaName;
    this.etZfb = etZfb;
    this.mainView = mainView;
    this.tvTitle = tvTitle;
    this.viewVerifycode = viewVerifycode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPaytypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPaytypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params; attach stays false so that the returned
    // view is the layout root bind expects.
    View root = inflater.inflate(R.layout.bind_paytype_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPaytypeDialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below, naming its id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.et_relea_name;
      EditText etReleaName = ViewBindings.findChildViewById(rootView, id);
      if (etReleaName == null) {
        break missingId;
      }

      id = R.id.et_zfb;
      EditText etZfb = ViewBindings.findChildViewById(rootView, id);
      if (etZfb == null) {
        break missingId;
      }

      // This cast runs after the first five lookups succeed and before tv_title is searched, so a
      // root of another type fails here with ClassCastException instead of the missing-view
      // message.
      FrameLayout mainView = (FrameLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_verifycode;
      LinearLayout viewVerifycode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifycode == null) {
        break missingId;
      }

      return new BindPaytypeDialogLayoutBinding((FrameLayout) rootView, btnCancel, btnCommit,
          etCard, etReleaName, etZfb, mainView, tvTitle, viewVerifycode);
    }
    // Example: if the first four lookups succeed and et_zfb is missing, id still equals
    // R.id.et_zfb and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
