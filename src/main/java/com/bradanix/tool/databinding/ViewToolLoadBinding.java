/*
 * Gives typed access to the view_tool_load layout, whose LinearLayout root holds a single
 * TextMedium found by ID. inflate builds the tree and passes it to bind. bind fails with the
 * missing ID's name when the child is not there.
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

public final class ViewToolLoadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvToolTip;

  public ViewToolLoadBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvToolTip) {
    this.rootView = rootView;
    this.tvToolTip = tvToolTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent's layout parameters.
    // The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tool_tip;
      // Only the root's descendants are searched. If tv_tool_tip is absent, control falls to the
      // error path with id still set.
      TextMedium tvToolTip = ViewBindings.findChildViewById(rootView, id);
      if (tvToolTip == null) {
        break missingId;
      }

      return new ViewToolLoadBinding((LinearLayout) rootView, tvToolTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
