/*
 * Feeds a RecyclerView with a country list for picking a country code. The list has recommendCount
 * rows at the top, ahead of the rows built from items. Every position below recommendCount is a
 * recommend row bound to the single recommendedCountry, and a position p at or above it maps to
 * items[p - recommendCount]. getItemViewType and onCreateViewHolder agree on type 0 for recommend
 * rows and any other type for list rows, and both holder kinds share bindCountry for the name,
 * code and flag image. getSection gives each list row's flag to the SectionIndexer, and a tap on
 * either kind of row hands its CountryCode to itemClickListener. The public vars are read at bind
 * time, so a change shows only once rows are rebound.
 */
package com.belbetor.commonui.country.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.sectionIndex.SectionIndexer
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.belbetor.commonui.R
import com.belbetor.commonui.country.model.CountryItem
import com.belbetor.commonui.databinding.ItemCountryCodeBinding
import com.belbetor.commonui.databinding.ItemCountryCodeRecommoendBinding

class CountryListAdapter(
    val showChineseName: Boolean,
    val itemClickListener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer<String> {

    interface OnItemClickListener {
        fun onItemClick(countryCode: CountryCode)
    }

    var recommendCount: Int = 0
    var recommendedCountry: CountryCode? = null
    var items: List<CountryItem> = emptyList()

    /**
     * Recommend rows and positions at or past itemCount get null; e.g. with recommendCount 2,
     * position 5 gives items[3].flag.
     */
    override fun getSection(position: Int): String? {
        return if (position < itemCount && recommendCount <= position) {
            items[position - recommendCount].flag
        } else {
            null
        }
    }

    /**
     * Counts the items plus the recommendCount rows ahead of them, so 10 items with recommendCount
     * 1 give 11 rows.
     */
    override fun getItemCount(): Int = items.size + recommendCount

    /**
     * Type 0 (VIEW_TYPE) must match the 0 branch in onCreateViewHolder; every list row gets type
     * 1.
     */
    override fun getItemViewType(position: Int): Int =
            if (position < recommendCount) VIEW_TYPE else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        if (viewHolder is RecommendViewHolder) {
            // With no recommended country, the row is left as it was and gets no new click action.
            val countryCode = recommendedCountry ?: return
            with(viewHolder.binding) {
                viewHolder.bindCountry(
                    root.context, countryCode,
                    viewCountryName, viewCountryCode, viewIcon
                )
                with(root) {
                    setOnClickAction {
                        itemClickListener.onItemClick(countryCode)
                    }
                }
            }
        } else if (viewHolder is ItemViewHolder) {
            val item = items[position - recommendCount]
            // getOrNull turns the missing neighbours of the first and last list rows into null;
            // for the first list row the index here is -1.
            val previousItem = items.getOrNull(position - 1 - recommendCount)
            val nextItem = items.getOrNull(position + 1 - recommendCount)
            with(viewHolder.binding) {
                viewHolder.bindCountry(
                    root.context, item.country as CountryCode,
                    viewCountryName, viewCountryCode, viewIcon
                )
                // Spacers mark the edges of each flag group: the top one shows when the previous
                // item has another flag or there is none, and the bottom one works the same way
                // for the next item, so a group of one shows both.
                viewSpaceTop.setViewVisibility(
                    previousItem == null || item.flag != previousItem.flag, true
                )
                viewSpaceBottom.setViewVisibility(nextItem == null || item.flag != nextItem.flag, true)
                with(root) {
                    setOnClickAction {
                        itemClickListener.onItemClick(item.country as CountryCode)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RecommendViewHolder(
                ItemCountryCodeRecommoendBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> ItemViewHolder(
                ItemCountryCodeBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * Shared base so both holder kinds fill the name, code and icon the same way; being inner lets
     * it read the adapter's showChineseName.
     */
    open inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bindCountry(
            context: Context,
            countryCode: CountryCode,
            viewName: TextView,
            viewCode: TextView,
            viewIcon: ImageView
        ) {
            viewName.text = if (showChineseName) countryCode.cn else countryCode.en
            viewCode.text =
                context.getString(R.string.country_code_text, countryCode.mobileCode)
            val placeholder = ColorDrawable(ContextCompat.getColor(context, R.color.design_gray400))
            val imageUrl = countryCode.countryImageUrl
            // An empty URL loads the gray placeholder as the image itself; otherwise the same
            // drawable shows until the URL's image loads.
            if (imageUrl.isEmpty()) {
                Glide.with(context).load(placeholder)
                    .into(viewIcon)
            } else {
                Glide.with(context).load(imageUrl).placeholder(placeholder)
                    .into(viewIcon)
            }
        }
    }

    internal inner class RecommendViewHolder(val binding: ItemCountryCodeRecommoendBinding) :
        ViewHolder(binding.root)

    internal inner class ItemViewHolder(val binding: ItemCountryCodeBinding) :
        ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE = 0
    }
}
