/*
 * Switches the container fragment between search mode and tab mode as the search text changes.
 * Empty text restores the regular font and normal background, hides the clear icon, shows the tabs
 * and reloads the current page. Non-empty text uses the semibold font and disabled background,
 * hides the tabs and sends the query to the current page fragment.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.DrawableUtils

class SetUpViewsTextWatcher(
    private val fragment: WeldaNiaSlideMarketContainerFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.apply {
            // getFont can return null when the font cannot be loaded, and that null is then
            // assigned as the typeface.
            val typefaceResMedium: Typeface? =
                ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
            val typefaceResRegular: Typeface? =
                ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
            // FragmentStateAdapter tags page fragments as "f" + item id
            val currentTabFragment: WeldaNiaSlideMarketFragment? =
                childFragmentManager.findFragmentByTag("f" + binding.vpContent.currentItem) as? WeldaNiaSlideMarketFragment
            // A null Editable turns into the string "null", so only genuinely empty text takes
            // this branch.
            if (s.toString().isEmpty()) {
                binding.etSearch.typeface = typefaceResRegular
                binding.searchBar.background = DrawableUtils.getGradientDrawable(
                    binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
                    SdkHelpers.getThemeColor(
                        R.attr.design_inputNormalBackground,
                        binding.root,
                        "getContext(...)"
                    )
                )
                binding.ivCross.isVisible = false
                binding.tabContainer.isVisible = true
                if (currentTabFragment != null) {
                    // The search flag is cleared before reloading, so the page stops treating its
                    // list as search results.
                    currentTabFragment.isSearching = false
                    // Page 0 is the favorites page, the same page the tab listener records as
                    // "favorite".
                    if (binding.vpContent.currentItem == 0) {
                        currentTabFragment.dealFavorite()
                    } else {
                        currentTabFragment.applyZoneFilter(getSelectedZone())
                    }
                }
            } else {
                binding.etSearch.typeface = typefaceResMedium
                binding.searchBar.background = DrawableUtils.getGradientDrawable(
                    binding.root.context.resources.getDimension(R.dimen.design_half_grid_unit),
                    SdkHelpers.getThemeColor(
                        R.attr.design_inputDisabledBackground,
                        binding.root,
                        "getContext(...)"
                    )
                )
                binding.ivCross.isVisible = true
                binding.tabContainer.isVisible = false
                // If no page fragment is attached under the current tag, the query is not applied.
                currentTabFragment?.applySearch(s.toString())
            }
        }
    }
}
