/*
 * Shows a bottom dialog that sums up a free position grant: a title that highlights the position
 * value, a tip with the position count, and a vertical list of the positions carried by the bean
 * passed in. onCreate sets the content view, sizes and animates the window, makes the confirm
 * button dismiss, attaches a cancel listener, and then fills the title, the tip and the list. The
 * inner adapter binds each position's icon, pair, side, leverage, amount, open price and highest
 * profit into one row layout.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.utils.SpaceItemDecoration
import com.velrivex.poloniex.domain.model.FuturesSelleZaCreatePositionBean
import com.velrivex.poloniex.domain.model.FuturesSelleZaPositionBean
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.intOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFutureFreePositionBinding

/**
 * The bean is read only in onCreate, so its fields must be filled before the dialog is shown.
 */
class FuturesFreePositionDialog(
    context: Context, private val createPositionBean: FuturesSelleZaCreatePositionBean
) : Dialog(context, R.style.base_more_dialog) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated when the dialog is constructed, before onCreate runs; onCreate then sets its root
     * as the content view.
     */
    private val binding = DialogFutureFreePositionBinding.inflate(LayoutInflater.from(context))
    private lateinit var adapter: DialogFutureFreePositionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Bottom sheet style: full width, leaving a gap at the top of the screen
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
            // Height is the screen height minus 65dp in pixels; for example, a 2000px screen at
            // density 3 gives 2000 − 195 = 1805px.
            height = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(65f)
        }
        // Touching outside cancels the dialog, which runs SelleZaCancelListener; the confirm
        // button calls dismiss, and on that path a Dialog does not call its cancel listener.
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        ViewUtils.onClick(binding.btPositive) {
            dismiss()
        }
        setOnCancelListener(SelleZaCancelListener())
        binding.rv.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.rv.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(12f)))
        // The formatted title contains positionValue, and the same value is passed as the text to
        // highlight, so that part is drawn in the bold 24 style and the theme's green.
        TextUtil.setHighlightText(
            context.getString(
                R.string.free_position_value, createPositionBean.positionValue
            ),
            createPositionBean.positionValue,
            R.style.Design_Title1_Bold_v2,
            context.resources.getDimension(R.dimen.font_24).toInt(),
            getThemeColor(R.attr.design_greenFill, context, R.color.design_GRN900),
            binding.tvTitle
        )
        binding.tvContent.text =
            context.getString(R.string.free_position_tip, createPositionBean.positionNum.toString())
        adapter = DialogFutureFreePositionAdapter(R.layout.item_dialog_free_position)
        binding.rv.adapter = adapter
        // setNewData replaces the adapter's list and refreshes the rows.
        adapter.setNewData(createPositionBean.positionList)
    }

    inner class DialogFutureFreePositionAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId){
        override fun convert(holder: BaseViewHolder, item: Any) {
            // The adapter is typed Any, so every item in positionList must be a
            // FuturesSelleZaPositionBean; any other type throws ClassCastException here.
            val bean = item as FuturesSelleZaPositionBean
            Glide.with(mContext).load(bean.iconUrl)
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(holder.getView<ImageView>(R.id.iv_coin))
            holder.setText(R.id.tv_pair, bean.kuMexInfo?.showSymbol(mContext))
            holder.getView<TextView>(R.id.tv_side).let {
                // Only the exact string "BUY" gets the green buy styling; any other side,
                // including lowercase or null, is shown as sell in red.
                if (bean.side == "BUY") {
                    it.setTextColor(getThemeColor(R.attr.design_greenLine, mContext, R.color.design_GRN800))
                    it.text = mContext.getString(R.string.future_buy)
                    it.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
                } else {
                    it.setTextColor(getThemeColor(R.attr.design_redLine, mContext, R.color.design_RED900))
                    it.text = mContext.getString(R.string.future_sell)
                    it.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
                }
            }
            holder.setText(R.id.tv_margin_levrage, "${bean.leverageRatio}X")
            // The amount uses the contract's precision, or 8 digits when kuMexInfo is null.
            holder.setText(R.id.tv_hold_num, FormatUtils.formatWithPattern(bean.positionAmount.toDouble(), bean.kuMexInfo?.contractAmountPrecision() ?: 8))
            // Shows the base currency in parentheses, such as "(BTC)", or an empty string when
            // kuMexInfo or bCcy is null.
            holder.setText(R.id.hold_pair, bean.kuMexInfo?.bCcy?.let { "($it)" } ?: "")
            holder.setText(
                R.id.tv_open_price,
                FormatUtils.formatDecimal(bean.openPrice.toDouble(), bean.kuMexInfo?.contractPricePrecision().intOrDefault())
            )
            // highestProfit is printed as it is, with a fixed USDT suffix and no number
            // formatting.
            holder.setText(R.id.tv_max_profit, "${bean.highestProfit} USDT")
        }

    }
}
