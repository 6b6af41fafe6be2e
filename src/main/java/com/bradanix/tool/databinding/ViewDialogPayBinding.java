/*
 * Gives typed access to the pay dialog layout: two LinearLayout sections and an info text, under a
 * LinearLayout root. inflate builds the tree from R.layout.view_dialog_pay and passes the root to
 * bind. bind looks up the three children in order and either returns a complete binding or throws
 * a NullPointerException naming the first one it could not find.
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

public final class ViewDialogPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the container is bound. Children inside layoutPayAli or layoutPayGoogle have no fields of
   * their own.
   */
  @NonNull
  public final LinearLayout layoutPayAli;

  @NonNull
  public final LinearLayout layoutPayGoogle;

  @NonNull
  public final TextMedium tvInfo;

  /**
   * layoutPayAli and layoutPayGoogle share a type, so swapping them in a direct call compiles
   * without complaint.
   */
  public ViewDialogPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPayAli,
      @NonNull LinearLayout layoutPayGoogle, @NonNull TextMedium tvInfo) {
    this.rootView = rootView;
    this.layoutPayAli = layoutPayAli;
    this.layoutPayGoogle = layoutPayGoogle;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Attaching to parent is
    // done manually below.
    View root = inflater.inflate(R.layout.view_dialog_pay, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The checks run layout_pay_ali, layout_pay_google, tv_info. With only tv_info missing, the
      // first two lookups pass and the third breaks.
      id = R.id.layout_pay_ali;
      LinearLayout layoutPayAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAli == null) {
        break missingId;
      }

      id = R.id.layout_pay_google;
      LinearLayout layoutPayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayGoogle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextMedium tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewDialogPayBinding((LinearLayout) rootView, layoutPayAli, layoutPayGoogle,
          tvInfo);
    }
    // Reached only through a break. id still names the failing lookup, and getResourceName renders
    // it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
