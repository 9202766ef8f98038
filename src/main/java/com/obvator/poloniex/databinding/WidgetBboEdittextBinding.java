/*
 * Wraps the views of a price-entry widget, one EditText and two TextViews, as typed fields so
 * callers skip repeated id lookups. inflate adds the layout's views into a caller-supplied parent
 * and hands that parent to bind. bind then finds each child by id and either builds the binding or
 * throws, naming the first view it could not find.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class WidgetBboEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText etPrice;
  @NonNull
  public final TextView tvBbo;
  @NonNull
  public final TextView tvCurrentBbo;
  public WidgetBboEdittextBinding(@NonNull View rootView, @NonNull EditText etPrice, @NonNull TextView tvBbo, @NonNull TextView tvCurrentBbo) {
    this.rootView = rootView;
    this.etPrice = etPrice;
    this.tvBbo = tvBbo;
    this.tvCurrentBbo = tvCurrentBbo;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBboEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches only when parent is non-null, and bind(parent) needs a
    // real container, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_bbo_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBboEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the failed id, so the
    // exception below names that view, e.g. "…:id/tv_bbo" when only the tv_bbo TextView is absent.
    missingId: {
      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.tv_bbo;
      TextView tvBbo = ViewBindings.findChildViewById(rootView, id);
      if (tvBbo == null) {
        break missingId;
      }

      id = R.id.tv_current_bbo;
      TextView tvCurrentBbo = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentBbo == null) {
        break missingId;
      }

      return new WidgetBboEdittextBinding((View) rootView, etPrice, tvBbo, tvCurrentBbo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
