/*
 * Runs when a home carousel entry is tapped. It opens the entry's link through the holder's
 * listener when one is set and logs an appClick_home event with the entry's 1-based position. The
 * action code only decides which holder class is initialized first; both paths do the same
 * navigation and tracking and return Unit.
 */
package app.home.ad;

import com.velrivex.poloniex.domain.cms.CmsHomeCarousel;
import com.obvator.poloniex.main.home.HomeAdapterCallback;
import com.obvator.poloniex.main.home.ad.AdHolder;
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp;
import com.belbetor.common.analytics.DataAnalysis;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CarouselItemAction
implements Function0 {
    /**
     * 0 takes the coin holder path; any other value takes the earn holder path after the switch.
     */
    public final int action;

    public final CmsHomeCarousel carousel;
    public final AdHolder holder;
    public final int position;

    public CarouselItemAction(AdHolder adHolder, CmsHomeCarousel cmsHomeCarousel, int n, int n2) {
        this.action = n2;
        this.holder = adHolder;
        this.carousel = cmsHomeCarousel;
        this.position = n;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        int position = this.position;
        CmsHomeCarousel cmsHomeCarousel = this.carousel;
        AdHolder adHolder = this.holder;
        switch (action) {
            case 0: {
                // reading the static field triggers class initialization
                int classInit = AdHolder.CarouseCoinHolder.$r8$clinit;
                HomeAdapterCallback listener = adHolder.listener;
                if (listener != null) {
                    listener.invoke(cmsHomeCarousel.getLink());
                }
                LinkedHashMap events = DataAnalysis.events;
                // Positions are 0-based in the adapter and 1-based in the event, so the first
                // entry, at position 0, is reported as 1.
                int index = position + 1;
                DataAnalysis.trackEvent("appClick_home", HomeAnalysisHelp.buildTofuParams(index, cmsHomeCarousel.getName(), cmsHomeCarousel.getLink(), cmsHomeCarousel.getKey()));
                return Unit.INSTANCE;
            }
        }
        // Reached for every action other than 0, since case 0 returns inside the switch.
        int classInit = AdHolder.CarouseEarnHolder.$r8$clinit;
        HomeAdapterCallback listener = adHolder.listener;
        if (listener != null) {
            listener.invoke(cmsHomeCarousel.getLink());
        }
        LinkedHashMap events = DataAnalysis.events;
        int index = position + 1;
        DataAnalysis.trackEvent("appClick_home", HomeAnalysisHelp.buildTofuParams(index, cmsHomeCarousel.getName(), cmsHomeCarousel.getLink(), cmsHomeCarousel.getKey()));
        // Unit is returned to satisfy Function0, so callers get no result value.
        return Unit.INSTANCE;
    }
}
