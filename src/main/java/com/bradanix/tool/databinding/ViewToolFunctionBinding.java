/*
 * Inflates or wraps the view_tool_function layout and keeps its root plus five child views in
 * final fields, so callers use the fields instead of repeated lookups. Both inflate overloads end
 * in bind, which finds each child by ID under the root. If any child is absent, bind throws an
 * exception naming that ID.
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

public final class ViewToolFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFunctionEnter;

  @NonNull
  public final LinearLayout layoutFunctionExport;

  @NonNull
  public final TextMedium tvFunctionConfirm;

  @NonNull
  public final TextMedium tvFunctionContact;

  @NonNull
  public final TextMedium tvFunctionTitle;

  /**
   * Only stores the references and checks nothing, so code that skips bind must pass views that
   * really sit under rootView.
   */
  public ViewToolFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFunctionEnter, @NonNull LinearLayout layoutFunctionExport,
      @NonNull TextMedium tvFunctionConfirm, @NonNull TextMedium tvFunctionContact,
      @NonNull TextMedium tvFunctionTitle) {
    this.rootView = rootView;
    this.layoutFunctionEnter = layoutFunctionEnter;
    this.layoutFunctionExport = layoutFunctionExport;
    this.tvFunctionConfirm = tvFunctionConfirm;
    this.tvFunctionContact = tvFunctionContact;
    this.tvFunctionTitle = tvFunctionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the view is added by hand just below. Passing attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.view_tool_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolFunctionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. Because id is set
    // before each lookup, after a break it holds the first missing ID in field order. For example,
    // if only tv_function_contact and tv_function_title are absent, the message names
    // tv_function_contact.
    missingId: {
      id = R.id.layout_function_enter;
      LinearLayout layoutFunctionEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionEnter == null) {
        break missingId;
      }

      id = R.id.layout_function_export;
      LinearLayout layoutFunctionExport = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionExport == null) {
        break missingId;
      }

      id = R.id.tv_function_confirm;
      TextMedium tvFunctionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionConfirm == null) {
        break missingId;
      }

      id = R.id.tv_function_contact;
      TextMedium tvFunctionContact = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionContact == null) {
        break missingId;
      }

      id = R.id.tv_function_title;
      TextMedium tvFunctionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ViewToolFunctionBinding((LinearLayout) rootView, layoutFunctionEnter,
          layoutFunctionExport, tvFunctionConfirm, tvFunctionContact, tvFunctionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
