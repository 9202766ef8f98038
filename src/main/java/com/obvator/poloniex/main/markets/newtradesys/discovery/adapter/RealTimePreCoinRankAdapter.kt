/*
 * Shows pre-listing coins with a live hours:minutes:seconds countdown to each listing. A
 * CountDownTimer created in init ticks every second, subtracting 1000 ms from each item's
 * cutdownTime. When any item reaches zero, the remaining ones go through submitList, which diffs
 * them with PreCoinBeanDiffCallback; otherwise every row is rebound. An attach listener registered
 * in onAttachedToRecyclerView pauses the timer while the list is off the window and subtracts the
 * time away on return. Row clicks go through ItemClickDispatcher with the bound item.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.adapter

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.DateUtil
import com.obvator.poloniex.databinding.RvHomePreCoinListItemBinding
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import com.obvator.poloniex.main.markets.newtradesys.model.PreCoinBeanClickListener
import app.ui.common.ItemClickDispatcher
import java.util.Date
import java.util.Locale

@SuppressLint("NotifyDataSetChanged")
class RealTimePreCoinRankAdapter(val listener: PreCoinBeanClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE = 0
    }

    // 自定义适配器内部维护一个列表
    private var items: List<PreCoinBean> = mutableListOf()
    /**
     * There is one timer per adapter, running for Long.MAX_VALUE ms with an empty onFinish. In the
     * shown code only the attach listener cancels and restarts it.
     */
    private var timer: CountDownTimer? = null

    /**
     * The diff is computed against the current items before the reference is swapped, then
     * dispatched so RecyclerView gets precise insert, remove and change events. The list is stored
     * as given, so the timer then decrements cutdownTime on the caller's PreCoinBean objects
     * themselves.
     */
    fun submitList(newItems: List<PreCoinBean>) {
        val diffCallback = PreCoinBeanDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        // 更新列表
        items = newItems

        // 使用 DiffResult 更新 UI
        diffResult.dispatchUpdatesTo(this)
    }

    // 自定义 DiffCallback
    class PreCoinBeanDiffCallback(
        private val oldList: List<PreCoinBean>,
        private val newList: List<PreCoinBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the symbol, so two entries with the same symbol count as the same row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 根据交易对名称判断两个对象是否为同一个项目
            return oldList[oldItemPosition].symbol == newList[newItemPosition].symbol
        }

        /**
         * cutdownTime is part of the content check, so a changed countdown counts as changed
         * content.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // 判断两个对象的内容是否相同（比较内容字段）
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.symbol == newItem.symbol &&
                    oldItem.tradableStartTime == newItem.tradableStartTime &&
                    oldItem.iconUrl == newItem.iconUrl&&
                    oldItem.cutdownTime == newItem.cutdownTime
        }
    }

    init {
        timer?.cancel()
        timer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                var hasTimeOut = false
                // Every item loses a second in place. For example, 1500 ms becomes 500 ms and
                // stays, while 800 ms becomes -200 ms and marks a timeout.
                for (item in items) {
                    item.cutdownTime -= 1000L
                    if (item.cutdownTime <= 0L) {
                        hasTimeOut = true
                    }
                }
                // Expired items are dropped through a diffed update. When none expired,
                // notifyDataSetChanged rebinds all rows so each countdown text shows the new
                // value.
                if (hasTimeOut) {
                    val newList = items.filter {
                        it.cutdownTime > 0L
                    }
                    submitList(newItems = newList)
                } else {
                    notifyDataSetChanged()
                }
            }

            override fun onFinish() {

            }
        }
        timer?.start()
    }

    // The countdown runs only while the list is on screen; the time spent off screen is taken off
    // when it comes back.
    private var detachedAt = 0L
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // detachedAt stays 0 until the first detach, so the first attach only starts the
            // timer. For example, after 4500 ms off the window, each cutdownTime drops by 4500;
            // items pushed to zero or below are removed by the next tick's filter.
            if (detachedAt > 0L) {
                val away = SystemClock.elapsedRealtime() - detachedAt
                items.forEach { it.cutdownTime -= away }
                detachedAt = 0L
            }
            // Cancelling and then starting restarts the one-second schedule from the moment of
            // attaching.
            timer?.cancel()
            timer?.start()
        }

        // The timer is stopped while off the window, and the detach time is recorded on the
        // elapsedRealtime clock, which keeps counting during device sleep.
        override fun onViewDetachedFromWindow(v: View) {
            timer?.cancel()
            detachedAt = SystemClock.elapsedRealtime()
        }
    }

    /**
     * The listener sits on the RecyclerView itself, so pausing follows the whole list leaving or
     * entering the window, not single rows; it is removed again in onDetachedFromRecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachListener)
    }

    override fun getItemCount(): Int = items.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val allViewHolder = (holder as ViewHolder)
        val realPosition = allViewHolder.layoutPosition
        val item = items[realPosition]
        // item click
        allViewHolder.itemView.setOnClickListener(
            ItemClickDispatcher(4, this, item)
        )

        // 设置币种交易对名称
        val marketSymbolName = item.symbol
        val tradableStartTime = item.tradableStartTime
        // BTC_USDT shows BTC and /USDT; a symbol without an underscore leaves both texts
        // unchanged.
        if (marketSymbolName.contains("_")) {
            val splits = marketSymbolName.split("_")
            allViewHolder.leftPairText.text = splits[0]
            allViewHolder.rightPairText.text = "/" + splits[1]
        }

        Glide.with(allViewHolder.itemView.context)
            .load(item.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(allViewHolder.iconView)
        if (tradableStartTime.isNotEmpty()) {
            allViewHolder.dateText.text = DateUtil.preCoinDateFormat.format(Date(tradableStartTime.toLong()))
        }

        // For example, 3,723,000 ms gives totalSecond 3723, totalMinute 62, hour 1, minute 2 and
        // second 3, shown as 01 02 03. Hours are not wrapped at 24, so 90,000 s shows 25 hours.
        val totalSecond = item.cutdownTime / 1000
        val totalMinute = totalSecond / 60
        val totalHour = totalMinute / 60
        val hour = totalHour
        val minute = totalMinute % 60
        val second = totalSecond % 60

        allViewHolder.hourText.text =
            String.format(locale = Locale.getDefault(), format = "%02d", hour)
        allViewHolder.minuteText.text =
            String.format(locale = Locale.getDefault(), format = "%02d", minute)
        allViewHolder.secondText.text =
            String.format(locale = Locale.getDefault(), format = "%02d", second)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = RvHomePreCoinListItemBinding.inflate(inflater, parent)
        return ViewHolder(itemBinding)
    }

    inner class ViewHolder(itemBinding: RvHomePreCoinListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val leftPairText: TextView = itemBinding.currencyPairNameLeft
        val rightPairText: TextView = itemBinding.currencyPairNameRight
        val dateText: TextView = itemBinding.dateText
        val iconView: ShapeableImageView = itemBinding.coinImage
        val hourText: TextView = itemBinding.hourText
        val minuteText: TextView = itemBinding.minuteText
        val secondText: TextView = itemBinding.secondText
    }

}
