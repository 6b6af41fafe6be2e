/*
 * Binds the view_tool_exit layout, a LinearLayout root with two TextMedium labels, tvCareerCancel
 * and tvCareerSure. Both inflate overloads funnel into bind, which looks up cancel and then sure
 * by id and builds the holder only when both exist.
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

public final class ViewToolExitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvCareerCancel;

  @NonNull
  public final TextMedium tvCareerSure;

  public ViewToolExitBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvCareerCancel,
      @NonNull TextMedium tvCareerSure) {
    this.rootView = rootView;
    this.tvCareerCancel = tvCareerCancel;
    this.tvCareerSure = tvCareerSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout root itself is returned; any attaching happens through
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolExitBinding bind(@NonNull View rootView) {
    // On a missing child, id is left holding that child's resource id.
    int id;
    missingId: {
      id = R.id.tv_career_cancel;
      // Checked first, so when both labels are absent the error names tv_career_cancel.
      TextMedium tvCareerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerCancel == null) {
        break missingId;
      }

      id = R.id.tv_career_sure;
      TextMedium tvCareerSure = ViewBindings.findChildViewById(rootView, id);
      if (tvCareerSure == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast still throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ViewToolExitBinding((LinearLayout) rootView, tvCareerCancel, tvCareerSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
