/*
 * Binds the view_tool_directory layout: a LinearLayout root holding a RecyclerView, cancel and
 * confirm TextMedium labels, and a tv_file_directory label. Inflation always ends in bind, which
 * resolves the recycler first and then the three labels. It throws at the first missing one with
 * that child's resource name. Otherwise it returns a holder exposing these views as final fields.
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

public final class ViewToolDirectoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id like the labels; bind only locates it and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView directoryRecycler;

  @NonNull
  public final TextMedium tvDirectoryCancel;

  @NonNull
  public final TextMedium tvDirectoryConfirm;

  @NonNull
  public final TextMedium tvFileDirectory;

  public ViewToolDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView directoryRecycler, @NonNull TextMedium tvDirectoryCancel,
      @NonNull TextMedium tvDirectoryConfirm, @NonNull TextMedium tvFileDirectory) {
    this.rootView = rootView;
    this.directoryRecycler = directoryRecycler;
    this.tvDirectoryCancel = tvDirectoryCancel;
    this.tvDirectoryConfirm = tvDirectoryConfirm;
    this.tvFileDirectory = tvFileDirectory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tool_directory, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolDirectoryBinding bind(@NonNull View rootView) {
    // On a missing child, id is left holding that child's resource id.
    int id;
    missingId: {
      id = R.id.directory_recycler;
      // The generic lookup is cast to RecyclerView at this assignment, so a child with this id but
      // of another class throws ClassCastException instead of the missing-view exception.
      RecyclerView directoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (directoryRecycler == null) {
        break missingId;
      }

      id = R.id.tv_directory_cancel;
      TextMedium tvDirectoryCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryCancel == null) {
        break missingId;
      }

      id = R.id.tv_directory_confirm;
      TextMedium tvDirectoryConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryConfirm == null) {
        break missingId;
      }

      id = R.id.tv_file_directory;
      TextMedium tvFileDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDirectory == null) {
        break missingId;
      }

      return new ViewToolDirectoryBinding((LinearLayout) rootView, directoryRecycler,
          tvDirectoryCancel, tvDirectoryConfirm, tvFileDirectory);
    }
    // Example: with the recycler and both buttons present but tv_file_directory absent, the fourth
    // assignment leaves id at that resource and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
