package com.obvator.poloniex.main.brilavo.pointdetail

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.BrilavoProjectInfo
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentBrilavoPointDistributionRecordBinding
import com.obvator.poloniex.main.brilavo.adapter.ExchangeRecordAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.PointExchangeRecordViewmodel
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class PointExchangeRecordFragment : BaseFragment<FragmentBrilavoPointDistributionRecordBinding, PointExchangeRecordViewmodel>(FragmentBrilavoPointDistributionRecordBinding::inflate) {
    companion object {
        /**
         * Position of the filter tag shown as selected when the tags are first built.
         */
        const val initialIndex = 0
    }

    private val adapter by lazy { ExchangeRecordAdapter() }

    override fun observeData() {
        viewModel.state.map { it.showData }.filterNotNull().launchAndCollectIn(Lifecycle.State.STARTED) {

        }
        // Tags are rebuilt only when the project list actually changes. Clearing first stops a new
        // emission from appending a second set of tags.
        viewModel.state.mapNotNull { it.projectInfos }.distinctUntilChanged().launchAndCollectIn(Lifecycle.State.CREATED) {
            binding.filters.removeAllViews()
            // Only the tag at initialIndex starts in the selected style, so the first project in
            // the list is the initial filter.
            it.forEachIndexed { index, brilavoProjectInfo ->
                addProjectTag(binding.root.context, brilavoProjectInfo, index == initialIndex)
            }
        }
        viewModel.state.mapNotNull { it.haveMoreData }.distinctUntilChanged().launchAndCollectIn(Lifecycle.State.STARTED) {

        }
        viewModel.state.map { it.netError }.filterNotNull().launchAndCollectIn(Lifecycle.State.CREATED) {

        }
        viewModel.state.mapNotNull { it.stopRefresh }.distinctUntilChanged().launchAndCollectIn(Lifecycle.State.STARTED) {

        }

        viewModel.getBrilavoPointDistributionRecord()
    }

    override fun setUpViews() {
        binding.pullToRefresh.setListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {

            }
        })
        binding.dataList.setOnLoadMoreListener(object: LoadMoreRecyclerView.LoadMoreListener{
            override fun onLoadMoreListener() {

            }
        })
        binding.dataList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.dataList.adapter = adapter
        adapter.setNoMoreDataText("")
    }

    /**
     * Builds one filter tag and appends it to binding.filters, so tags appear in the same order as
     * the project list.
     */
    private fun PointExchangeRecordFragment.addProjectTag(context: Context, info: BrilavoProjectInfo, selected: Boolean) {
        val tag = TextView(context)
        // Width follows the text and height is fixed at 25dp. The minimum width of 48dp keeps
        // short symbols from giving narrow tags.
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(context, 25).toInt())
        // Only a right margin is set, which spaces the tags out along the row.
        lp.setMargins(0, 0, context.resources.getDimension(R.dimen.design_one_grid_unit).toInt(), 0)
        tag.layoutParams = lp
        tag.minWidth = dpToPx(context, 48).toInt()
        tag.gravity = Gravity.CENTER

        // Both typefaces are loaded so the click listener can switch a tag between the selected
        // and unselected styles.
        val typefaceSelected = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
        val typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)

        // An empty project id stands for the "all projects" filter
        tag.text = if (info.brilavoProjectId.isEmpty()) {
            binding.root.context.getString(R.string.all)
        } else {
            info.brilavoProjectSymbol
        }
        // The project info is stored on the view so the click handler can tell which project the
        // tag stands for.
        tag.tag = info
        // getDimension already returns pixels, so the size is set in PX. Using SP here would scale
        // it a second time.
        tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.design_text_size_12))
        if (selected) {
            tag.typeface = typefaceSelected
            val defaultColor = getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)

            tag.background = DrawableUtils.createBackground(dpToPx(context, 16), defaultColor)
            tag.setTextColor(getThemeColor(R.attr.design_blackButtonTextColor, context, R.color.white))
        } else {
            tag.typeface = typeface
            val defaultColor = getThemeColor(R.attr.design_light_GRY100__dark_GRY800, context, R.color.design_GRY900)
            tag.background = DrawableUtils.createBackground(dpToPx(context, 16), defaultColor)
            tag.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_GRY500))
        }
        tag.setOnClickListener(
            FilterTabClickListener(
                this@addProjectTag,
                typeface,
                context,
                typefaceSelected,
                tag
            )
        )
        binding.filters.addView(tag)
    }
}
