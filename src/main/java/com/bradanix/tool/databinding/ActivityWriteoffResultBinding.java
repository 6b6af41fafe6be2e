/*
 * Binds the activity_writeoff_result layout, which exposes no child views by ID, so the binding
 * holds only its LinearLayout root. inflate builds the tree and bind wraps its root after a null
 * check and a cast.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bradanix.tool.R;

/**
 * A view binding class for the layout {@code activity_writeoff_result.xml}.
 */
public final class ActivityWriteoffResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityWriteoffResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteoffResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteoffResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; parent only supplies layout
    // parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_writeoff_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteoffResultBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes; a null root fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only other check; a root that is not a LinearLayout throws
    // ClassCastException.
    return new ActivityWriteoffResultBinding((LinearLayout) rootView);
  }
}
