/*
 * Lets the user add or remove a favourite symbol and shows a short positive toast when it
 * succeeds. Each action starts a coroutine in the fragment's lifecycle scope and collects the flow
 * its BaseFavViewModel returns. Failures reach an ErrorToastAction for this fragment instead.
 */
package com.obvator.poloniex.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseFavFragment<VB : ViewBinding, VM : BaseFavViewModel<*>>(
    private val inflate: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> VB,
) : BaseFragment<VB, VM>(inflate) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun addFavorite(symbol: String, isSpot: Boolean) {
        // The coroutine is cancelled when the fragment's lifecycle ends, which stops the
        // collection.
        lifecycleScope.launch {
            viewModel.addFavorite(
                symbol,
                isSpot,
                onError = ErrorToastAction(this@BaseFavFragment, 0),
            ).collectLatest {
                // Runs once for each emitted value. A failed flow emits nothing here, so an error
                // never shows the success toast.
                PoloToast.show(
                    binding.root.context,
                    binding.root.context.getString(R.string.add_favorite),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
            }
        }
    }

    fun removeFavorite(symbol: String, isSpot: Boolean) {
        lifecycleScope.launch {
            viewModel.removeFavorite(
                symbol,
                isSpot,
                onError = ErrorToastAction(this@BaseFavFragment, 1),
            ).collectLatest {
                PoloToast.show(
                    binding.root.context,
                    binding.root.context.getString(R.string.remove_favorite),
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
            }
        }
    }
}
