/*
 * Wraps the layout_trade_order_market_tip layout, whose root is a NestedScrollView with no bound
 * children, behind a private constructor. Both inflate forms end in bind, which rejects null with
 * the message rootView and otherwise casts the root.
 */
package com.obvator.poloniex.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obvator.poloniex.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTradeOrderMarketTipBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  private LayoutTradeOrderMarketTipBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderMarketTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeOrderMarketTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the explicit addView below; a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.layout_trade_order_market_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeOrderMarketTipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutTradeOrderMarketTipBinding((NestedScrollView) rootView);
  }
}
