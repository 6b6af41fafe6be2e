/*
 * Binds the view_item_app layout: a LinearLayout root holding a card, a logo image and three text
 * views for the app's title, version and size. Both inflate variants create the views and pass the
 * root to bind. bind fetches the five children by ID and either constructs the binding with all of
 * them or throws, naming the first ID it could not find.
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

public final class ViewItemAppBinding implements ViewBinding {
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

  public ViewItemAppBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgAppLogo, @NonNull TextMedium tvAppSize, @NonNull TextMedium tvAppTitle,
      @NonNull TextMedium tvAppVersion) {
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
  public static ViewItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; adding it to the parent happens in the
    // next step and only if attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAppBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its search, so a break leaves id on the missing view. If
    // card_view is present but img_app_logo is absent, the error names img_app_logo and the three
    // text views are not searched.
    missingId: {
      id = R.id.card_view;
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

      // The cast requires the layout's root to be a LinearLayout; otherwise this throws
      // ClassCastException.
      return new ViewItemAppBinding((LinearLayout) rootView, cardView, imgAppLogo, tvAppSize,
          tvAppTitle, tvAppVersion);
    }
    // getResourceName gives the readable name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
