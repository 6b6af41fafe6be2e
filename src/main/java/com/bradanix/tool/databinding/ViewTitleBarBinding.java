/*
 * Holds the views of the view_title_bar layout: a back image and two bold text views for a title
 * name and help, under a LinearLayout root. The inflate overloads build the tree and delegate to
 * bind. bind resolves the three IDs in order and either builds the binding with all of them or
 * throws, naming the first missing ID.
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
import com.bradanix.tool.fonts.TextBold;

public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextBold titleHelp;

  @NonNull
  public final TextBold titleName;

  public ViewTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull TextBold titleHelp, @NonNull TextBold titleName) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.titleHelp = titleHelp;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the root's layout params without
    // adding it; the addView below attaches it only when attachToParent is true and parent is
    // non-null.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it names the missing view. For example, if
    // img_back is found but title_help is not, title_name is never checked and the message reports
    // title_help.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.title_help;
      TextBold titleHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleHelp == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextBold titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // All three lookups succeeded to get here; the cast still needs a LinearLayout root or it
      // throws ClassCastException.
      return new ViewTitleBarBinding((LinearLayout) rootView, imgBack, titleHelp, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
