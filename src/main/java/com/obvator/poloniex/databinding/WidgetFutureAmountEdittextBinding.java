/*
 * Holds the amount-entry widget's EditText and flag TextView as typed fields. inflate puts the
 * layout's views into the supplied parent and binds against it, so the binding's root is that
 * parent. bind checks et_amount_input first, then tv_flag, and throws at the first one that is
 * absent.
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

public final class WidgetFutureAmountEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText etAmountInput;
  @NonNull
  public final TextView tvFlag;
  public WidgetFutureAmountEdittextBinding(@NonNull View rootView, @NonNull EditText etAmountInput, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.etAmountInput = etAmountInput;
    this.tvFlag = tvFlag;
  }
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFutureAmountEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here because this inflate returns no standalone view; parent itself
    // becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_future_amount_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetFutureAmountEdittextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_amount_input;
      EditText etAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (etAmountInput == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so every @NonNull field of the new
      // instance is really set.
      return new WidgetFutureAmountEdittextBinding((View) rootView, etAmountInput, tvFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
