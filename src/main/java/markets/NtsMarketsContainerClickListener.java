/*
 * One click listener serves two buttons of the markets container. The mode chosen at construction
 * decides whether a click pushes a grid strategy screen or a search screen onto the parent
 * controller's router. Either way, the click is then reported to the Sensors Data auto-track
 * helper.
 */
package markets;

import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.obvator.poloniex.main.common.CommonController;
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController;
import com.belbetor.common.FragmentType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class NtsMarketsContainerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the grid strategy screen, and any other value opens
     * search.
     */
    public final int mode;

    /**
     * Controller whose parent's router receives the new screen; it is read on every click.
     */
    public final NTSMarketsContainerController standalone;

    public NtsMarketsContainerClickListener(NTSMarketsContainerController nTSMarketsContainerController, int i) {
        this.mode = i;
        this.standalone = nTSMarketsContainerController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Controller controller = this.standalone;
        switch (this.mode) {
            case 0: {
                // Open the grid strategy screen on the parent controller's router
                Controller parent = controller.getParentController();
                // With no parent controller or router, nothing is pushed, but the click is still
                // tracked below.
                if (parent != null) {
                    Router router = parent.getRouter();
                    if (router != null) {
                        RouterTransaction transaction = RouterTransaction.Companion.with(new CommonController(FragmentType.STRATEGY_GRID,
                                null, true));
                        com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // Every mode except 0 lands here, so an unexpected mode value opens search instead of
            // failing.
            default: {
                // Open the search screen on the parent controller's router
                Controller parent = controller.getParentController();
                if (parent != null) {
                    Router router = parent.getRouter();
                    if (router != null) {
                        RouterTransaction transaction = RouterTransaction.Companion.with(new CommonController(FragmentType.SEARCH,
                                null, true));
                        com.jallelor.sdk.SdkHelpers.pushTransaction(transaction, router, transaction);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
