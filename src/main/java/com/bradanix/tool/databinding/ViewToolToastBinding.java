/*
 * Gives typed access to the view_tool_toast layout: a LinearLayout root and one TextMedium child,
 * tvToolToast. The inflate overloads build the tree and then call bind. bind finds the child by ID
 * and throws with the missing ID's name if it is absent.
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

public final class ViewToolToastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvToolToast;

  public ViewToolToastBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvToolToast) {
    this.rootView = rootView;
    this.tvToolToast = tvToolToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the parent only affects layout parameters. A
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_tool_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tool_toast;
      // When tv_tool_toast is not under rootView, the break skips construction, and the recorded
      // id builds the error message.
      TextMedium tvToolToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToolToast == null) {
        break missingId;
      }

      return new ViewToolToastBinding((LinearLayout) rootView, tvToolToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
