/*
 * Holds typed references to the views of the activity_dialog_trader_close_position_dialog layout,
 * whose root is a LinearLayout. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each of
 * the nine required children by ID. It builds the holder only when all nine are found. The fields
 * are final and set once, so the holder reflects the view tree as it was when bind ran.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.EditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

public final class ActivityDialogTraderClosePositionDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView l;

  @NonNull
  public final TextView b;

  @NonNull
  public final EditText c;

  @NonNull
  public final View d;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself checks nothing.
   */
  private ActivityDialogTraderClosePositionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView l, @NonNull TextView b, @NonNull EditText c, @NonNull View d, @NonNull TextView g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j, @NonNull TextView k) {
    this.rootView = rootView;
    this.k = k;
    this.j = j;
    this.i = i;
    this.h = h;
    this.g = g;
    this.d = d;
    this.c = c;
    this.b = b;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogTraderClosePositionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogTraderClosePositionDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view, and it makes inflate return the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_dialog_trader_close_position_dialog, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; the single-argument inflate avoids this by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogTraderClosePositionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a search returns null and breaks
    // out of this block, id names the first missing view in lookup order.
    missingId:
    {
      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view message.
      return new ActivityDialogTraderClosePositionDialogBinding((LinearLayout) rootView, l, b, c, d, g, h, i, j, k);
    }
    // getResourceName turns the numeric ID held in id into its package:type/entry form, so the
    // exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
