/*
 * Binds the view_dialog_writeoff layout, whose root is a LinearLayout, to four text views kept in
 * final fields. inflate creates the view tree, attaches it only when asked, and hands the root to
 * bind. bind resolves the four IDs in a fixed order and throws a NullPointerException naming the
 * first one that is absent.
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

public final class ViewDialogWriteoffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvCancel;

  @NonNull
  public final TextMedium tvConfirm;

  @NonNull
  public final TextMedium tvContact;

  @NonNull
  public final TextMedium tvTitle;

  public ViewDialogWriteoffBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvCancel,
      @NonNull TextMedium tvConfirm, @NonNull TextMedium tvContact, @NonNull TextMedium tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContact = tvContact;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogWriteoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogWriteoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to the next step so it happens only
    // when attachToParent is true; a null parent with true would fail at addView.
    View root = inflater.inflate(R.layout.view_dialog_writeoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogWriteoffBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cancel, confirm, contact, title, so if both tv_confirm and tv_title are
    // missing, the message reports tv_confirm, because the block is left at the first failure.
    missingId: {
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

      // Reached only after all four lookups succeed, so none of the fields can be null.
      return new ViewDialogWriteoffBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvContact,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; it
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
