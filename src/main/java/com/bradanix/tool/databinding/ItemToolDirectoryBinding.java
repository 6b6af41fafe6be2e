/*
 * Binds the item_tool_directory layout, a LinearLayout root with an ImageView icon and a TextBold
 * name label. The inflate overloads and bind follow one path: inflate without attaching, add to
 * the parent only on request, then bind resolves the icon and then the name by id and wraps them
 * with the root.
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

public final class ItemToolDirectoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageDirectoryIcon;

  @NonNull
  public final TextBold tvDirectoryName;

  public ItemToolDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDirectoryIcon, @NonNull TextBold tvDirectoryName) {
    this.rootView = rootView;
    this.imageDirectoryIcon = imageDirectoryIcon;
    this.tvDirectoryName = tvDirectoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tool_directory, parent, false);
    // addView dereferences parent, so passing attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolDirectoryBinding bind(@NonNull View rootView) {
    // On a missing child, id is left holding that child's resource id.
    int id;
    missingId: {
      id = R.id.image_directory_icon;
      ImageView imageDirectoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageDirectoryIcon == null) {
        break missingId;
      }

      id = R.id.tv_directory_name;
      TextBold tvDirectoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectoryName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast fails with ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemToolDirectoryBinding((LinearLayout) rootView, imageDirectoryIcon,
          tvDirectoryName);
    }
    // Example: if the icon exists but tv_directory_name does not, id still holds that second id
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
