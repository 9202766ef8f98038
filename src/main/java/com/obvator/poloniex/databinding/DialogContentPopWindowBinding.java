/*
 * Inflates a LinearLayout pop window and binds its report text view, resolved from the child with
 * id tv_report. The only factory is inflate, which inflates without a parent, does the lookup and
 * then calls the constructor, which just stores the two views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvator.poloniex.R;

/**
 * A view binding for {@link android.view.View} represented by the
 * {@code dialog_content_pop_window.xml}.
 */
public final class DialogContentPopWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView report;

  public DialogContentPopWindowBinding(@NonNull LinearLayout root, @NonNull TextView report) {
    this.root = root;
    this.report = report;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogContentPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_content_pop_window, null, false);
    int id;
    // A failed lookup stores its id and breaks out of this block. Falling past the block therefore
    // means a required view is missing, and that turns into an exception naming the id.
    missingId: {
      TextView report = ViewBindings.findChildViewById(root, R.id.tv_report);
      if (report == null) {
        id = R.id.tv_report;
        break missingId;
      }
      return new DialogContentPopWindowBinding((LinearLayout) root, report);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
