/*
 * Wraps the view_tool_subject layout, whose LinearLayout root holds two LinearLayout children,
 * layoutPersonality and layoutPsychology, kept in final fields. inflate builds the tree and calls
 * bind. bind finds both children by ID and fails with the missing ID's name when either is absent.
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

public final class ViewToolSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPersonality;

  @NonNull
  public final LinearLayout layoutPsychology;

  public ViewToolSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPersonality, @NonNull LinearLayout layoutPsychology) {
    this.rootView = rootView;
    this.layoutPersonality = layoutPersonality;
    this.layoutPsychology = layoutPsychology;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches the view itself, the parent only provides layout
    // parameters. The view is then added explicitly, and a null parent with attachToParent true
    // makes addView fail.
    View root = inflater.inflate(R.layout.view_tool_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolSubjectBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out reports it. If layout_personality is
    // missing, layout_psychology is not checked and the message names layout_personality.
    missingId: {
      id = R.id.layout_personality;
      LinearLayout layoutPersonality = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonality == null) {
        break missingId;
      }

      id = R.id.layout_psychology;
      LinearLayout layoutPsychology = ViewBindings.findChildViewById(rootView, id);
      if (layoutPsychology == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewToolSubjectBinding((LinearLayout) rootView, layoutPersonality,
          layoutPsychology);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
