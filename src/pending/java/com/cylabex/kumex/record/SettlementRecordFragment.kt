/*
 * Hosts two record screens in one container and lets a radio-button title switch between them.
 * onViewCreated installs the radio group as the title view and shows the profit child first. Each
 * later check change goes through switchChildFragment, which adds a child once under its tag and
 * afterwards only shows or hides it, so a child's state survives switching. Both children are
 * built lazily from this fragment's arguments.
 */
package com.cylabex.kumex.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.cylabex.kumex.R
import com.cylabex.sdk.BaseFragment
import com.cylabex.utils.extensions.core.DensityExtensions

class SettlementRecordFragment : BaseFragment() {

    private val titleGroup: RadioGroup by lazy {
        LayoutInflater.from(activity)
            .inflate(R.layout.bkumex_title_settlement_record, null) as RadioGroup
    }
    /**
     * arguments!! throws if this fragment was created without arguments; the same Bundle is passed
     * to both children.
     */
    private val profitFragment: Fragment by lazy { ProfitRecordFragment.newInstance(arguments!!) }
    private val fundsFragment: Fragment by lazy { FundsRecordFragment.newInstance(arguments!!) }

    /**
     * Back press closes the hosting activity rather than stepping back through the children.
     */
    override fun handleBackPress(): Boolean {
        activity?.finish()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bkumex_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitleGroup()
        switchChildFragment(profitFragment, "fragment_profit")
    }

    private fun setupTitleGroup() {
        titleBar.setTitleView(titleGroup, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityExtensions.dpToPx(this, 32)))

        titleGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId) {
                R.id.profit -> {
                    switchChildFragment(profitFragment, "fragment_profit")
                }
                else -> {
                    switchChildFragment(fundsFragment, "fragment_funds")
                }
            }
        }
    }

    // Shows the given child fragment (adding it on first use) and hides all other children.
    private fun switchChildFragment(fragment: Fragment, tag: String) {
        childFragmentManager.beginTransaction().apply {
            // The lookup runs before commit, so on the first call for a tag it returns null and
            // the new fragment is added.
            val existing = childFragmentManager.findFragmentByTag(tag)
            if (existing == null) {
                add(R.id.fragment, fragment, tag)
            } else {
                existing.userVisibleHint = true
                show(existing)
            }
            // Skips the fragment being shown, which is the found one if present and otherwise the
            // new one.
            childFragmentManager.fragments.filterNot { it == (existing ?: fragment) }.forEach {
                it.userVisibleHint = false
                hide(it)
            }
            commitAllowingStateLoss()
        }
    }
}
