/*
 * Deferred action that changes one filter-dialog list item's selected flag and then has
 * FilterAdapter refresh that item's row. The flag is written before notifyItemChanged, so the
 * refreshed row reads the new state; position must be the item's current row, or a different row
 * is refreshed.
 */
package com.obvator.poloniex.main.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilterItemToggle implements Function0 {
  public final int variant;

  public final ContentFilterDialog.ListItem item;

  public final ContentFilterDialog.FilterAdapter adapter;

  public final int position;

  public FilterItemToggle(ContentFilterDialog.ListItem item, ContentFilterDialog.FilterAdapter adapter,
      int position, int variant) {
    this.variant = variant;
    this.item = item;
    this.adapter = adapter;
    this.position = position;
  }

  // Variant 0 deselects the item, any other variant selects it; the row is then redrawn.
  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        item.setSelected(false);
        adapter.notifyItemChanged(position);
        return Unit.INSTANCE;
      }
      default: {
        item.setSelected(true);
        adapter.notifyItemChanged(position);
        return Unit.INSTANCE;
      }
    }
  }
}
