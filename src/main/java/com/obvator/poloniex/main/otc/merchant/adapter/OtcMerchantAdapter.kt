/*
 * Binds merchant profile cards into a load-more list: avatar letter, nickname, level badge,
 * binding checkboxes and registration date, plus a click listener per card. It plugs into
 * LoadMoreAdapter through bindItemViewHolder and createItemViewHolder. A merchant whose uid is
 * "-1" is marked as the footer row by returning footerViewType. DiffCallback matches merchants by
 * uid and compares their string forms to detect changes.
 */
package com.obvator.poloniex.main.otc.merchant.adapter

import app.click.AdapterItemClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.otc.OtcMerchant
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemMerchantHeadBinding
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OtcMerchantAdapter(
    internal val viewModel: TradeErrorAndUiHandler,
) : LoadMoreAdapter<OtcMerchant>() {

    /**
     * Formats the registration date as year-month-day in the device's default locale; every bind
     * shares this one instance.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Also holds the footer entry when one is present, because getItemCount counts every element.
     */
    var merchants = listOf<OtcMerchant>()

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val merchant = merchants[position]
        (holder as ViewHolder).binding.apply {
            val context = root.context
            // Each card gets a rounded 12dp background in the theme's content color, or white if
            // the attribute is missing.
            root.background = DrawableUtils.createRoundedDrawable(
                ViewUtils.dpToPixels(12f),
                root.context.getThemeColorOrNull(R.attr.design_contentBackground)?.toInt()
                    ?: root.context.getColor(R.color.white)
            )

            tvFirstChar.background =
                DrawableUtils.createBackground(context.getColor(R.color.design_GRY650))

            // The first character of the name becomes the avatar text; an empty name clears it, so
            // a recycled card shows nothing.
            if (merchant.userName.isNotEmpty()) {
                tvFirstChar.text = merchant.userName.first().toString()
            } else {
                tvFirstChar.text = ""
            }

            tvNickname.text = merchant.userName

            // Level 2 shows the verified label and icon, and 3 the super label and icon; any other
            // level shows the ordinary label and clears any icon left from a recycled card.
            when (merchant.merchantLevel) {
                2 -> {
                    tvFlag.setText(R.string.otc_verified_user)
                    tvFlag.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.svg_icon_otc_v
                        ), null, null, null
                    )
                }
                3 -> {
                    tvFlag.setText(R.string.otc_super_user)
                    tvFlag.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            root.context,
                            R.drawable.svg_icon_otc_sv
                        ), null, null, null
                    )
                }
                else -> {
                    tvFlag.setText(R.string.otc_ordinary_user)
                    tvFlag.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }
            }

            cbEmail.isChecked = merchant.isMailBind
            cbPhone.isChecked = merchant.isPhoneBind
            // realBind drives two boxes: 1 checks only ID, 2 checks both ID and advanced, and 0 or
            // less checks neither.
            cbId.isChecked = merchant.realBind > 0
            cbAdvanced.isChecked = merchant.realBind == 2

            // gmtRegister goes to Date as milliseconds since the epoch, and the formatted day is
            // appended straight after the label text.
            tvRegistrationTime.text = "${root.context.getString(R.string.otc_registration_time)}${
                dateFormat.format(
                    Date(
                        merchant.gmtRegister
                    )
                )
            }"

            // The listener is given 26, this adapter and the bound merchant.
            root.setOnClickListener(AdapterItemClickListener(26, this@OtcMerchantAdapter, merchant))
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemMerchantHeadBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return merchants.size
    }

    override fun getItemViewType(position: Int): Int {
        // A uid of "-1" marks the load-more footer entry; every other row uses the parent's view
        // type.
        return if (merchants[position].uid == "-1") {
            footerViewType
        } else {
            super.getItemViewType(position)
        }
    }

    inner class ViewHolder(val binding: ItemMerchantHeadBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Used with DiffUtil.calculateDiff to update rows when merchants is replaced.
     */
    class DiffCallback(
        private val oldList: List<OtcMerchant>,
        private val newList: List<OtcMerchant>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Merchants with the same uid count as the same row.
            return old.uid == new.uid
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Any difference in the toString output counts as changed content.
            return old.toString() == new.toString()
        }
    }
}
