/*
 * Inflates and binds the currency selection layout: a FrameLayout root with one required
 * RecyclerView, rv_pop_currency. Both inflate overloads end in bind.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CurrencySelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final RecyclerView rvPopCurrency;
  private CurrencySelectBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPopCurrency) {
    this.rootView = rootView;
    this.rvPopCurrency = rvPopCurrency;
  }
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, so bind receives the FrameLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.currency_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencySelectBinding bind(@NonNull View rootView) {
    int id;
    // A missing rv_pop_currency breaks out of the block with id still set, and the error then
    // names its full resource name.
    missingId: {
      id = R.id.rv_pop_currency;
      RecyclerView rvPopCurrency = ViewBindings.findChildViewById(rootView, id);
      if (rvPopCurrency == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new CurrencySelectBinding((FrameLayout) rootView, rvPopCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
