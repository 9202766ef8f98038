/*
 * Binds the item_search_payment_method layout, a LinearLayout root holding two TextViews named
 * dividerName and tvPayName. inflate builds the tree and passes it to bind. bind checks both
 * children by ID, so either a complete binding is returned or an exception names the absent view.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemSearchPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView dividerName;
  @NonNull
  public final TextView tvPayName;
  private ItemSearchPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull TextView dividerName, @NonNull TextView tvPayName) {
    this.rootView = rootView;
    this.dividerName = dividerName;
    this.tvPayName = tvPayName;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the item root is always what gets bound. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_search_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // divider_name is checked before tv_pay_name; if both are missing, only divider_name is
    // reported.
    missingId: {
      id = R.id.divider_name;
      TextView dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.tv_pay_name;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      return new ItemSearchPaymentMethodBinding((LinearLayout) rootView, dividerName, tvPayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
