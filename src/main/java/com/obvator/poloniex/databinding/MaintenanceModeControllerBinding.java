/*
 * Binds the maintenance mode controller layout: a ConstraintLayout root with one required
 * TextView. inflate creates the tree, optionally attaches it, then delegates to bind. bind finds
 * the text view by R.id.text and wraps both views.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Root container plus its text view.
 */
public final class MaintenanceModeControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  public MaintenanceModeControllerBinding(@NonNull final ConstraintLayout root,
      @NonNull final TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MaintenanceModeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maintenance_mode_controller, parent, false);
    // Attaching happens before bind, so a missing text view throws after the root was already
    // added to the parent; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceModeControllerBinding bind(@NonNull View rootView) {
    int id = R.id.text;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    // A missing text view aborts with the readable resource name of R.id.text.
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new MaintenanceModeControllerBinding((ConstraintLayout) rootView, text);
  }
}
