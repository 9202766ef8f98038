/*
 * Passes AppBarLayout offset changes to a target picked by type. Type 0 hands the offset to a
 * PullToRefreshLayout. Any other type enables the plate detail fragment's refresh layout only
 * while the offset is zero or above, which AppBarLayout reports when fully expanded.
 */
package com.velrivex.design.view;

import com.google.android.material.appbar.AppBarLayout;
import com.obvator.poloniex.databinding.FragmentPlateDetailBinding;
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail.PlateDetailFragment;
import com.belbetor.common.BaseFragment;

public final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    // 0 PullToRefreshLayout 1 PlateDetailFragment
    public final int type;
    /**
     * Must match the class that type expects, or the cast in onOffsetChanged throws.
     */
    public final Object target;

    public OffsetChangedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (type) {
            case 0: {
                PullToRefreshLayout view = (PullToRefreshLayout) target;
                view.setAppBarOffset(verticalOffset);
                break;
            }

            default: {
                BaseFragment fragment = (PlateDetailFragment) target;
                PlateDetailFragment.Companion companion = PlateDetailFragment.Companion;
                ((FragmentPlateDetailBinding) fragment.getBinding()).refreshLayout.setEnabled(verticalOffset >= 0);
            }
        }
    }
}
