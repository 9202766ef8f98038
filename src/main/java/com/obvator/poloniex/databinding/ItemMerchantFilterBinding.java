/*
 * Binds a layout whose root is a TextView, with no children to resolve. The inflate overloads end
 * in bind, which checks for null and casts. The private constructor leaves bind as the only
 * builder.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ItemMerchantFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;
  private ItemMerchantFilterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_merchant_filter, parent, false);
    // Requires a non-null parent when true; the one-argument overload never passes true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantFilterBinding bind(@NonNull View rootView) {
    // This is the runtime guard behind the @NonNull annotation. A root that is not a TextView
    // fails with ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemMerchantFilterBinding((TextView) rootView);
  }
}
