/*
 * Binds the screen that takes a code on the teenager flow, whose root is a LinearLayout, to typed
 * references for two action texts, a code input widget, a title bar and a heading. inflate creates
 * the tree and calls bind. bind fetches the children by id in a fixed order, reuses the root as
 * main and constructs the object only when every required view is present. Otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class ActivityTeenagerPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final LinearLayout main;

  /**
   * The view with this id must be this widget class or a subclass; any other class fails in bind
   * with ClassCastException at the assignment.
   */
  @NonNull
  public final VerificationCodeInputView teenagerPasswordInput;

  @NonNull
  public final CommentTitleBar titleBar;

  @NonNull
  public final TextView tvTeenagerTitle;

  private ActivityTeenagerPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnCommit, @NonNull LinearLayout main,
      @NonNull VerificationCodeInputView teenagerPasswordInput, @NonNull CommentTitleBar titleBar,
      @NonNull TextView tvTeenagerTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.main = main;
    this.teenagerPasswordInput = teenagerPasswordInput;
    this.titleBar = titleBar;
    this.tvTeenagerTitle = tvTeenagerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView instead of the inflater; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_teenager_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always names the view being fetched, so a break reports exactly the first absent one;
    // btn_cancel is checked first, and tv_teenager_title last.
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

      // The root is reused as main without an id lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before teenager_password_input is checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.teenager_password_input;
      // Returns null when no matching id is found, which triggers the break; a match of a
      // different class throws ClassCastException at this assignment.
      VerificationCodeInputView teenagerPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (teenagerPasswordInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_teenager_title;
      TextView tvTeenagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenagerTitle == null) {
        break missingId;
      }

      return new ActivityTeenagerPwdBinding((LinearLayout) rootView, btnCancel, btnCommit, main,
          teenagerPasswordInput, titleBar, tvTeenagerTitle);
    }
    // For example, when btn_commit is missing, id still holds R.id.btn_commit, and the thrown
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
