/*
 * Binds a horizontal-style row of four percentage labels held in a LinearLayout. inflate builds
 * the layout and then calls bind, which finds each label by ID and creates the binding. The root
 * is exposed both as a public field and through getRoot. If any label is absent, bind throws and
 * no binding is returned.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class PercentProgressViewBinding implements ViewBinding {
  /**
   * Public here, unlike the label-only access elsewhere, so callers can read the root either
   * directly or through getRoot; both give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPercent100;

  @NonNull
  public final TextView tvPercent150;

  @NonNull
  public final TextView tvPercent200;

  @NonNull
  public final TextView tvPercent50;

  private PercentProgressViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPercent100, @NonNull TextView tvPercent150, @NonNull TextView tvPercent200, @NonNull TextView tvPercent50) {
    this.rootView = rootView;
    this.tvPercent100 = tvPercent100;
    this.tvPercent150 = tvPercent150;
    this.tvPercent200 = tvPercent200;
    this.tvPercent50 = tvPercent50;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercentProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercentProgressViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching happens just
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.percent_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercentProgressViewBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so the error path can name it after a break.
    int id;
    missingId:
    {
      // The lookup order is 100, 150, 200, then 50, and the first failure wins. For example, if
      // tv_percent150 is absent, id is left at R.id.tv_percent150 even when tv_percent50 is absent
      // too.
      id = R.id.tv_percent100;
      TextView tvPercent100 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent100 == null) {
        break missingId;
      }

      id = R.id.tv_percent150;
      TextView tvPercent150 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent150 == null) {
        break missingId;
      }

      id = R.id.tv_percent200;
      TextView tvPercent200 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent200 == null) {
        break missingId;
      }

      id = R.id.tv_percent50;
      TextView tvPercent50 = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent50 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException.
      return new PercentProgressViewBinding((LinearLayout) rootView, tvPercent100, tvPercent150, tvPercent200, tvPercent50);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
