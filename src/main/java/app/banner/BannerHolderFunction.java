package app.banner;

import com.obvator.poloniex.main.home.HomeAdapterCallback;
import com.obvator.poloniex.main.home.banner.BannerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

/**
 * When actionId is 0 a page color is recorded. Any other value logs a Throwable and records -1 for
 * this position.
 */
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
    public final Object invoke(Object obj) {
        int i = this.actionId;
        int position = this.position;
        BannerHolder bannerHolder = this.holder;
        switch (i) {
            case 0:
                // The color is stored under this holder's position. The listener, however, is told
                // the color of the page currently shown, which may be a different page. Nothing is
                // reported until that page has a color.
                bannerHolder.getPageColors().put(position, (Integer) obj);
                Number color = (Integer) bannerHolder.getPageColors().get(bannerHolder.getBinding().viewPager2.getCurrentItem());
                if (color != null) {
                    int intValue = color.intValue();
                    HomeAdapterCallback homeAdapterCallback = bannerHolder.getColorListener();
                    // A null colorListener means the color is stored but not reported.
                    if (homeAdapterCallback != null) {
                        homeAdapterCallback.invoke(intValue);
                    }
                }
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                BannerHolder.Companion companion = BannerHolder.Companion;
                Timber.d(th);
                // Nothing is reported to colorListener on this path.
                bannerHolder.getPageColors().put(position, -1);
                return Unit.INSTANCE;
        }
    }
}
