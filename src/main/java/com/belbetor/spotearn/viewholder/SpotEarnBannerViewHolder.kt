/*
 * Wraps the banner layout as a list row and routes button clicks to the callback given at
 * construction.
 */
package com.belbetor.spotearn.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.belbetor.spotearn.databinding.SpotEarnBannerBinding

class SpotEarnBannerViewHolder(
    binding: SpotEarnBannerBinding,
    onBannerClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val onBannerClicked: () -> Unit = onBannerClicked

    init {
        binding.button.setOnClickListener {
            this.onBannerClicked()
        }
    }

}
