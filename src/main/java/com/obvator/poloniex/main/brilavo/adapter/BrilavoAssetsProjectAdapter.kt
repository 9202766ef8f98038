/*
 * Lists the projects of one expanded asset card inside the outer adapter's row. The owning row
 * assigns symbol and projects and then calls notifyDataSetChanged. getItemCount and every bind
 * read those lateinit fields, so both must be set before the list lays out. Each row shows the
 * project icon, name, reward points, a daily share title and a per-day staking reward line.
 */
package com.obvator.poloniex.main.brilavo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.reskating.BrilavoProject
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemBrilavoAssetsProjectBinding

class BrilavoAssetsProjectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(ItemBrilavoAssetsProjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return projects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? Holder)?.bind(projects[position], position)
    }

    /**
     * The outer row replaces this list wholesale without diffing, so changes appear only after
     * that caller notifies the adapter.
     */
    lateinit var projects: List<BrilavoProject>

    /**
     * Appended directly after the formatted stake amount, with no separator.
     */
    lateinit var symbol: String

    inner class Holder(val binding: ItemBrilavoAssetsProjectBinding) : RecyclerView.ViewHolder(binding.root) {
        internal fun bind(item: BrilavoProject, position: Int) {
            binding.apply {
                Glide.with(icon)
                    .load(item.brilavoProjectNameIcon)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(icon)
                name.text = item.brilavoProjectName
                // The single formatted value is both the highlighted span and the points_unit
                // argument, so the styled part matches the displayed number exactly.
                val contentList = arrayListOf(FormatUtils.formatAmountString(item.poolsRewardPoints))
                TextUtil.setStyledText(
                    tvPoint,
                    arrayListOf(ResourcesCompat.getFont(root.context, R.font.design_sourcesans3_semibold)!!),
                    arrayListOf(getThemeColor(R.attr.design_text900, root.context, R.color.design_GRY900)),
                    tvPoint.textSize.toInt(),
                    contentList,
                    root.context.getString(R.string.points_unit, contentList[0])
                )
                titleShare.text = root.context.getString(R.string.share_of_the_day, item.brilavoPointsSymbol)
                // exchangeState 1 prefixes "=" and any other value prefixes "≈". For example, a
                // formatted amount of 12.5 and symbol ABC give the argument "12.5ABC".
                tip.text = "${if (item.exchangeState == 1) "=" else "≈"}${
                    root.context.getString(
                        R.string.rewards_per_day_for_staking,
                        "${FormatUtils.formatAmountString(item.poolsRewardStakeAmount)}$symbol"
                    )
                }"
                // Only the last project hides its divider. With 2 projects, row 0 shows it and row
                // 1 does not.
                line.visibility = if (position >= projects.size - 1) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
