/*
 * Inflates rating_dialog or wraps an existing view as a LinearLayout-rooted binding, with every
 * inflate path going through bind.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

/**
 * Has no view fields: the rating dialog's content is its root alone.
 */
public final class RatingDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  private RatingDialogBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RatingDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RatingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true the root is added with addView, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RatingDialogBinding bind(View rootView) {
    // Rejects a null view with a NullPointerException naming rootView; a root that is not a
    // LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RatingDialogBinding((LinearLayout) rootView);
  }
}
