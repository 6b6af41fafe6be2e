/*
 * Binds the activity_welcome layout, whose root is a RelativeLayout, to one TextMedium field for
 * tv_skip. inflate creates the tree and passes its root to bind, which finds tv_skip or throws a
 * NullPointerException with that ID's resource name.
 */
package com.bradanix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradanix.tool.R;
import com.bradanix.tool.fonts.TextMedium;

/**
 * A view binding class for the layout {@code activity_welcome.xml}.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, unlike the other bindings here, so bind casts the root to RelativeLayout
   * and a LinearLayout root would fail that cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view with ID {@code tv_skip}.
   */
  @NonNull
  public final TextMedium tvSkip;

  public ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull TextMedium tvSkip) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; parent only supplies layout
    // parameters, and a true flag needs it non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; if it is absent the break leaves id at R.id.tv_skip.
      id = R.id.tv_skip;
      TextMedium tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when tv_skip was found, so the binding's field is never null.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
