/*
 * Gives typed access to the subject dialog layout, which holds two LinearLayout sections under a
 * LinearLayout root. inflate builds the tree from R.layout.view_dialog_subject and bind checks
 * both sections, returning a full binding or throwing a NullPointerException naming the first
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

public final class ViewDialogSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutStudent;

  @NonNull
  public final LinearLayout layoutWorkplace;

  /**
   * Both sections share a type, so swapping layoutStudent and layoutWorkplace in a direct call
   * compiles.
   */
  public ViewDialogSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutStudent, @NonNull LinearLayout layoutWorkplace) {
    this.rootView = rootView;
    this.layoutStudent = layoutStudent;
    this.layoutWorkplace = layoutWorkplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // attachToParent is applied below.
    View root = inflater.inflate(R.layout.view_dialog_subject, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSubjectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // layout_student is checked first, so if both sections are missing the message names
      // layout_student.
      id = R.id.layout_student;
      LinearLayout layoutStudent = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudent == null) {
        break missingId;
      }

      id = R.id.layout_workplace;
      LinearLayout layoutWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkplace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewDialogSubjectBinding((LinearLayout) rootView, layoutStudent, layoutWorkplace);
    }
    // Reached only through a break. id still holds the failing lookup, and getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
