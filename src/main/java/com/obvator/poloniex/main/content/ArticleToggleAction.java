package com.obvator.poloniex.main.content;

import com.velrivex.poloniex.domain.model.news.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred callback that reports one item and its row to the adapter's onItemClicked listener.
 */
public final class ArticleToggleAction implements Function0 {
  public final int variant;

  public final ArticleAdapter adapter;

  public final ContentItem item;

  public final int position;

  public ArticleToggleAction(ArticleAdapter adapter, ContentItem item, int position,
      int variant) {
    this.variant = variant;
    this.adapter = adapter;
    this.item = item;
    // The position is passed through unchanged, so the listener can address the exact row that
    // fired.
    this.position = position;
  }

  // Variant 0 reports the item as toggled on, any other variant as toggled off.
  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        adapter.getOnItemClicked().invoke(item, position, Boolean.TRUE);
        return Unit.INSTANCE;
      }
      default: {
        adapter.getOnItemClicked().invoke(item, position, Boolean.FALSE);
        return Unit.INSTANCE;
      }
    }
  }
}
