/*
 * Holds the views of the view_inform_dialog layout: a close image, a confirm text, a content text
 * and a bold title under a LinearLayout root. inflate creates the tree, optionally adds it to a
 * parent, and hands it to bind. bind requires all four children to be present and stops at the
 * first missing one, throwing with that view's resource name.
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

public final class ViewInformDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final TextMedium tvConfirm;

  @NonNull
  public final TextMedium tvContent;

  @NonNull
  public final TextBold tvTitle;

  public ViewInformDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCloseDialog, @NonNull TextMedium tvConfirm,
      @NonNull TextMedium tvContent, @NonNull TextBold tvTitle) {
    this.rootView = rootView;
    this.imgCloseDialog = imgCloseDialog;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller receives a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the same path serves both
    // the attached and detached cases; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_inform_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformDialogBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order close image, confirm, content, title. When a lookup fails, the
    // break skips the constructor and leaves id pointing at that view, so the message below names
    // exactly one ID, the earliest missing.
    missingId: {
      id = R.id.img_close_dialog;
      ImageView imgCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseDialog == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextMedium tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextMedium tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextBold tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view, so the @NonNull fields hold real views.
      return new ViewInformDialogBinding((LinearLayout) rootView, imgCloseDialog, tvConfirm,
          tvContent, tvTitle);
    }
    // The resource name is used instead of the raw integer so the error message is readable; an ID
    // these resources do not know would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
