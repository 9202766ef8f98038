/*
 * Handles clicks on the two promo tiles of the home advertising row. For each tile it opens the
 * promo's link through the holder's listener, if one is set. It also logs an appClick_home event
 * whose position continues the numbering after the carousel entries. When the holder has no bound
 * item or the wanted promo is missing, a branch only tracks the view.
 */
package app.home.ad;

import android.view.View;

import com.velrivex.poloniex.domain.cms.CmsHomePromos;
import com.obvator.poloniex.main.home.HomeAdapterCallback;
import com.obvator.poloniex.main.home.ad.AdHolder;
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp;
import com.belbetor.common.analytics.DataAnalysis;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AdClickListener implements View.OnClickListener {
    /**
     * 0 selects the first promo tile; any other value selects the second.
     */
    public final int clickAction;

    public final AdHolder holder;

    public AdClickListener(AdHolder adHolder, int n) {
        this.clickAction = n;
        this.holder = adHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0: {
                AdHolder.Item item = this.holder.item;
                if (item != null) {
                    // The promo comes from CollectionsKt.w on the item's list. A null result skips
                    // both navigation and the event.
                    CmsHomePromos promo = (CmsHomePromos) CollectionsKt.w(item.promos);
                    if (promo != null) {
                        HomeAdapterCallback listener = this.holder.listener;
                        if (listener != null) {
                            listener.invoke(promo.getLink());
                        }
                        LinkedHashMap events = DataAnalysis.events;
                        AdHolder.CarouseAdapter carouselAdapter = this.holder.carouselAdapter;
                        // The position is the carousel size plus 1. With 3 carousel items the tile
                        // is reported as position 4, and with no carousel adapter it is reported
                        // as position 1.
                        DataAnalysis.trackEvent("appClick_home",
                                HomeAnalysisHelp.buildTofuParams((carouselAdapter != null ? carouselAdapter.items.size() : 0) + 1, promo.getName(),
                                promo.getLink(), promo.getKey()));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                AdHolder.Item item = this.holder.item;
                if (item != null) {
                    List promos = item.promos;
                    // The second tile needs at least two promos. With a list of 0 or 1, no event
                    // is logged and no link is opened.
                    if (promos.size() >= 2) {
                        CmsHomePromos promo = (CmsHomePromos) promos.get(1);
                        LinkedHashMap events = DataAnalysis.events;
                        AdHolder.CarouseAdapter carouselAdapter = this.holder.carouselAdapter;
                        // Adding 2 places this tile after the first one, so with 3 carousel items
                        // it is reported as 5. Unlike the first branch, the event is logged before
                        // the link is opened.
                        DataAnalysis.trackEvent("appClick_home",
                                HomeAnalysisHelp.buildTofuParams((carouselAdapter != null ? carouselAdapter.items.size() : 0) + 2, promo.getName(),
                                promo.getLink(), promo.getKey()));
                        HomeAdapterCallback listener = this.holder.listener;
                        if (listener != null) {
                            listener.invoke(((CmsHomePromos) promos.get(1)).getLink());
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
