/*
 * Kotlin one-argument function that ignores its argument and asks the controller to load the
 * item's content. Long.parseLong turns an id of "42" into 42, and a null or non-numeric id throws
 * before loading; variant 0 passes a variant-2 ContentLoadCallback for the same position, other
 * variants a variant-3 one.
 */
package com.obvator.poloniex.main.content;

import com.velrivex.poloniex.domain.model.news.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentLoadAction implements Function1 {
  public final int variant;

  public final ContentListController controller;

  public final ContentItem item;

  public final int position;

  public ContentLoadAction(ContentListController controller, ContentItem item,
      int position, int variant) {
    this.variant = variant;
    this.controller = controller;
    this.item = item;
    this.position = position;
  }

  @Override
  public final Object invoke(Object p1) {
    int tagId = ContentListController.DEFAULT_TAG_ID;
    switch (variant) {
      case 0:
        controller.loadContent(Long.parseLong(item.getId()), new ContentLoadCallback(controller, position, 2));
        return Unit.INSTANCE;
      default:
        controller.loadContent(Long.parseLong(item.getId()), new ContentLoadCallback(controller, position, 3));
        return Unit.INSTANCE;
    }
  }
}
