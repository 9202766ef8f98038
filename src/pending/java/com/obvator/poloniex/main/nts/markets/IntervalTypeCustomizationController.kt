/*
 * Shows every spot interval type as a checkable item in a three-column grid, pre-checked from the
 * types saved in shared preferences, and lets the user check at most five. initObservers builds
 * the item list and posts it to the view model's LiveData, and initViews observes that LiveData
 * and swaps the list into the adapter. typeAdapter is lateinit and is assigned only in
 * onViewCreated, so the observer relies on that method having run before it fires. Clicks flip an
 * item's checked flag in place and re-post a copy of the list. Confirm writes the checked types
 * back to preferences and pops the controller, while back and cancel pop without saving.
 */
package com.obvator.poloniex.main.nts.markets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.velrivex.poloniex.domain.utils.extensions.onClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CustomIntervaltypeItemBinding
import com.obvator.poloniex.databinding.IntervaltypeCustomizationControllerBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.SpotIntervalTypeManager
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.base.BaseAdapter
import com.obvator.poloniex.main.nts.base.ItemClickListener
import com.obvator.poloniex.main.nts.candlestick.CustomIntervalTypeAdapter
import com.obvator.poloniex.main.nts.candlestick.IntervalTypeCustomItem
import javax.inject.Inject

class IntervalTypeCustomizationController :
    BaseMvvmController<IntervaltypeCustomizationControllerBinding, IntervalTypeCustomizationViewModel>() {

    override val title = "IntervalType Customization Controller"

    companion object {
        const val INITIAL_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var typeAdapter: CustomIntervalTypeAdapter

    override val viewModel by viewModels<IntervalTypeCustomizationViewModel> { viewModelFactory }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.intervaltype_customization_controller, container, false).apply {
            binding = IntervaltypeCustomizationControllerBinding.bind(this)
        }
    }

    override fun initObservers() {
        val typesToCheck = SpotIntervalTypeManager.DfltChosenTypes
        // These are the types previously written by saveTypes. An item starts checked only when
        // its type is in this collection.
        val savedTypes = SpotIntervalTypeManager.typesFromPreferences(viewModel.sharedPrefs)
        // Builds one item per type in ALL_TYPES, in that order. For example, if preferences hold
        // two of those types, those two start checked and the rest start unchecked.
        val customizations = SpotIntervalTypeManager.ALL_TYPES.map { type ->
            IntervalTypeCustomItem(type, savedTypes.contains(type))
        }
        viewModel.typesLiveData.setOrPostValue(customizations)

    }

    override fun initViews() {
        viewModel.typesLiveData.observe(this) { types ->
            typeAdapter.items = types
            // The whole grid redraws because the list is replaced outright rather than diffed.
            typeAdapter.notifyDataSetChanged()
        }
    }

    private val clickListener = object : ItemClickListener<CustomIntervaltypeItemBinding, IntervalTypeCustomItem>() {
        override fun onItemClick(adapter: BaseAdapter, type: IntervalTypeCustomItem) {
            // Unchecking is always allowed, whatever the count.
            if (type.checked) {
                type.checked = !type.checked
                // toList posts a new list object, but it holds the same item instances that were
                // just mutated.
                viewModel.typesLiveData.setOrPostValue(typeAdapter.items.toList())
                return
            }
            // At most five interval types can be selected
            val savedCount = typeAdapter.items.filter { it.checked }.count()
            // With five items already checked, a sixth check is refused: the tip shows and nothing
            // changes. A count of 4 lets this item become the fifth.
            if (savedCount >= 5) {
                val tips = StringUtils.getString(R.string.customize_intervals_tips)
                ToastUtils.showLong(tips)
                return
            }
            type.checked = !type.checked
            viewModel.typesLiveData.setOrPostValue(typeAdapter.items.toList())
        }
    }

    override fun onViewCreated(view: View) {
        // Button clicks
        binding.backButton.onClick { router.popController(this@IntervalTypeCustomizationController) }
        binding.cancelButton.onClick { router.popController(this@IntervalTypeCustomizationController) }
        binding.confirmButton.onClick {
            // Only checked types are saved, in grid order.
            SpotIntervalTypeManager.saveTypes(
                viewModel.sharedPrefs,
                typeAdapter.items.filter { it.checked }.map { it.type }
            )
            router.popController(this@IntervalTypeCustomizationController)
        }
        // Init adapter
        typeAdapter = CustomIntervalTypeAdapter().apply {
            // Starts empty; the typesLiveData observer fills it.
            items = listOf()
            itemClickListener = clickListener
        }
        binding.viewList.apply {
            adapter = typeAdapter
            // Three columns per row.
            layoutManager = GridLayoutManager(context, 3)
        }
    }

}
