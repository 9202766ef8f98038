/*
 * Draws merchant info onto the fragment's binding: the thumb-up icon shows only when thumbUp is
 * true, and the VIP icon's visibility and drawable depend on merchantLevel.
 */
package com.obvator.poloniex.main.otc

import android.view.View
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcOrderResultFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataLaunchAndCollect6MerchantCollector(private val scope: CoroutineScope,private val fragment: OtcOrderBuyDetailFragment) : FlowCollector<OtcMerchantInfo> {
    override suspend fun emit(value: OtcMerchantInfo){
        // The cast throws ClassCastException if the fragment's binding is of any other type.
        val binding = fragment.binding as OtcOrderResultFragmentBinding
        binding.ivThumpUp.visibility = if(value.thumbUp) View.VISIBLE else View.GONE
        // Levels 2 and 3 show the icon with different drawables; any other level, such as 0 or 4,
        // hides it.
        when(value.merchantLevel){
            2 ->{
                binding.ivVip.visibility = View.VISIBLE
                binding.ivVip.setImageResource(R.drawable.svg_icon_otc_v)
            }
            3 ->{
                binding.ivVip.visibility = View.VISIBLE
                binding.ivVip.setImageResource(R.drawable.svg_icon_otc_sv)
            }
            else -> binding.ivVip.visibility = View.GONE
        }
    }
}
