/*
 * Holds the view_tool_news root LinearLayout and its two TextMedium children, tvNewsCancel and
 * tvNewsSettings. Either inflate overload builds the tree and calls bind. bind looks up the
 * children in a fixed order and builds the holder only when both exist.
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

public final class ViewToolNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextMedium tvNewsCancel;

  @NonNull
  public final TextMedium tvNewsSettings;

  public ViewToolNewsBinding(@NonNull LinearLayout rootView, @NonNull TextMedium tvNewsCancel,
      @NonNull TextMedium tvNewsSettings) {
    this.rootView = rootView;
    this.tvNewsCancel = tvNewsCancel;
    this.tvNewsSettings = tvNewsSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because the view is added through
    // parent.addView after inflation instead of by the inflater.
    View root = inflater.inflate(R.layout.view_tool_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolNewsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so a break reports the first absent view. If both children
    // are missing, the exception names tv_news_cancel, since it is checked first.
    missingId: {
      id = R.id.tv_news_cancel;
      TextMedium tvNewsCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsCancel == null) {
        break missingId;
      }

      id = R.id.tv_news_settings;
      TextMedium tvNewsSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsSettings == null) {
        break missingId;
      }

      return new ViewToolNewsBinding((LinearLayout) rootView, tvNewsCancel, tvNewsSettings);
    }
    // getResourceName turns the numeric ID into its readable resource name so the exception
    // message can show which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
