/*
 * Wraps the view_tool_title layout: a LinearLayout root with an ImageView and two TextBold
 * children, each held in a final field. The inflate overloads create the tree and hand it to bind.
 * bind resolves the children in order and throws with the missing ID's name at the first gap.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextBold;

public final class ViewToolTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageToolBack;

  @NonNull
  public final TextBold tvToolHelp;

  @NonNull
  public final TextBold tvToolTitle;

  public ViewToolTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageToolBack,
      @NonNull TextBold tvToolHelp, @NonNull TextBold tvToolTitle) {
    this.rootView = rootView;
    this.imageToolBack = imageToolBack;
    this.tvToolHelp = tvToolHelp;
    this.tvToolTitle = tvToolTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout parameters. Attachment is done afterwards with
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id always holds the current one, so the error path names the
    // first absent view. For example, if tv_tool_help is missing, tv_tool_title is never searched.
    missingId: {
      id = R.id.image_tool_back;
      ImageView imageToolBack = ViewBindings.findChildViewById(rootView, id);
      if (imageToolBack == null) {
        break missingId;
      }

      id = R.id.tv_tool_help;
      TextBold tvToolHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvToolHelp == null) {
        break missingId;
      }

      id = R.id.tv_tool_title;
      TextBold tvToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewToolTitleBinding((LinearLayout) rootView, imageToolBack, tvToolHelp,
          tvToolTitle);
    }
    // The exception message carries the resource name of the ID that failed, not its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
