/*
 * Gives typed access to the manager dialog layout: cancel and settings texts in TextMedium and a
 * title in TextBold, under a LinearLayout root. inflate creates the tree from
 * R.layout.view_dialog_manager and hands the root to bind, which checks the three children in
 * order. bind either returns a complete binding or throws a NullPointerException naming the first
 * missing id.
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
import com.bradanix.tool.fonts.TextBold;
import com.bradanix.tool.fonts.TextMedium;

public final class ViewDialogManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvCancel;

  @NonNull
  public final TextMedium tvSettings;

  /**
   * Unlike the other texts here, the title is declared as TextBold, so the layout must hold a view
   * assignable to that class under tv_title.
   */
  @NonNull
  public final TextBold tvTitle;

  /**
   * tvCancel and tvSettings share a type, so swapping them in a direct call compiles without
   * complaint.
   */
  public ViewDialogManagerBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvCancel,
      @NonNull TextMedium tvSettings, @NonNull TextBold tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSettings = tvSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. When
    // attachToParent is true, the root is added below.
    View root = inflater.inflate(R.layout.view_dialog_manager, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The checks run tv_cancel, tv_settings, tv_title. If both tv_cancel and tv_title are
      // absent, only tv_cancel is reported.
      id = R.id.tv_cancel;
      TextMedium tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextMedium tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The assignment casts the found view to TextBold, so a view of a class not assignable to it
      // throws ClassCastException here.
      TextBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewDialogManagerBinding((LinearLayout) rootView, tvCancel, tvSettings, tvTitle);
    }
    // The message carries the full resource name, for example "com.bradanix.tool:id/tv_settings".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
