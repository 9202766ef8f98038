/*
 * Pull-to-refresh listener that, whenever the header is pulled, casts the fragment's view model to
 * AddPayMethodViewModel and asks it to reload the payment method detail.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.velrivex.design.view.PullToRefreshLayout.PullToRefreshListener
import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel

class AddPayMethodFragmentSetUpViewsListener(private val fragment: AddPayMethodFragment):PullToRefreshListener {

        override fun onHeaderRefresh() {
            (fragment.viewModel as AddPayMethodViewModel).queryOtcPaymentMethodDetail()
        }
}
