/*
 * Exposes the root LinearLayout of the uninstall layout and its two TextMedium children as typed
 * fields. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each child by ID and
 * throws if one is absent.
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

public final class ViewToolUninstallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvUnloadCancel;

  @NonNull
  public final TextMedium tvUnloadContact;

  public ViewToolUninstallBinding(@NonNull LinearLayout rootView,
      @NonNull TextMedium tvUnloadCancel, @NonNull TextMedium tvUnloadContact) {
    this.rootView = rootView;
    this.tvUnloadCancel = tvUnloadCancel;
    this.tvUnloadContact = tvUnloadContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolUninstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolUninstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // the parent, which bind needs; attaching is then done by addView.
    View root = inflater.inflate(R.layout.view_tool_uninstall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolUninstallBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block looks up the required children in order. The first lookup that returns
    // null breaks out with id still holding that child's ID, so the constructor is skipped.
    missingId: {
      id = R.id.tv_unload_cancel;
      TextMedium tvUnloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnloadCancel == null) {
        break missingId;
      }

      id = R.id.tv_unload_contact;
      TextMedium tvUnloadContact = ViewBindings.findChildViewById(rootView, id);
      if (tvUnloadContact == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type raises
      // ClassCastException here.
      return new ViewToolUninstallBinding((LinearLayout) rootView, tvUnloadCancel,
          tvUnloadContact);
    }
    // Turns the numeric ID into its resource name, so a missing cancel text gives a message ending
    // in id/tv_unload_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
