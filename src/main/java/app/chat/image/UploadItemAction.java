/*
 * Wraps a no-argument Kotlin callback that forwards one upload item to its adapter's handler.
 * Variant 0 calls the delete handler, and any other value calls the item-click handler; both
 * return Unit.
 */
package app.chat.image;

import com.obvator.poloniex.main.me.cs.adapter.UploadPhotoAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UploadItemAction implements Function0<Unit> {
    /**
     * Only 0 selects deletion; every other value, including negative ones, selects the click
     * handler.
     */
    public final int variant;

    public final UploadPhotoAdapter adapter;

    public final UploadPhotoAdapter.UploadItem item;

    public UploadItemAction(UploadPhotoAdapter adapter, UploadPhotoAdapter.UploadItem item, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final Unit invoke() {
        switch (variant) {
            case 0:
                {
                    adapter.onDeleteClicked.invoke(item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    adapter.onItemClicked.invoke(item);
                    return Unit.INSTANCE;
                }
        }
    }
}
