/*
 * Wraps the activity_delete_result layout, whose only bound view is its LinearLayout root, so
 * inflate and bind just build a holder around that root with no child lookups.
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

public final class ActivityDeleteResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityDeleteResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteResultBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here dereferences rootView, and casting null succeeds in
    // Java, so this check is what stops a null root from producing a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityDeleteResultBinding((LinearLayout) rootView);
  }
}
