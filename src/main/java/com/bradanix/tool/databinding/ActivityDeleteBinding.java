/*
 * Holds typed references to the activity_delete layout's LinearLayout root and its two TextMedium
 * children, tvDeleteApply and tvDeleteRemind. Both inflate overloads inflate the layout and end in
 * bind, which also accepts a root inflated elsewhere. bind resolves the apply label and then the
 * remind label by id. It builds the holder only when both are found, and otherwise throws with the
 * first missing child's resource name.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextMedium;

public final class ActivityDeleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvDeleteApply;

  @NonNull
  public final TextMedium tvDeleteRemind;

  public ActivityDeleteBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvDeleteApply,
      @NonNull TextMedium tvDeleteRemind) {
    this.rootView = rootView;
    this.tvDeleteApply = tvDeleteApply;
    this.tvDeleteRemind = tvDeleteRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the layout root and not the parent, while parent
    // still supplies layout params. With attachToParent true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteBinding bind(@NonNull View rootView) {
    // On a missing child, id is left holding that child's resource id.
    int id;
    missingId: {
      id = R.id.tv_delete_apply;
      TextMedium tvDeleteApply = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteApply == null) {
        break missingId;
      }

      id = R.id.tv_delete_remind;
      TextMedium tvDeleteRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteRemind == null) {
        break missingId;
      }

      return new ActivityDeleteBinding((LinearLayout) rootView, tvDeleteApply, tvDeleteRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name of the form package:type/entry, so when only the remind label
    // is absent the message ends in id/tv_delete_remind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
