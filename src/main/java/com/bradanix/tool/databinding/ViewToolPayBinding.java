/*
 * Binds the view_tool_pay layout: its LinearLayout root, two LinearLayout children, an ImageView
 * and a TextMedium, each kept in a final field. inflate creates the tree from the layout resource
 * and hands the root to bind. bind checks the four children in field order and stops at the first
 * one not found.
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
import com.bradanix.tool.fonts.TextMedium;

public final class ViewToolPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout payAliDialog;

  @NonNull
  public final ImageView payCloseDialog;

  @NonNull
  public final LinearLayout payGoogleDialog;

  @NonNull
  public final TextMedium payInfo;

  /**
   * A plain holder that assigns its fields without validation. Instances built through bind are
   * checked for every child before this runs.
   */
  public ViewToolPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout payAliDialog,
      @NonNull ImageView payCloseDialog, @NonNull LinearLayout payGoogleDialog,
      @NonNull TextMedium payInfo) {
    this.rootView = rootView;
    this.payAliDialog = payAliDialog;
    this.payCloseDialog = payCloseDialog;
    this.payGoogleDialog = payGoogleDialog;
    this.payInfo = payInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, and the parent serves only for layout parameters.
    // attachToParent true then adds the view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolPayBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id equal to the lookup that failed. If pay_google_dialog is the only absent
    // view, the first two lookups pass and the message names pay_google_dialog.
    missingId: {
      id = R.id.pay_ali_dialog;
      LinearLayout payAliDialog = ViewBindings.findChildViewById(rootView, id);
      if (payAliDialog == null) {
        break missingId;
      }

      id = R.id.pay_close_dialog;
      ImageView payCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (payCloseDialog == null) {
        break missingId;
      }

      id = R.id.pay_google_dialog;
      LinearLayout payGoogleDialog = ViewBindings.findChildViewById(rootView, id);
      if (payGoogleDialog == null) {
        break missingId;
      }

      id = R.id.pay_info;
      TextMedium payInfo = ViewBindings.findChildViewById(rootView, id);
      if (payInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout, even when
      // every child was found.
      return new ViewToolPayBinding((LinearLayout) rootView, payAliDialog, payCloseDialog,
          payGoogleDialog, payInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
