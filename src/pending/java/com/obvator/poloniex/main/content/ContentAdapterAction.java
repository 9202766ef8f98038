/*
 * Deferred action that hands one ContentItem to a ContentAdapter listener: variant 0 calls
 * onItemToggled with the item and true, other variants call onItemClicked with the item alone. The
 * listener fields are read when invoke runs, not when the action is built.
 */
package com.obvator.poloniex.main.content;

import com.velrivex.poloniex.domain.model.news.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentAdapterAction implements Function0 {
  public final int variant;

  public final ContentAdapter adapter;

  public final ContentItem item;

  public ContentAdapterAction(ContentAdapter adapter, ContentItem item,
      int variant) {
    this.variant = variant;
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        int viewType = ContentAdapter.Holder.VIEW_TYPE;
        adapter.onItemToggled.invoke(item, Boolean.TRUE);
        return Unit.INSTANCE;
      }
      default: {
        int viewType = ContentAdapter.Holder.VIEW_TYPE;
        adapter.onItemClicked.invoke(item);
        return Unit.INSTANCE;
      }
    }
  }
}
