/*
 * Binds the activity_unload layout, a LinearLayout root with one RecyclerView, to a typed field.
 * inflate creates the tree and bind fetches my_recycler_view, throwing a NullPointerException with
 * its resource name if it is absent.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;

/**
 * A view binding class for the layout {@code activity_unload.xml}.
 */
public final class ActivityUnloadBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; the recycler view is found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with ID {@code my_recycler_view}.
   */
  @NonNull
  public final RecyclerView myRecyclerView;

  public ActivityUnloadBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myRecyclerView) {
    this.rootView = rootView;
    this.myRecyclerView = myRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so the returned view is always the inflated root;
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; a view with this ID that is not a RecyclerView throws
      // ClassCastException at this assignment.
      id = R.id.my_recycler_view;
      RecyclerView myRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRecyclerView == null) {
        break missingId;
      }

      // Returned only after the recycler view was found.
      return new ActivityUnloadBinding((LinearLayout) rootView, myRecyclerView);
    }
    // id can only be R.id.my_recycler_view here, as it is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
