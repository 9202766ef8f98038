/*
 * Serves as a one-argument callback tied to a banner holder and one page position, and actionId
 * picks its behavior. With 0 it stores the argument as that page's color in the holder's
 * page-color map. Then, if the page now shown by the view pager has a stored color, it sends that
 * color to the holder's color listener. Any other actionId treats the argument as an error, logs
 * it and stores -1 for the page. Both paths return Unit, as Function1 requires.
 */
package app.banner;

import com.obvator.poloniex.main.home.HomeAdapterCallback;
import com.obvator.poloniex.main.home.banner.BannerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class BannerHolderFunction implements Function1 {
    public final int actionId;
    public final BannerHolder holder;
    public final int position;

    public BannerHolderFunction(BannerHolder bannerHolder, int position, int actionId) {
        this.actionId = actionId;
        this.holder = bannerHolder;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int position = this.position;
        BannerHolder bannerHolder = this.holder;
        switch (this.actionId) {
            case 0:
                // The color is stored before the lookup. If this position is the current item, the
                // listener gets the new value at once. A current page with no stored color gives
                // null, and nothing is sent.
                bannerHolder.getPageColors().put(position, (Integer) value);
                Number color = bannerHolder.getPageColors().get(bannerHolder.getBinding().viewPager2.getCurrentItem());
                if (color != null) {
                    int currentColor = color.intValue();
                    HomeAdapterCallback colorListener = bannerHolder.getColorListener();
                    if (colorListener != null) {
                        colorListener.invoke(currentColor);
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) value;
                BannerHolder.Companion companion = BannerHolder.Companion;
                Timber.d(error);
                // With -1 stored, a later case-0 lookup that lands on this page finds a value
                // instead of null, so it passes -1 to the listener rather than skipping it.
                bannerHolder.getPageColors().put(position, -1);
                return Unit.INSTANCE;
        }
    }
}
