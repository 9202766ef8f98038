/*
 * Pages referral posters in a RecyclerView, with one page per image URL in items. Every page uses
 * the same poster layout and shows its poster image, the shared QR bitmap and a "referral code"
 * caption. When the code is not blank, the code part of the caption is colored.
 */
package com.obvator.poloniex.main.referral

import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemReferralPoster1Binding

class ReferralPagerAdapter(
        private val items: ArrayList<String>,
        private val qrCodeBitmap: Bitmap?,
        private val qrCode: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Returning the position as the view type gives each page its own type, so holders are never
     * reused between positions.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // With only an else branch, every view type inflates the same poster binding.
        return when (viewType) {
            else -> PagerViewHolder(ItemReferralPoster1Binding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PagerViewHolder
        val item = items[position]
        holder.setText(item)
    }

    inner class PagerViewHolder(itemBinding: ItemReferralPoster1Binding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        private val binding = itemBinding

        /**
         * Glide loads the poster from imageUrl and the QR image from the bitmap. Each page shows
         * the same bitmap and code.
         */
        fun setText(imageUrl: String) {
            binding.root.apply {
                context.let {
                    Glide.with(it)
                            .load(imageUrl)
                            .into(binding.poster)
                    Glide.with(it)
                            .load(qrCodeBitmap)
                            .into(binding.qrCode)
                    if (qrCode.isNotBlank()) {
                        val message = context.getString(R.string.title_referral_code) + ": " + qrCode
                        // indexOf returns the first match, so the span covers the code's first
                        // appearance in the message. For example, a title "Code" and the code
                        // "AB12" give "Code: AB12", with start 6 and end 10.
                        val start = message.indexOf(qrCode)
                        val end = start + qrCode.length
                        val spannableMessage = SpannableString(message).apply {
                            setSpan(ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        binding.posterMessage2.text = spannableMessage
                    } else {
                        // A blank code skips the span and shows the title, the colon and the blank
                        // code as plain text.
                        binding.posterMessage2.text = context.getString(R.string.title_referral_code) + ": " + qrCode
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The color is parsed once and shared by all holders.
         */
        private val highlightColor = Color.parseColor("#0A9D8B")
    }

}
