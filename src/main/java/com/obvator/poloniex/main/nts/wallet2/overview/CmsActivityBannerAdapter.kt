/*
 * Feeds a RecyclerView with CMS banners, each row showing a title and a background image loaded
 * through Glide. A DiffUtil callback treats two banners as the same row when both link and day
 * image match, and rebinds a row when the banners are not equal. On bind, the night image is
 * chosen only when dark theme is on and a night link exists. Row taps go to the optional callback.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemCmsBannerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled

class CmsActivityBannerAdapter(
    val sharedPreferences: SharedPreferences,
    internal val onBannerClick: ((CmsActivityBanner) -> Unit)?
) : ListAdapter<CmsActivityBanner, CmsActivityBannerAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CmsActivityBanner>() {
            // A change to link or dayLink makes DiffUtil treat the banner as a removed row plus an
            // inserted row, not an updated one.
            override fun areItemsTheSame(
                oldItem: CmsActivityBanner,
                newItem: CmsActivityBanner,
            ) = oldItem.run {
                link == newItem.link && image.dayLink == newItem.image.dayLink
            }

            // Uses CmsActivityBanner's equals; a false result triggers a rebind of that row.
            override fun areContentsTheSame(
                oldItem: CmsActivityBanner,
                newItem: CmsActivityBanner,
            ) = oldItem == newItem
        }
    }



    inner class ViewHolder(val binding: ItemCmsBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemCmsBannerBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cms_banner, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            tvTitle.text = item.title

            // With dark theme on but an empty nightLink, the day image is loaded, so a banner
            // never ends up without an image link because of the theme.
            val link = if (sharedPreferences.isDarkThemeEnabled() && item.image.nightLink.isNotEmpty()) {
                item.image.nightLink
            } else {
                item.image.dayLink
            }
            // Loading into the same view replaces any earlier request for a recycled holder, so a
            // stale image does not land on a reused row.
            Glide.with(ivBg).load(link).centerCrop().into(ivBg)
            root.setOnClickListener {
                // With a null callback the tap is ignored; the item is the one captured at bind
                // time.
                onBannerClick?.invoke(item)
            }
        }
    }

}
