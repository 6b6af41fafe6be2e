/*
 * Gives typed access to the help dialog layout: an OK text, two LinearLayout sections, and contact
 * and title texts under a LinearLayout root. inflate builds the tree from
 * R.layout.view_dialog_help and passes the root to bind. bind checks each of the five children in
 * turn and either returns a full binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ViewDialogHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium btnOk;

  /**
   * Only the container is bound. Any views inside layoutEnter or layoutExport that need their own
   * access must be found through this LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutEnter;

  @NonNull
  public final LinearLayout layoutExport;

  @NonNull
  public final TextMedium tvContact;

  @NonNull
  public final TextMedium tvTitle;

  /**
   * The five TextMedium and LinearLayout arguments are positional, so same-typed pairs such as
   * layoutEnter and layoutExport can be swapped without a compile error.
   */
  public ViewDialogHelpBinding(@NonNull LinearLayout rootView, @NonNull TextMedium btnOk,
      @NonNull LinearLayout layoutEnter, @NonNull LinearLayout layoutExport,
      @NonNull TextMedium tvContact, @NonNull TextMedium tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutEnter = layoutEnter;
    this.layoutExport = layoutExport;
    this.tvContact = tvContact;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. attachToParent is
    // honoured by the manual addView below.
    View root = inflater.inflate(R.layout.view_dialog_help, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order of checks decides the message: btn_ok, layout_enter, layout_export, tv_contact,
      // tv_title. If only tv_contact and tv_title are missing, the exception names tv_contact.
      id = R.id.btn_ok;
      TextMedium btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.layout_enter;
      LinearLayout layoutEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnter == null) {
        break missingId;
      }

      id = R.id.layout_export;
      LinearLayout layoutExport = ViewBindings.findChildViewById(rootView, id);
      if (layoutExport == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextMedium tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextMedium tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ViewDialogHelpBinding((LinearLayout) rootView, btnOk, layoutEnter, layoutExport,
          tvContact, tvTitle);
    }
    // id holds the failing lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
