/*
 * Binds the activity_pay layout to five typed fields: two LinearLayouts and three TextBold views.
 * The inflate overloads build the tree and delegate to bind, which finds each view by ID in a
 * fixed order, stops at the first one absent, and throws with that ID's resource name; otherwise
 * it returns a binding whose getRoot is the root view it was given.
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
import com.bradanix.tool.fonts.TextBold;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPayAli;

  @NonNull
  public final LinearLayout layoutPayGoogle;

  @NonNull
  public final TextBold tvDescribe;

  @NonNull
  public final TextBold tvFunctionName;

  @NonNull
  public final TextBold tvTryOut;

  public ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutPayAli,
      @NonNull LinearLayout layoutPayGoogle, @NonNull TextBold tvDescribe,
      @NonNull TextBold tvFunctionName, @NonNull TextBold tvTryOut) {
    this.rootView = rootView;
    this.layoutPayAli = layoutPayAli;
    this.layoutPayGoogle = layoutPayGoogle;
    this.tvDescribe = tvDescribe;
    this.tvFunctionName = tvFunctionName;
    this.tvTryOut = tvTryOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view stays the layout root; attaching, if asked,
    // is done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block with id still naming the missing view; with only
    // layout_pay_google absent, layout_pay_ali is found first and the exception names
    // layout_pay_google.
    missingId: {
      id = R.id.layout_pay_ali;
      LinearLayout layoutPayAli = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayAli == null) {
        break missingId;
      }

      id = R.id.layout_pay_google;
      LinearLayout layoutPayGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayGoogle == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextBold tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_function_name;
      TextBold tvFunctionName = ViewBindings.findChildViewById(rootView, id);
      if (tvFunctionName == null) {
        break missingId;
      }

      id = R.id.tv_try_out;
      TextBold tvTryOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTryOut == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityPayBinding((LinearLayout) rootView, layoutPayAli, layoutPayGoogle,
          tvDescribe, tvFunctionName, tvTryOut);
    }
    // A missing view is reported as NullPointerException carrying the resource name rather than
    // the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
