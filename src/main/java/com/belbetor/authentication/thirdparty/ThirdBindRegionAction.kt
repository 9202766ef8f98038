/*
 * Returns Any because the two branches yield different things. The warning branch returns the
 * built sheet without showing it, and the picker branch returns what the launch call returns.
 */
package com.belbetor.authentication.thirdparty

import com.velrivex.design.widgets.PopUpBottomSheet
import com.belbetor.authentication.R
import com.belbetor.commonui.country.CountrySelectionActivity

/**
 * kind 0 builds the restricted-region warning sheet, any other kind opens the country picker.
 */
class ThirdBindRegionAction(val fragment: ThirdBindFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val context = fragment.requireContext()
                val ppBS = PopUpBottomSheet(
                    context,
                    R.drawable.design_ic_circled_warning,
                    fragment.requireContext().getString(R.string.restrict_region_tips)
                ).apply {
                    // The OK button is labelled with the understand text and only closes the
                    // sheet.
                    showOkButton(text = context.getText(R.string.understand_btn)) {
                        dismiss()
                    }
                }
                ppBS
            }

            else -> {
                // This branch only starts the picker. Its result goes to whatever callback the
                // fragment registered for startActivityLauncher.
                fragment.startActivityLauncher.launch(
                    CountrySelectionActivity.newIntent(fragment.requireContext())
                )
            }
        }
}
