/*
 * Wraps a layout that exposes no child views, so the binding only holds and returns its
 * LinearLayout root. inflate creates the layout and bind wraps the root.
 */
package com.velrivex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velrivex.design.R;
import java.lang.Override;

public final class DesignTokenUnlockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DesignTokenUnlockViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignTokenUnlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTokenUnlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps attaching to the addView step, which runs only when attachToParent
    // is true and a parent exists.
    View root = inflater.inflate(R.layout.design_token_unlock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTokenUnlockViewBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null check and the cast below, which
    // throws for a root other than LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new DesignTokenUnlockViewBinding((LinearLayout) rootView);
  }
}
