/*
 * Shows a settings dialog for market-change push alerts and keeps it in step with the view model.
 * setUpViews builds the dialog, and loadLazily then shows it and starts collectors that copy the
 * switch flag, filter mode and template list into the dialog's fields and widgets. Saving sends
 * whatever those fields hold when the save callback fires. A successful save finishes the
 * activity, while a failed save or an error emission shows a toast.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentMarketChangeSettingBinding
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MarketChangeSettingFragment : BaseLazyLoadFragment<FragmentMarketChangeSettingBinding, MarketChangeSettingViewModel>
    (FragmentMarketChangeSettingBinding::inflate) {
    companion object{
        /**
         * The arguments bundle is always empty.
         */
        fun create(): MarketChangeSettingFragment{
            val args = Bundle()
            val frag = MarketChangeSettingFragment()
            frag.arguments = args
            return frag
        }
    }

    /**
     * Assigned only in setUpViews; loadLazily reads it, so reading it before setUpViews runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dialog:MarketChangeSetDialog

    override fun loadLazily() {
        dialog.show()
        lifecycleScope.launch {
            viewModel.stareFlagFlow.collectLatest {
                // Only a flag of 1 turns the switch on; any other value, such as 0 or 2, stores 0
                // and unchecks it.
                dialog.switchState = if (it==1)1 else 0
                dialog.binding.switchPush.setIsChecked(if (it==1)true else false)
            }
        }
        // Close the screen once the settings have been saved
        viewModel.saveResultEvent.observe(viewLifecycleOwner, {
            if (it == true) requireActivity().finish()
            else PoloToast.show(binding.root.context, binding.root.context.getString(R.string.network_error), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
        })
        lifecycleScope.launch {
            viewModel.currencyTypeFlow.collectLatest {
                // Null emissions are skipped, so the dialog keeps its previous filter mode.
                if (it!=null)
                {
                    dialog.filterMode = it
                    // Mode 1 checks rg_hold, and every other non-null mode checks rg_all.
                    if (it == 1)dialog.binding.rgPushType.check(R.id.rg_hold)
                    else dialog.binding.rgPushType.check(R.id.rg_all)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.templatesFlow.collectLatest {
                if (it!=null)
                {
                    dialog.pushTypes = it
                    // The field and the adapter get the same list, so saving filters on the
                    // selections made in the shown list.
                    dialog.pushTypeAdapter.setNewData(it)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.errorFlow.collectLatest {
                // A null message falls back to the network_error string.
                PoloToast.show(binding.root.context, it?:binding.root.context.getString(R.string.network_error), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
            }

        }

    }

    override fun setUpViews() {
        DataAnalysis.trackSimpleEvent("appView_exchangeSignalSetting")
        // Of the three callbacks, the first finishes the activity, the second saves, and the third
        // delegates to onBackPressed.
        dialog = MarketChangeSetDialog(requireContext(),
        { requireActivity().finish() },
        // The selected template ids go out comma-terminated, e.g. "3,7,".
        { viewModel.saveOrUpdateChangeSet(dialog.switchState, dialog.filterMode, dialog.pushTypes.filter { it?.isSelected == true }.joinToString("") { "${it?.templateId}," }) },
        { requireActivity().onBackPressed() })
    }
}
