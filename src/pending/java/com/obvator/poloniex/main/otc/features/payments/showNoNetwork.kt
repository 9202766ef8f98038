/*
 * Puts the screen into its offline state. The string argument is never read.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.view.View
import com.obvator.poloniex.R

// Clears the list and shows the no-network placeholder.
fun AddPayMethodFragment.showNoNetwork(it: String) {
    adapter.items = emptyList()
    binding.apply {
        loadingView.stopLoading()
        emptyLayout.visibility = View.VISIBLE
        emptyImage.setImageResource(R.drawable.svg_no_wifi)
        emptyText.setText(R.string.no_network)
        // Hiding the content layout leaves only the placeholder visible once loading stops.
        contentLayout.visibility = View.GONE
    }
}
