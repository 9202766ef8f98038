/*
 * Wraps the inflated stop-order tip layout and exposes only its root, which must be a
 * NestedScrollView; no child views are bound by ID. Both inflate overloads pass the inflated tree
 * to bind, which does the root cast.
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

public final class LayoutTradeOrderStopOrderTipBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;
  private LayoutTradeOrderStopOrderTipBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradeOrderStopOrderTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradeOrderStopOrderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the
    // root; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_trade_order_stop_order_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradeOrderStopOrderTipBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check is what rejects a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root view is not a NestedScrollView.
    return new LayoutTradeOrderStopOrderTipBinding((NestedScrollView) rootView);
  }
}
