/*
 * Binds a layout with a single RecyclerView child. The inflate overloads create the view and pass
 * it to bind, which finds the recycler and builds the binding through the public constructor.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;

/**
 * Root is a CardView holding the currency list.
 */
public final class DialogWeldaNiaSwitchCurrencyBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final RecyclerView recycler;

  public DialogWeldaNiaSwitchCurrencyBinding(@NonNull CardView root,
      @NonNull RecyclerView recycler) {
    this.root = root;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogWeldaNiaSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeldaNiaSwitchCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null, as the one-argument overload passes it. It then matters only if
    // attachToParent is true, in which case addView would throw.
    View root = inflater.inflate(R.layout.dialog_welda_nia_switch_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeldaNiaSwitchCurrencyBinding bind(@NonNull View rootView) {
    // With only one lookup there is no labeled block: the missing case throws directly with the
    // recycler id's resource name.
    int id = R.id.recycler;
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException unless the root is a CardView.
    return new DialogWeldaNiaSwitchCurrencyBinding((CardView) rootView, recycler);
  }
}
