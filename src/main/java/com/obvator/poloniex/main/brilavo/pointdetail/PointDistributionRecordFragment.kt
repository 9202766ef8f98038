/*
 * Shows point distribution records as a paged list, with a row of project filter tabs above it.
 * observeData subscribes to the view model's state flow. Project infos rebuild the filter tabs,
 * showData and haveMoreData go to base-class list helpers, and netError goes to error handling. It
 * then requests a load. setUpViews wires pull-to-refresh and load-more to the same view model
 * request and attaches the adapter. Tab selection exists only in each tab's styling, and each tab
 * carries its BrilavoCommonProjectInfo in its tag.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.BrilavoCommonProjectInfo
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentBrilavoPointDistributionRecordBinding
import com.obvator.poloniex.main.brilavo.adapter.DistributionRecordAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.PointDistributionRecordViewmodel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class PointDistributionRecordFragment :
    BaseFragment<FragmentBrilavoPointDistributionRecordBinding, PointDistributionRecordViewmodel>(FragmentBrilavoPointDistributionRecordBinding::inflate) {
    companion object {
        /**
         * Position in the project list whose tab is drawn selected when the tabs are rebuilt; 0
         * means the first project info.
         */
        const val defaultIndex = 0

        /**
         * Adds a rounded filter tab for [info] to the filter bar, styled as selected when [selected].
         */
        private fun addProjectTab(
            fragment: PointDistributionRecordFragment,
            context: Context,
            info: BrilavoCommonProjectInfo,
            selected: Boolean
        ) {
            val view = TextView(context)
            // The tab's height is fixed at 25dp and its width wraps the text, with a 48dp minimum
            // so a short symbol still gives a tappable pill.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                context.dpToPx(25f).toInt()
            )
            // Only the end margin is set, spacing the tabs one grid unit apart in the horizontal
            // row.
            params.setMargins(0, 0, context.resources.getDimension(R.dimen.design_one_grid_unit).toInt(), 0)
            view.layoutParams = params
            view.minWidth = context.dpToPx(48f).toInt()
            view.gravity = Gravity.CENTER
            // Both fonts are loaded up front so the click listener below can swap them on every
            // tap.
            val semiboldFont = ResourcesCompat.getFont(fragment.binding.root.context, R.font.design_sourcesans3_semibold)
            val regularFont = ResourcesCompat.getFont(fragment.binding.root.context, R.font.design_sourcesans3_regular)
            // An empty project id stands for the "all projects" tab
            view.text = if (info.projectId.isEmpty()) {
                fragment.binding.root.context.getString(R.string.all)
            } else {
                info.projectSymbol
            }
            // The tag holds the whole project info, so code reading the filter row can tell which
            // project a tab stands for.
            view.tag = info
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.design_text_size_12))
            // A 16dp corner radius on a 25dp-tall view makes a pill. Selected tabs get a dark fill
            // with button text color, and the others a light grey fill with muted text.
            if (selected) {
                view.typeface = semiboldFont
                val color = getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)
                view.background = DrawableUtils.createRoundedDrawable(context.dpToPx(16f), color)
                view.setTextColor(getThemeColor(R.attr.design_blackButtonTextColor, context, R.color.white))
            } else {
                view.typeface = regularFont
                val color = getThemeColor(R.attr.design_light_GRY100__dark_GRY800, context, R.color.design_GRY900)
                view.background = DrawableUtils.createRoundedDrawable(context.dpToPx(16f), color)
                view.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
            }
            // A click first restyles every TextView child of the row as unselected, skipping other
            // child types. It then styles this tab as selected, so one tab looks selected
            // afterwards. The listener changes only styling and calls nothing on the view model.
            view.setOnClickListener {
                val filters = fragment.binding.llFilters
                for (index in 0 until filters.childCount) {
                    val child = filters.getChildAt(index) as? TextView ?: continue
                    child.typeface = regularFont
                    val color = getThemeColor(R.attr.design_light_GRY100__dark_GRY800, context, R.color.design_GRY900)
                    child.background = DrawableUtils.createRoundedDrawable(context.dpToPx(16f), color)
                    child.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
                }
                view.typeface = semiboldFont
                val color = getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)
                view.background = DrawableUtils.createRoundedDrawable(context.dpToPx(16f), color)
                view.setTextColor(getThemeColor(R.attr.design_blackButtonTextColor, context, R.color.white))
            }
            // Tabs are appended in call order, so the row follows the order of the project list.
            fragment.binding.llFilters.addView(view)
        }
    }

    /**
     * Created on first access and then reused, so setUpViews and later readers share one instance.
     */
    internal val adapter: DistributionRecordAdapter by lazy { DistributionRecordAdapter() }

    override fun observeData() {
        val uiState = viewModel.state
        // Each flow is collected in its own coroutine so one suspended collector does not hold up
        // the others.
        lifecycleScope.launch {
            collectHaveMoreOnLifecycle(Lifecycle.State.STARTED, uiState.map { it.haveMoreData }.filterNotNull(), this@PointDistributionRecordFragment)
        }

        lifecycleScope.launch {
            // Collected while at least CREATED, so the tabs are also rebuilt while the fragment is
            // stopped. distinctUntilChanged skips a rebuild when an equal list is emitted again
            // because other state fields changed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                uiState.mapNotNull { it.projectInfos }.distinctUntilChanged().collect { projectInfos ->
                    binding.llFilters.removeAllViews()
                    // The row is cleared and rebuilt, so three projects give three tabs with the
                    // first one selected, and any tab the user picked earlier loses its selected
                    // look.
                    projectInfos.forEachIndexed { index, info ->
                        addProjectTab(
                            this@PointDistributionRecordFragment,
                            binding.root.context,
                            info,
                            index == defaultIndex
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            // distinctUntilChanged keeps an equal showData value from being handed over again when
            // only other state fields change.
            collectPointDetails(Lifecycle.State.STARTED, uiState.mapNotNull { it.showData }.distinctUntilChanged(), this@PointDistributionRecordFragment)
        }

        lifecycleScope.launch {
            // Only non-null errors pass the filter, so states without an error never reach the
            // error handler.
            observeErrors(this@PointDistributionRecordFragment, Lifecycle.State.CREATED, uiState.map { it.netError }.filter { it != null })
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.mapNotNull { it.stopRefresh }.distinctUntilChanged().collect { refreshing ->

                }
            }
        }

        // Runs after all collectors are launched, using whatever pageIndex and isFirstPage the
        // view model holds at that moment.
        viewModel.getBrilavoPointDistributionRecord()
    }

    override fun setUpViews() {
        // A refresh resets the view model to page 1 and sets isFirstPage before loading.
        binding.pullToRefresh.setListener {
            viewModel.pageIndex = 1
            viewModel.isFirstPage = true
            viewModel.getBrilavoPointDistributionRecord()
        }

        // Load-more clears isFirstPage but leaves pageIndex unchanged here before requesting.
        binding.dataList.setOnLoadMoreListener {
            viewModel.isFirstPage = false
            viewModel.getBrilavoPointDistributionRecord()
        }

        binding.dataList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.dataList.adapter = this.adapter
        this.adapter.noMoreDataText = ""
    }
}
