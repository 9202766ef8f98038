/*
 * Exposes a callback as a Kotlin Function1 that returns Unit whenever it returns normally. It
 * either forwards a SecurityItems value to a wrapped function or asks the target fragment's view
 * model to refresh the order detail.
 */
package com.obvator.poloniex.main.otc;

import com.velrivex.poloniex.domain.model.SecurityItems;
import com.belbetor.common.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OtcSecurityItemsCallbackAdapter implements Function1 {

  // 0 and 1 forward security items to a callback, otherwise the target is an OtcOrderBuyDetailFragment.
  public final int type;

  public final Object target;

  public OtcSecurityItemsCallbackAdapter(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object invoke(Object value) {
    switch (type) {
      case 0:
        ((Function1) target).invoke((SecurityItems) value);
        return Unit.INSTANCE;
      case 1:
        ((Function1) target).invoke((SecurityItems) value);
        return Unit.INSTANCE;
      default:
        // value must be a non-null Boolean or the unboxing throws, but its value does not change
        // the refresh, which reports errors through the fragment's default handler.
        BaseFragment fragment = (OtcOrderBuyDetailFragment) target;
        ((Boolean) value).booleanValue();
        ((OtcOrderBuyDetailVM) fragment.getViewModel()).refreshOrderDetail(fragment.getDefaultOnError());
        return Unit.INSTANCE;
    }
  }
}
