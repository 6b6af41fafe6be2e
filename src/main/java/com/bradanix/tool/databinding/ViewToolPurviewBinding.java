/*
 * Exposes the view_tool_purview layout through final fields: a LinearLayout root, a
 * CheckBoxMedium, a ScrollView and four TextMedium views. inflate turns the layout resource into a
 * view tree and passes its root to bind. bind finds the six children one by one and, if all are
 * present, builds the holder around them. The first absent child, in field order, aborts with an
 * exception naming its resource ID.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.CheckBoxMedium;
import com.bradanix.tool.fonts.TextMedium;

public final class ViewToolPurviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBoxMedium checkBoxPurview;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextMedium tvPurviewAgree;

  @NonNull
  public final TextMedium tvPurviewExit;

  @NonNull
  public final TextMedium tvPurviewPolicy;

  @NonNull
  public final TextMedium tvPurviewService;

  /**
   * No lookups or null checks happen here. The references come from bind, or from a caller that
   * has already found the views.
   */
  public ViewToolPurviewBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxMedium checkBoxPurview, @NonNull ScrollView scrollview,
      @NonNull TextMedium tvPurviewAgree, @NonNull TextMedium tvPurviewExit,
      @NonNull TextMedium tvPurviewPolicy, @NonNull TextMedium tvPurviewService) {
    this.rootView = rootView;
    this.checkBoxPurview = checkBoxPurview;
    this.scrollview = scrollview;
    this.tvPurviewAgree = tvPurviewAgree;
    this.tvPurviewExit = tvPurviewExit;
    this.tvPurviewPolicy = tvPurviewPolicy;
    this.tvPurviewService = tvPurviewService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolPurviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolPurviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters during inflation, because
    // attachment happens separately through addView. A null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.view_tool_purview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolPurviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID before searching, so the shared error path below always names
    // the view that stopped the chain. With scrollview and tv_purview_policy both missing, the
    // message names scrollview, because it is checked second and the later lookups never run.
    missingId: {
      id = R.id.check_box_purview;
      CheckBoxMedium checkBoxPurview = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPurview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_purview_agree;
      TextMedium tvPurviewAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPurviewAgree == null) {
        break missingId;
      }

      id = R.id.tv_purview_exit;
      TextMedium tvPurviewExit = ViewBindings.findChildViewById(rootView, id);
      if (tvPurviewExit == null) {
        break missingId;
      }

      id = R.id.tv_purview_policy;
      TextMedium tvPurviewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPurviewPolicy == null) {
        break missingId;
      }

      id = R.id.tv_purview_service;
      TextMedium tvPurviewService = ViewBindings.findChildViewById(rootView, id);
      if (tvPurviewService == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws ClassCastException after all
      // six lookups succeed.
      return new ViewToolPurviewBinding((LinearLayout) rootView, checkBoxPurview, scrollview,
          tvPurviewAgree, tvPurviewExit, tvPurviewPolicy, tvPurviewService);
    }
    // The numeric ID is turned into its resource name so the exception text can be matched to the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
