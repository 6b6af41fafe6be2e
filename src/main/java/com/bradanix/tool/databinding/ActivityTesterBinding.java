/*
 * Binds the activity_tester layout, a LinearLayout holding a search field and a list view, to two
 * typed fields. inflate builds the tree and hands its root to bind, which checks edit_search and
 * then list_view, and throws naming the first one it cannot find.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.EditTextMedium;

/**
 * A view binding class for the layout {@code activity_tester.xml}.
 */
public final class ActivityTesterBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout; the two children are found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with ID {@code edit_search}.
   */
  @NonNull
  public final EditTextMedium editSearch;

  /**
   * The view with ID {@code list_view}.
   */
  @NonNull
  public final ListView listView;

  /**
   * Stores the references unchecked; bind is what ensures both are present.
   */
  public ActivityTesterBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextMedium editSearch, @NonNull ListView listView) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and attaches separately, so the result is always
    // the layout's own root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTesterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are missing the exception names edit_search.
      id = R.id.edit_search;
      EditTextMedium editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded, so neither field of the result is null.
      return new ActivityTesterBinding((LinearLayout) rootView, editSearch, listView);
    }
    // Missing views surface as NullPointerException carrying the resource name, e.g.
    // "com.bradanix.tool:id/list_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
