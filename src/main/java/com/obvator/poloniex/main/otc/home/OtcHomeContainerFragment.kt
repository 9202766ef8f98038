package com.obvator.poloniex.main.otc.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentOtcHomeContainerBinding
import com.obvator.poloniex.main.content.contentDetail.MultiRadioCheckedListener
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.orders.OtcOrdersFragment

/**
 * The OTC home: the C2C page and the orders page under two tabs. The "tab" argument picks the page
 * shown first: "order" shows the orders, anything else C2C.
 */
class OtcHomeContainerFragment : Fragment() {

    private var _binding: FragmentOtcHomeContainerBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    val binding: FragmentOtcHomeContainerBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOtcHomeContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vpContent.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) OtcC2CFragment() else OtcOrdersFragment()
        }
        // The pages change only through the tabs.
        binding.vpContent.isUserInputEnabled = false
        binding.rgTabs.setOnCheckedChangeListener(MultiRadioCheckedListener(this, 8))
        binding.rgTabs.check(if (arguments?.getString("tab") == "order") R.id.rb_orders else R.id.rb_c2c)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun create(tab: String): OtcHomeContainerFragment =
            OtcHomeContainerFragment().apply { arguments = bundleOf("tab" to tab) }
    }
}
