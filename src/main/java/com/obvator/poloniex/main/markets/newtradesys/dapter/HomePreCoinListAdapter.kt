/*
 * Shows upcoming coin listings with a live hours:minutes:seconds countdown per row. One
 * CountDownTimer, started when the adapter is built, subtracts a second from every bean's
 * cutdownTime on each tick. When any bean reaches zero, the timer removes expired beans through
 * DiffUtil, then redraws every row. An attach-state listener on the RecyclerView pauses the timer
 * while the list is off the window and makes up the missed time on return. Beans are changed in
 * place, so whoever shares them sees the shrinking cutdownTime.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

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
import com.obvator.poloniex.main.markets.newtradesys.model.PreCoinBeanClickListener
import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import app.ui.common.ItemClickDispatcher
import java.util.Date
import java.util.Locale

/**
 * 首页预上线列表适配器
 */
class HomePreCoinListAdapter(val preCoinBeanClickListener: PreCoinBeanClickListener) :
    RecyclerView.Adapter<HomePreCoinListAdapter.ViewHolder>() {

    /**
     * The timer decrements cutdownTime on these beans directly and replaces the list when beans
     * expire.
     */
    var items: List<PreCoinBean> = mutableListOf()
    /**
     * Cancelled and restarted by the attach listener, and cancelled when the adapter leaves its
     * RecyclerView.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]
        // The listener is rebuilt on every bind so the click carries this row's current item.
        holder.itemView.setOnClickListener(ItemClickDispatcher(0, this, item))

        val symbol = item.symbol
        val time = item.tradableStartTime

        // "ABC_USDT" shows as "ABC" and "/USDT"; a symbol without "_" leaves the name views
        // untouched.
        if (symbol.contains("_")) {
            val split = symbol.split("_")
            holder.currencyPairNameLeft.text = split[0]
            holder.currencyPairNameRight.text = "/${split[1]}"
        }

        Glide.with(holder.itemView.context)
            .load(item.iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(holder.ivCoin)
        // tradableStartTime is parsed as epoch milliseconds; an empty value leaves the date text
        // as it was.
        if (time.isNotEmpty()) {
            val date = Date(time.toLong())
            holder.tvDate.text = DateUtil.shortDateFormat.format(date)
        }
        // Example: a cutdownTime of 3_725_000 ms gives 3725 seconds, so the row shows 01:02:05.
        // Hours do not wrap at 24.
        val allSeconds = item.cutdownTime / 1000
        val seconds = allSeconds % 60
        val minutes = (allSeconds / 60) % 60
        val hour = allSeconds / 60 / 60

        // %02d pads to at least two digits, so 120 hours still shows in full as "120".
        holder.tvHour.text = String.format(Locale.getDefault(), "%02d", hour)
        holder.tvMinute.text = String.format(Locale.getDefault(), "%02d", minutes)
        holder.tvSecond.text = String.format(Locale.getDefault(), "%02d", seconds)
    }

    /**
     * The timer starts when the adapter is built and ticks every 1000 ms. With Long.MAX_VALUE as
     * its length it keeps ticking until the list leaves the window.
     */
    init {
        countDownTimer?.cancel()
        // The millisUntilFinished argument is ignored; each bean's own cutdownTime is the
        // countdown state.
        countDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                var needFilter = false
                items.forEach {
                    it.cutdownTime -= 1000
                    if (it.cutdownTime <= 0) needFilter = true
                }

                // Beans at or below zero are dropped from the list.
                if (needFilter) {
                    val newList = items.filter { it.cutdownTime > 0 }
                    val diffResult = DiffUtil.calculateDiff(PreCoinBeanDiffCallback(items, newList))
                    // items must point at the new list before dispatchUpdatesTo, because the
                    // dispatched notifications make RecyclerView read getItemCount and rebind from
                    // the adapter's current data.
                    items = newList
                    diffResult.dispatchUpdatesTo(this@HomePreCoinListAdapter)
                }

                // Needed on every tick because the old and new lists hold the same bean objects.
                // Kept rows therefore compare equal in the diff, and only this full refresh
                // redraws their countdown text.
                notifyDataSetChanged()
            }

            // With Long.MAX_VALUE as the length, this is not reached in practice.
            override fun onFinish() {
            }
        }
        countDownTimer?.start()
    }

    // The countdown runs only while the list is on screen, so a left screen holds no timer; the
    // time spent off screen is taken off when it comes back.
    private var detachedAt = 0L
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // detachedAt is 0 until a detach is recorded, so the first attach subtracts nothing.
            // For example, detaching at 50_000 and returning at 62_000 takes 12_000 ms off every
            // bean, and beans pushed to zero or below are removed on the next tick.
            if (detachedAt > 0L) {
                val away = SystemClock.elapsedRealtime() - detachedAt
                items.forEach { it.cutdownTime -= away }
                detachedAt = 0L
            }
            // Cancelling before start keeps a single tick chain, so the countdown does not run
            // twice as fast.
            countDownTimer?.cancel()
            countDownTimer?.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            countDownTimer?.cancel()
            detachedAt = SystemClock.elapsedRealtime()
        }
    }

    /**
     * The listener watches the RecyclerView's window attachment, which is what pauses and resumes
     * the countdown.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    /**
     * After this, only a new attachment to a RecyclerView re-registers the listener, so the timer
     * stays stopped until then.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachListener)
        countDownTimer?.cancel()
    }

    override fun getItemCount() = items.size

    /**
     * Items match by symbol. Contents also compare tradableStartTime, iconUrl and cutdownTime.
     */
    class PreCoinBeanDiffCallback(
        private val oldList: List<PreCoinBean>,
        private val newList: List<PreCoinBean>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList[oldItemPosition]
            val newBean = newList[newItemPosition]
            return oldBean.symbol == newBean.symbol
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList[oldItemPosition]
            val newBean = newList[newItemPosition]

            return oldBean.symbol == newBean.symbol
                    && oldBean.tradableStartTime == newBean.tradableStartTime
                    && oldBean.iconUrl == newBean.iconUrl
                    && oldBean.cutdownTime == newBean.cutdownTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RvHomePreCoinListItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    /**
     * Holds the row's name, date, icon and three countdown views so each bind can set them
     * directly.
     */
    inner class ViewHolder(itemBinding: RvHomePreCoinListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val currencyPairNameLeft: TextView = itemBinding.currencyPairNameLeft
        val currencyPairNameRight: TextView = itemBinding.currencyPairNameRight
        val tvDate: TextView = itemBinding.dateText
        val ivCoin: ShapeableImageView = itemBinding.coinImage
        val tvHour: TextView = itemBinding.hourText
        val tvMinute: TextView = itemBinding.minuteText
        val tvSecond: TextView = itemBinding.secondText
    }

    companion object {
        const val viewType = 0
    }
}
