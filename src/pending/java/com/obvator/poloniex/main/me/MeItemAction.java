/*
 * Zero-argument click actions for the Me screen, each holding two untyped objects whose meaning
 * depends on the type tag. Tag 0 reads them as a list item and its fragment: it tracks a fee click
 * for an item without an id, navigates to the item's url, and for an item that has an id and a
 * non-empty badge starts MeVM's clickCorner work in the view model's scope. Any other tag reads
 * them as a Context and a Customer and copies the customer's uuid to the clipboard.
 */
package com.obvator.poloniex.main.me;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.velrivex.poloniex.domain.model.Customer;
import com.obvator.poloniex.utils.CopyUtils;
import com.belbetor.common.analytics.DataAnalysis;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class MeItemAction implements Function0 {
    public final int type;
    public final Object first;
    public final Object second;

    public MeItemAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                MeFragment.ListItem item = (MeFragment.ListItem) this.first;
                MeFragment fragment = (MeFragment) this.second;
                Number id = item.id;
                // Only items without an id send the analytics event, which carries the fragment's
                // lastUrl as the plus_card value.
                if (id == null) {
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair("button_name", "fee");
                    String lastUrl = fragment.lastUrl;
                    pairs[1] = new Pair("plus_card", lastUrl);
                    DataAnalysis.trackEvent("mePage_click", MapsKt.j(pairs));
                }
                String url = item.url;
                // Navigation happens for every item, whether tracked or not, and before the badge
                // check.
                fragment.navigateToUri(url);
                String badgeText = item.badgeText;
                // A badge on an item with an id is cleared through the view model.
                if (badgeText != null && badgeText.length() > 0 && id != null) {
                    // The id is known to be non-null here, so converting it to a long cannot fail.
                    long longValue = id.longValue();
                    MeVM meVM = (MeVM) fragment.getViewModel();
                    MeFragmentActions onUpdate = new MeFragmentActions(fragment, 0);
                    BuildersKt.d(ViewModelKt.getViewModelScope(meVM), null, null, new MeVM$clickCorner$1(meVM, longValue, onUpdate, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // Any tag other than 0 ends here, so first must be a Context and second a
                // Customer.
                CopyUtils.copyToClipboard((Context) this.first, ((Customer) this.second).getUuid());
                return Unit.INSTANCE;
        }
    }
}
