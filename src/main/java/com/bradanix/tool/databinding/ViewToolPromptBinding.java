/*
 * Wraps the view_tool_prompt layout: a LinearLayout root holding an ImageView and two TextMedium
 * views, all reached through final fields. The inflate overloads build the tree and pass the root
 * to bind. bind checks each child by ID and reports the first missing one through an exception.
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

public final class ViewToolPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageClosePrompt;

  @NonNull
  public final TextMedium tvPromptConfirm;

  @NonNull
  public final TextMedium tvPromptContent;

  public ViewToolPromptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageClosePrompt, @NonNull TextMedium tvPromptConfirm,
      @NonNull TextMedium tvPromptContent) {
    this.rootView = rootView;
    this.imageClosePrompt = imageClosePrompt;
    this.tvPromptConfirm = tvPromptConfirm;
    this.tvPromptContent = tvPromptContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent passed only for layout parameters, then added
    // by hand on request. This path needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolPromptBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block skips the constructor on any missing view. id is updated before each
    // lookup, so with image_close_prompt present but tv_prompt_confirm absent, the error names
    // tv_prompt_confirm and tv_prompt_content is never looked up.
    missingId: {
      id = R.id.image_close_prompt;
      ImageView imageClosePrompt = ViewBindings.findChildViewById(rootView, id);
      if (imageClosePrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt_confirm;
      TextMedium tvPromptConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptConfirm == null) {
        break missingId;
      }

      id = R.id.tv_prompt_content;
      TextMedium tvPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptContent == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ViewToolPromptBinding((LinearLayout) rootView, imageClosePrompt, tvPromptConfirm,
          tvPromptContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
