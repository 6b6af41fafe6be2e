/*
 * Gives typed access to the exit dialog layout, where inflate builds the view tree from
 * R.layout.view_dialog_exit and bind finds its two buttons and wraps them together with the root.
 * bind either returns a binding with every field set or throws a NullPointerException naming the
 * first child id it could not find.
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

public final class ViewDialogExitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium btnCancel;

  @NonNull
  public final TextMedium btnSure;

  /**
   * Stores the views as given, with no lookup or check. Both buttons have the same type, so
   * swapping the arguments compiles but binds them the wrong way round.
   */
  public ViewDialogExitBinding(@NonNull LinearLayout rootView, @NonNull TextMedium btnCancel,
      @NonNull TextMedium btnSure) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of the parent,
    // and the parent still supplies layout parameters. Any attaching is done by hand below, so
    // bind is always handed the layout root.
    View root = inflater.inflate(R.layout.view_dialog_exit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogExitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // btn_cancel is checked before btn_sure, so if both are absent the exception names
      // btn_cancel.
      TextMedium btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextMedium btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // ClassCastException.
      return new ViewDialogExitBinding((LinearLayout) rootView, btnCancel, btnSure);
    }
    // The name reads like "com.bradanix.tool:id/btn_cancel" and names the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
