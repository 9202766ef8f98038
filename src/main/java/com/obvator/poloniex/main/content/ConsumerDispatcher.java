/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a function can be passed
 * wherever a Consumer is expected, such as a subscribe call. The variant fixed at construction
 * picks a switch branch in accept, but every branch, default included, ends by handing the
 * received value to delegate unchanged. Behaviour is therefore the same for all variants, even
 * negative values or values above 28.
 */
package com.obvator.poloniex.main.content;

import com.obvator.poloniex.main.currencyInfo.CurrencyInfoContainerController;
import com.obvator.poloniex.main.earn.redemption.SpotEarnRedemptionFragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Forwards each consumed value to the wrapped function.
public final class ConsumerDispatcher implements Consumer {
  /**
   * Branch selector set once by the constructor; it does not change which value reaches delegate.
   */
  public final int variant;

  /**
   * Receives each value given to accept; a null delegate makes every accept call throw
   * NullPointerException.
   */
  public final Function1 delegate;

  public ConsumerDispatcher(int variant, Function1 delegate) {
    this.variant = variant;
    this.delegate = delegate;
  }

  /**
   * Whatever delegate returns is discarded, and an exception it throws leaves accept and reaches
   * the RxJava code that called it.
   */
  @Override
  public final void accept(Object p1) {
    switch (variant) {
      case 0: {
        int tagId = ContentListController.DEFAULT_TAG_ID;
        delegate.invoke(p1);
        return;
      }
      case 1: {
        int tagId = ContentListController.DEFAULT_TAG_ID;
        delegate.invoke(p1);
        return;
      }
      case 2:
        delegate.invoke(p1);
        return;
      case 3:
        delegate.invoke(p1);
        return;
      case 4:
        delegate.invoke(p1);
        return;
      case 5:
        delegate.invoke(p1);
        return;
      case 6:
        delegate.invoke(p1);
        return;
      case 7: {
        int pageIndex = CurrencyInfoContainerController.DEFAULT_PAGE_INDEX;
        delegate.invoke(p1);
        return;
      }
      case 8:
        delegate.invoke(p1);
        return;
      case 9:
        delegate.invoke(p1);
        return;
      case 10:
        delegate.invoke(p1);
        return;
      case 11:
        delegate.invoke(p1);
        return;
      case 12:
        delegate.invoke(p1);
        return;
      case 13:
        delegate.invoke(p1);
        return;
      case 14:
        delegate.invoke(p1);
        return;
      case 15:
        delegate.invoke(p1);
        return;
      case 16:
        delegate.invoke(p1);
        return;
      case 17: {
        int index = SpotEarnRedemptionFragment.DEFAULT_INDEX;
        delegate.invoke(p1);
        return;
      }
      case 18:
        delegate.invoke(p1);
        return;
      case 19:
        delegate.invoke(p1);
        return;
      case 20:
        delegate.invoke(p1);
        return;
      case 21:
        delegate.invoke(p1);
        return;
      case 22:
        delegate.invoke(p1);
        return;
      case 23:
        delegate.invoke(p1);
        return;
      case 24:
        delegate.invoke(p1);
        return;
      case 25:
        delegate.invoke(p1);
        return;
      case 26:
        delegate.invoke(p1);
        return;
      case 27:
        delegate.invoke(p1);
        return;
      case 28:
        delegate.invoke(p1);
        return;
      // Catches every variant not listed above, for example 29 or -1, and forwards the value the
      // same way.
      default:
        delegate.invoke(p1);
    }
  }
}
