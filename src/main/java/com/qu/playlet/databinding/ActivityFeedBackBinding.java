/*
 * Binds the activity_feed_back layout, whose root is a LinearLayout, to nine looked-up views plus
 * the root exposed as main. inflate creates the tree and defers to bind. bind either returns a
 * fully populated instance or throws, naming the first missing id.
 */
package com.qu.playlet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qu.playlet.R;
import com.qu.playlet.base.CommentTitleBar;

public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFeedBack;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etScenario;

  @NonNull
  public final TextView feedbackEtCount;

  @NonNull
  public final TextView feedbackImageCount;

  @NonNull
  public final RecyclerView feedbackImageListview;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout phoneView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CommentTitleBar titleBar;

  /**
   * Three EditTexts, two TextViews and two LinearLayouts besides the root share types. The
   * positional order must match the call at the end of bind, or views land in the wrong fields
   * without any compile error.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etFeedBack,
      @NonNull EditText etPhone, @NonNull EditText etScenario, @NonNull TextView feedbackEtCount,
      @NonNull TextView feedbackImageCount, @NonNull RecyclerView feedbackImageListview,
      @NonNull LinearLayout main, @NonNull LinearLayout phoneView,
      @NonNull NestedScrollView scrollView, @NonNull CommentTitleBar titleBar) {
    this.rootView = rootView;
    this.etFeedBack = etFeedBack;
    this.etPhone = etPhone;
    this.etScenario = etScenario;
    this.feedbackEtCount = feedbackEtCount;
    this.feedbackImageCount = feedbackImageCount;
    this.feedbackImageListview = feedbackImageListview;
    this.main = main;
    this.phoneView = phoneView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Adding to it is left
    // to the following branch.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if feedback_image_count is missing, the fifth lookup breaks with that id, and the
    // four later lookups are skipped.
    missingId: {
      id = R.id.et_feed_back;
      EditText etFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (etFeedBack == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_scenario;
      EditText etScenario = ViewBindings.findChildViewById(rootView, id);
      if (etScenario == null) {
        break missingId;
      }

      id = R.id.feedback_et_count;
      TextView feedbackEtCount = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtCount == null) {
        break missingId;
      }

      id = R.id.feedback_image_count;
      TextView feedbackImageCount = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImageCount == null) {
        break missingId;
      }

      id = R.id.feedback_image_listview;
      RecyclerView feedbackImageListview = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImageListview == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, because findChildViewById does not match the
      // root. A root of any other type throws ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.phone_view;
      LinearLayout phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommentTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new ActivityFeedBackBinding((LinearLayout) rootView, etFeedBack, etPhone, etScenario,
          feedbackEtCount, feedbackImageCount, feedbackImageListview, main, phoneView, scrollView,
          titleBar);
    }
    // The resource name carries the package and type, for example ending in id/phone_view, which
    // identifies the missing view in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
