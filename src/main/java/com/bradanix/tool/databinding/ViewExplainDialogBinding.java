/*
 * Wraps the view_explain_dialog layout, holding its LinearLayout root, a cancel text view, a
 * contact text view and a bold title. The inflate overloads produce the views and pass the root to
 * bind. bind checks three IDs one after another and either returns a fully filled binding or
 * throws naming the ID it could not find.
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

public final class ViewExplainDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium btnCancel;

  @NonNull
  public final TextMedium tvContact;

  @NonNull
  public final TextBold tvTitle;

  public ViewExplainDialogBinding(@NonNull LinearLayout rootView, @NonNull TextMedium btnCancel,
      @NonNull TextMedium tvContact, @NonNull TextBold tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvContact = tvContact;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExplainDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExplainDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is added to parent afterwards only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_explain_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExplainDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, on a break, it still holds the failing ID; a layout
    // missing only tv_title passes the first two checks and reports tv_title.
    missingId: {
      id = R.id.btn_cancel;
      TextMedium btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextMedium tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new ViewExplainDialogBinding((LinearLayout) rootView, btnCancel, tvContact, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
