/*
 * Binds the dialog_agreement layout, a LinearLayout root with four TextViews: agree, disagree,
 * link content and title. The no-parent inflate overload delegates to the three-argument one,
 * which inflates, attaches only on request, and hands the root to bind. bind resolves the four ids
 * one after another and constructs the binding only once all of them are found. Any missing view
 * ends in a NullPointerException naming that id, and a root of another type ends in a
 * ClassCastException.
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

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementAgree;

  @NonNull
  public final TextView agreementDisagree;

  @NonNull
  public final TextView agreementLinkContent;

  @NonNull
  public final TextView tvTitle;

  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView agreementAgree,
      @NonNull TextView agreementDisagree, @NonNull TextView agreementLinkContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.agreementAgree = agreementAgree;
    this.agreementDisagree = agreementDisagree;
    this.agreementLinkContent = agreementLinkContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent while attaching is deferred to the explicit addView call,
    // which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.agreement_agree;
      TextView agreementAgree = ViewBindings.findChildViewById(rootView, id);
      if (agreementAgree == null) {
        break missingId;
      }

      id = R.id.agreement_disagree;
      TextView agreementDisagree = ViewBindings.findChildViewById(rootView, id);
      if (agreementDisagree == null) {
        break missingId;
      }

      id = R.id.agreement_link_content;
      TextView agreementLinkContent = ViewBindings.findChildViewById(rootView, id);
      if (agreementLinkContent == null) {
        break missingId;
      }

      // Worked case: if the layout lacked only tv_title, the three agreement lookups would
      // succeed, id would be left holding R.id.tv_title, and the exception would name that entry.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup has passed, so a wrongly typed root is
      // reported as a ClassCastException rather than a missing id.
      return new DialogAgreementBinding((LinearLayout) rootView, agreementAgree, agreementDisagree,
          agreementLinkContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
