/*
 * Binds the item_playlet_tab layout, whose root LinearLayout holds one required TextView,
 * tab_playlet_text. The inflate overloads create the view and pass it to bind, which looks up that
 * single id and either returns the binding or throws.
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

public final class ItemPlayletTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tabPlayletText;

  private ItemPlayletTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabPlayletText) {
    this.rootView = rootView;
    this.tabPlayletText = tabPlayletText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayletTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayletTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than the inflater matters because the inflater returns the
    // parent when it attaches, while bind must always receive the inflated root.
    View root = inflater.inflate(R.layout.item_playlet_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayletTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tab_playlet_text;
      TextView tabPlayletText = ViewBindings.findChildViewById(rootView, id);
      if (tabPlayletText == null) {
        break missingId;
      }

      return new ItemPlayletTabBinding((LinearLayout) rootView, tabPlayletText);
    }
    // Reached only through the break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
