/*
 * Binds the item_tool_app layout: a LinearLayout root holding a CardView, an ImageView and three
 * TextMedium labels. Both inflate overloads inflate without attaching, optionally add the root to
 * the parent, then delegate to bind, which is also the entry point for a view inflated elsewhere.
 * bind looks up the five children in the order card, logo, size, title, version. The first one not
 * found decides the exception message, and a binding is built only when all five are present.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextMedium;

public final class ItemToolAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final TextMedium tvAppSize;

  @NonNull
  public final TextMedium tvAppTitle;

  @NonNull
  public final TextMedium tvAppVersion;

  public ItemToolAppBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgAppLogo, @NonNull TextMedium tvAppSize,
      @NonNull TextMedium tvAppTitle, @NonNull TextMedium tvAppVersion) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgAppLogo = imgAppLogo;
    this.tvAppSize = tvAppSize;
    this.tvAppTitle = tvAppTitle;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, so bind
    // always receives the item view, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_tool_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolAppBinding bind(@NonNull View rootView) {
    // On a missing child, id is left holding that child's resource id.
    int id;
    missingId: {
      id = R.id.card_view;
      // findChildViewById is generic, so the found view is cast to CardView at this assignment. A
      // view with this id but of another type fails with ClassCastException rather than being
      // reported as missing.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_app_logo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextMedium tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextMedium tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextMedium tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      return new ItemToolAppBinding((LinearLayout) rootView, cardView, imgAppLogo, tvAppSize,
          tvAppTitle, tvAppVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
