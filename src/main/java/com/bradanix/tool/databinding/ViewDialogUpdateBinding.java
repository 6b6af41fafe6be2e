/*
 * Gives typed access to the update dialog layout: a close ImageView, two TextMedium texts and a
 * TextBold version name, under a LinearLayout root. inflate builds the tree from
 * R.layout.view_dialog_update and passes the root to bind. bind checks the four children in order
 * and either returns a binding with every field set or throws a NullPointerException naming the
 * first missing id.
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
import com.bradanix.tool.fonts.TextMedium;

public final class ViewDialogUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A platform ImageView, unlike the text fields, which use the project's font classes.
   */
  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final TextMedium tvUpdate;

  @NonNull
  public final TextMedium tvUpdateInfo;

  /**
   * Declared as TextBold, so the view under tv_version_name must be assignable to that class.
   */
  @NonNull
  public final TextBold tvVersionName;

  /**
   * tvUpdate and tvUpdateInfo share a type, so swapping them in a direct call compiles without
   * complaint.
   */
  public ViewDialogUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseDialog, @NonNull TextMedium tvUpdate,
      @NonNull TextMedium tvUpdateInfo, @NonNull TextBold tvVersionName) {
    this.rootView = rootView;
    this.imgCloseDialog = imgCloseDialog;
    this.tvUpdate = tvUpdate;
    this.tvUpdateInfo = tvUpdateInfo;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Any attaching is done on the
    // next lines.
    View root = inflater.inflate(R.layout.view_dialog_update, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Checks run img_close_dialog, tv_update, tv_update_info, tv_version_name. With
      // tv_update_info and tv_version_name both absent, the third check breaks first.
      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextMedium tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextMedium tvUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      // The assignment casts to TextBold, so a view of a class not assignable to it throws
      // ClassCastException here rather than giving null.
      TextBold tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and it fails with
      // ClassCastException otherwise.
      return new ViewDialogUpdateBinding((LinearLayout) rootView, imgCloseDialog, tvUpdate,
          tvUpdateInfo, tvVersionName);
    }
    // Reached only by a break. The message names the first missing id, such as
    // "com.bradanix.tool:id/tv_update".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
