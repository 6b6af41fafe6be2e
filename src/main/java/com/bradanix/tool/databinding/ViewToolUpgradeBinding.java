/*
 * Gives typed access to the upgrade layout: a close image, two TextMedium texts and a TextBold
 * version text under a LinearLayout root. inflate builds the layout and hands its root to bind.
 * bind checks the four children in a fixed order and fails on the first one that is absent, so a
 * returned binding always has every field set.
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
import com.bradanix.tool.fonts.TextMedium;

public final class ViewToolUpgradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageCloseUpgrade;

  @NonNull
  public final TextMedium tvUpgrade;

  @NonNull
  public final TextMedium tvUpgradeInfo;

  @NonNull
  public final TextBold tvUpgradeVersion;

  public ViewToolUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCloseUpgrade, @NonNull TextMedium tvUpgrade,
      @NonNull TextMedium tvUpgradeInfo, @NonNull TextBold tvUpgradeVersion) {
    this.rootView = rootView;
    this.imageCloseUpgrade = imageCloseUpgrade;
    this.tvUpgrade = tvUpgrade;
    this.tvUpgradeInfo = tvUpgradeInfo;
    this.tvUpgradeVersion = tvUpgradeVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container until whoever adds it
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.view_tool_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // The ID is reassigned before each lookup, so it names the child that failed. For example, if
    // only tv_upgrade_info is missing, the close image and tv_upgrade are found, the third lookup
    // breaks out, and id holds R.id.tv_upgrade_info.
    missingId: {
      id = R.id.image_close_upgrade;
      ImageView imageCloseUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextMedium tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_info;
      TextMedium tvUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeInfo == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_version;
      TextBold tvUpgradeVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVersion == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout for the cast
      // to pass.
      return new ViewToolUpgradeBinding((LinearLayout) rootView, imageCloseUpgrade, tvUpgrade,
          tvUpgradeInfo, tvUpgradeVersion);
    }
    // getResourceName gives the readable name of the failing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
