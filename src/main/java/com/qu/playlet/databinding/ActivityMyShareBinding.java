/*
 * Binds the activity_my_share layout. Its LinearLayout root is exposed both through getRoot and as
 * the main field, alongside one child CommentTitleBar. bind performs a single lookup, and the
 * inflate overloads route through bind.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityMyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * main refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CommentTitleBar titleBar;

  private ActivityMyShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The view is added separately so that bind gets the
    // layout root, and a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    LinearLayout main = (LinearLayout) rootView;

    int id;
    missingId: {
      // title_bar is the only child that must be present. Without it, bind throws
      // NullPointerException whose message names that ID.
      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityMyShareBinding((LinearLayout) rootView, main, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
