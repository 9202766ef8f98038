/*
 * Shows a paged list of point exchange records under a row of project filter tags, all driven by
 * slices of the view model's state. observeData subscribes to the record list, project list,
 * has-more flag, errors and stop-refresh values, then asks for records. setUpViews sends both
 * pull-to-refresh and load-more to the same view-model fetch, changing only pageIndex and
 * isRefresh first. isRefresh is shared state: the listeners set it before each fetch, and
 * observeRecords reads it when the result arrives to decide whether to reset the load-more
 * indicator.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.view.PullToRefreshLayout
import com.belbetor.common.BaseFragment
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentBrilavoPointDistributionRecordBinding
import com.obvator.poloniex.main.brilavo.adapter.ExchangeRecordAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.BrilavoExchangeRecordDetail
import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import com.belbetor.common.utils.launchAndCollectIn
import kotlinx.coroutines.launch

class PointExchangeRecordFragment : BaseFragment<FragmentBrilavoPointDistributionRecordBinding, PointExchangeRecordViewmodel>(FragmentBrilavoPointDistributionRecordBinding::inflate) {
    companion object {
        /**
         * Position in the project list whose tag is drawn with selected styling each time the tags
         * are rebuilt, so the first project starts out selected.
         */
        const val initialIndex = 0
    }

    /**
     * One adapter per fragment instance; observeRecords diffs against its current items and reads
     * its haveMoreData flag to decide on the footer row.
     */
    internal val adapter by lazy { ExchangeRecordAdapter() }

    override fun observeData() {
        // Only non-null showData values reach the list; collection runs while the view is at least
        // STARTED.
        observeRecords(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.state.map { it.showData }.filterNotNull())
        // distinctUntilChanged rebuilds tags only when the project list really changes, and
        // removeAllViews clears the old row first, so a new emission never appends a second set of
        // tags.
        viewModel.state.mapNotNull { it.projectInfos }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED) {
            binding.llFilters.removeAllViews()
            it.forEachIndexed { index, brilavoProjectInfo ->
                addProjectTag(binding.root.context, brilavoProjectInfo, index == initialIndex)
            }
        }
        // Repeated identical has-more values are dropped before reaching the list.
        observeHasMore(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.state.mapNotNull { it.haveMoreData }.distinctUntilChanged())
        lifecycleScope.launch {
            observeErrors(viewLifecycleOwner, Lifecycle.State.CREATED, viewModel.state.map { it.netError }.filterNotNull())
        }
        viewModel.state.mapNotNull { it.stopRefresh }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {

        }

        // Issues the first fetch with whatever pageIndex and isRefresh the view model currently
        // holds.
        viewModel.getBrilavoPointDistributionRecord()
    }

    override fun setUpViews() {
        binding.pullToRefresh.setListener(object: PullToRefreshLayout.PullToRefreshListener{
            override fun onHeaderRefresh() {
                // Paging restarts at the first page, so a pull-down reloads from the start.
                viewModel.pageIndex = 1
                // With isRefresh true, observeRecords skips resetLoading when this page's data
                // arrives.
                viewModel.isRefresh = true
                viewModel.getBrilavoPointDistributionRecord()
            }
        })
        binding.dataList.setOnLoadMoreListener(object: LoadMoreRecyclerView.LoadMoreListener{
            override fun onLoadMore() {
                // pageIndex is left as it is here, unlike onHeaderRefresh, which resets it to 1.
                viewModel.isRefresh = false
                viewModel.getBrilavoPointDistributionRecord()
            }
        })
        binding.dataList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.dataList.adapter = adapter
        adapter.noMoreDataText = ""
    }

    /**
     * Builds one filter tag and appends it to binding.llFilters, so tags appear in the same order as
     * the project list.
     */
    private fun PointExchangeRecordFragment.addProjectTag(context: Context, info: BrilavoProjectInfo, selected: Boolean) {
        val tag = TextView(context)
        // Each tag is 25dp high with width wrapping its text, never below 48dp; the right margin
        // of one grid unit spaces tags apart.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.dpToPx(25f).toInt())
        lp.setMargins(0, 0, context.resources.getDimension(R.dimen.design_one_grid_unit).toInt(), 0)
        tag.layoutParams = lp
        tag.minWidth = context.dpToPx(48f).toInt()
        tag.gravity = Gravity.CENTER

        // Both fonts are loaded for every tag because the click listener needs each of them to
        // restyle tags when the selection changes.
        val typefaceSelected = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
        val typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)

        // An empty project id stands for the "all projects" filter
        tag.text = if (info.brilavoProjectId.isEmpty()) {
            binding.root.context.getString(R.string.all)
        } else {
            info.brilavoProjectSymbol
        }
        // The view carries the BrilavoProjectInfo it was built from.
        tag.tag = info
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.design_text_size_12))
        // Selected tags use the semibold font on a dark filled pill with button text color;
        // unselected tags use the regular font on a light gray pill with muted text. A 16dp corner
        // radius on a 25dp height gives fully rounded ends.
        if (selected) {
            tag.typeface = typefaceSelected
            val defaultColor = getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)

            tag.background = DrawableUtils.createRoundedBackground(context.dpToPx(16f), defaultColor)
            tag.setTextColor(getThemeColor(R.attr.design_blackButtonTextColor, context, R.color.white))
        } else {
            tag.typeface = typeface
            val defaultColor = getThemeColor(R.attr.design_light_GRY100__dark_GRY800, context, R.color.design_GRY900)
            tag.background = DrawableUtils.createRoundedBackground(context.dpToPx(16f), defaultColor)
            tag.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
        }
        // The listener gets the fragment, both fonts, the context and this tag, so it can switch
        // this tag between the two styles.
        tag.setOnClickListener(
            FilterTabClickListener(
                this@addProjectTag,
                typeface!!,
                context,
                typefaceSelected!!,
                tag,
                1
            )
        )
        binding.llFilters.addView(tag)
    }

    private fun observeRecords(
        lifecycleOwner: LifecycleOwner,
        lifecycleState: Lifecycle.State,
        data: Flow<List<BrilavoExchangeRecordDetail>>
    ) {
        // repeatOnLifecycle restarts collection each time the owner reaches lifecycleState and
        // cancels it when it drops below; collectLatest abandons work on an older list once a
        // newer one arrives.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                data.collectLatest { list ->
                    if (!viewModel.isRefresh) {
                        binding.dataList.resetLoading()
                    }

                    // A footer item with id "-1" marks the end of the list when no more data follows
                    val newList = if (!adapter.haveMoreData && list.isNotEmpty()) {
                        list + BrilavoExchangeRecordDetail("-1")
                    } else {
                        list
                    }
                    // The diff is computed from the old items before they are replaced, then
                    // dispatched, so the adapter animates old-to-new changes; replacing items
                    // first would diff the new list against itself.
                    val diff = DiffUtil.calculateDiff(
                        adapter.DiffCallback(adapter.items, newList)
                    )
                    adapter.items = newList
                    diff.dispatchUpdatesTo(adapter)
                    // The check uses the list without the footer, so a footer alone never counts
                    // as data.
                    if (list.isEmpty()) {
                        binding.llErrorContainer.visibility = View.VISIBLE
                        SdkHelpers.setTextRes(binding.root, R.string.design_no_data, binding.tvErrorHint)
                        binding.ivError.setImageResource(R.drawable.svg_otc_no_data)
                    } else {
                        if (binding.llErrorContainer.visibility == View.VISIBLE) {
                            binding.llErrorContainer.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun observeHasMore(
        lifecycleOwner: LifecycleOwner,
        lifecycleState: Lifecycle.State,
        data: Flow<Boolean>
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(lifecycleState) {
                // Each value is passed straight to the list, which decides whether further
                // load-more calls fire.
                data.collectLatest { hasMore ->
                    binding.dataList.setHaveMoreData(hasMore)
                }
            }
        }
    }
}
