/*
 * Binds the activity_message layout: a LinearLayout root holding a FrameLayout, a RecyclerView and
 * a CommentTitleBar, each kept as a final field. Both inflate overloads build the layout and hand
 * its root to bind. bind resolves the three children in order and throws NullPointerException
 * naming the first one that is absent.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * main is a child FrameLayout found by ID. It is a different object from the LinearLayout
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final CommentTitleBar titleBar;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout main,
      @NonNull RecyclerView rvMessage, @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.rvMessage = rvMessage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, so bind
    // always receives the layout root. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id still set to that view's ID. For example, if
    // rv_message is absent, main has already been found and title_bar is never checked.
    missingId: {
      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // three lookups have passed.
      return new ActivityMessageBinding((LinearLayout) rootView, main, rvMessage, titleBar);
    }
    // The name of the first missing ID becomes the message of the exception thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
