/*
 * Gives typed access to the file dialog layout: a RecyclerView, three TextMedium views and a plain
 * View under a LinearLayout root. inflate creates the tree from R.layout.view_dialog_file and
 * hands its root to bind, which looks up the five children in a fixed order. bind either returns a
 * binding with every field set or throws a NullPointerException naming the first child that is
 * missing.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextMedium;

public final class ViewDialogFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView fileRecyclerView;

  @NonNull
  public final TextMedium tvCancel;

  @NonNull
  public final TextMedium tvConfirm;

  @NonNull
  public final TextMedium tvPath;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View viewLine;

  /**
   * Arguments are positional, and three of them are TextMedium, so tvCancel, tvConfirm and tvPath
   * can be swapped without a compile error.
   */
  public ViewDialogFileBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fileRecyclerView, @NonNull TextMedium tvCancel,
      @NonNull TextMedium tvConfirm, @NonNull TextMedium tvPath, @NonNull View viewLine) {
    this.rootView = rootView;
    this.fileRecyclerView = fileRecyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPath = tvPath;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent.
    // Attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.view_dialog_file, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The lookups run in the order file_recycler_view, tv_cancel, tv_confirm, tv_path,
      // view_line. For example, if tv_confirm and view_line are both absent, the third check
      // breaks first and the message names tv_confirm.
      id = R.id.file_recycler_view;
      // The generic result is cast on assignment, so a view of an unrelated class under this id
      // throws ClassCastException here instead of giving null.
      RecyclerView fileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fileRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextMedium tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextMedium tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextMedium tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ViewDialogFileBinding((LinearLayout) rootView, fileRecyclerView, tvCancel,
          tvConfirm, tvPath, viewLine);
    }
    // This point is reached only through a break, so id still holds the lookup that failed.
    // getResourceName turns that integer into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
