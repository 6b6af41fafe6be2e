/*
 * Binds the view_tool_delete layout: a LinearLayout root with four TextMedium labels for cancel,
 * confirm, contact and title. Each inflate overload inflates without attaching, attaches by
 * addView only when asked, and hands the root to bind. bind looks up the four labels in that
 * order. It returns a filled binding when all exist, and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class ViewToolDeleteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvDeleteCancel;

  @NonNull
  public final TextMedium tvDeleteConfirm;

  @NonNull
  public final TextMedium tvDeleteContact;

  @NonNull
  public final TextMedium tvDeleteTitle;

  public ViewToolDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextMedium tvDeleteCancel, @NonNull TextMedium tvDeleteConfirm,
      @NonNull TextMedium tvDeleteContact, @NonNull TextMedium tvDeleteTitle) {
    this.rootView = rootView;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteConfirm = tvDeleteConfirm;
    this.tvDeleteContact = tvDeleteContact;
    this.tvDeleteTitle = tvDeleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from the parent
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.view_tool_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolDeleteBinding bind(@NonNull View rootView) {
    // On a missing child, id is left holding that child's resource id.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below instead of
    // repeating the throw four times.
    missingId: {
      id = R.id.tv_delete_cancel;
      TextMedium tvDeleteCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete_confirm;
      TextMedium tvDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delete_contact;
      TextMedium tvDeleteContact = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteContact == null) {
        break missingId;
      }

      id = R.id.tv_delete_title;
      TextMedium tvDeleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteTitle == null) {
        break missingId;
      }

      // All four labels were found; the root cast assumes the layout root is a LinearLayout.
      return new ViewToolDeleteBinding((LinearLayout) rootView, tvDeleteCancel, tvDeleteConfirm,
          tvDeleteContact, tvDeleteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in id/tv_delete_contact
    // when only that label is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
