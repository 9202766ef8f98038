/*
 * Acts as a zero-argument callback whose job is fixed by index: 0 hands back the controller's view
 * model factory, and any other value recounts checked adapter beans and writes that count into the
 * add-favorite button.
 */
package com.obvator.poloniex.main.markets.newtradesys

import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerNtsFavoriteMarketBinding

/**
 * Callbacks of [NTSFavoriteController]: index 0 supplies the view model factory,
 * any other index refreshes the "add favorite" button text.
 */
class NTSFavoriteProvider(val controller: NTSFavoriteController, val index: Int) :
        () -> Any {

    private val binding: ControllerNtsFavoriteMarketBinding
        get() = controller.binding as ControllerNtsFavoriteMarketBinding

    override fun invoke(): Any {
        when (index) {
            0 -> return controller.viewModelFactory
            else -> {
                // The count is redone on each call, so the label follows the adapter's current
                // checked flags; with nothing checked it shows 0.
                val checkedCount = controller.addFavoriteAdapter.beans.count {
                    it.checked
                }
                binding.btAddFavorite.text =
                    binding.root.context.getString(R.string.add_favorite_with_unit, checkedCount.toString())
                return Unit
            }
        }
    }

}
