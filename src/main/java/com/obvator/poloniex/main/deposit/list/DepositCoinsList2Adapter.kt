/*
 * Adapts a RecyclerView list for the deposit coin screen that can show two row kinds: a header row
 * holding a nested, wrapping list of history coin names, and a coin row. onCreateViewHolder picks
 * the holder from the view type, and onBindViewHolder dispatches on the holder's class. The header
 * holder builds its own DepositHistoryListAdapter with a FlexboxLayoutManager. It hands clicks on
 * the history items and on the clean button to dispatcher objects built from this adapter and an
 * integer code. The adapter also implements SectionIndexer so that a scroll listener can ask which
 * section a position belongs to.
 */
package com.obvator.poloniex.main.deposit.list

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.velrivex.design.sectionIndex.SectionIndexer
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obvator.poloniex.R
import app.lambdas.ActionDispatcher

class DepositCoinsList2Adapter(
): RecyclerView.Adapter<DepositCoinsList2Adapter.ViewHolder>(), SectionIndexer<String> {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       // View type 0 inflates the history header layout, and any other value falls through to the
       // coin row layout.
       if (viewType == 0) {
            return HistoryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.deposit_history_header, parent, false
                )
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.deposit_withdraw_list_item_2, parent, false)
        val viewHolder = CoinViewHolder(view)
        view.findViewById<View>(R.id.name) as TextView
        view.findViewById<View>(R.id.disabled_tag) as TextView
        return viewHolder
    }

    /**
     * Each position reports type 1, which onCreateViewHolder maps to a CoinViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Dispatches on the holder's concrete class rather than on the position, covering the two
        // ViewHolder subclasses declared below.
        when (holder) {
            is HistoryViewHolder -> {
                // no history list is held by this adapter
                val coinsHistory: List<String>? = null
                val history = coinsHistory!!
                // Clearing before adding makes a rebind replace the nested list's contents instead
                // of appending the same names again.
                holder.historyAdapter.coinNames.run {
                    clear()
                    addAll(history)
                }
                // The nested adapter must be told explicitly because coinNames is changed in place
                // and it has no other signal that its data moved.
                holder.historyAdapter.notifyDataSetChanged()
            }
            is CoinViewHolder -> {
                throw NullPointerException()
            }
        }
    }

    override fun getSection(position: Int): String? {
        throw NullPointerException()
    }

    /**
     * Base holder for both row kinds. It is open so the two subclasses can extend it, and inner so
     * they can reach the outer adapter through this@DepositCoinsList2Adapter.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context = itemView.context
    }

    inner class HistoryViewHolder(itemView: View) : ViewHolder(itemView) {
        private val historyList: RecyclerView
        private val historyCleanButton: ImageView
        val historyContainer: View
        val historyAdapter: DepositHistoryListAdapter
        init {
            val context = context
            historyList = itemView.findViewById(R.id.viewHistoryList)
            historyCleanButton = itemView.findViewById(R.id.historyCleanButton)
            historyContainer = itemView.findViewById(R.id.historyContainer)
            // Inside apply, this is the new history adapter, built with an ActionDispatcher from
            // the outer adapter and code 3, and that adapter is what gets attached to historyList.
            historyAdapter = DepositHistoryListAdapter(
                ActionDispatcher(this@DepositCoinsList2Adapter, 3)
            ).apply {
                // The divider is a GradientDrawable with no fill or stroke, sized 15dp by 10dp, so
                // it only adds spacing. BOTH applies that spacing between items in a line and
                // between wrapped lines.
                val dividerItemDecoration = FlexboxItemDecoration(context).apply {
                    setDrawable(GradientDrawable().apply {
                        setSize(
                            context.dpToPx(15f).toInt(), context
                                .dpToPx(10f).toInt()
                        )
                    })
                    setOrientation(FlexboxItemDecoration.BOTH)
                }
                // ROW direction with FLEX_START lays the names out left to right from the start
                // edge and wraps them onto a new line when a row is full.
                val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
                    justifyContent = JustifyContent.FLEX_START
                }
                historyList.adapter = this
                historyList.layoutManager = flexboxLayoutManager
                historyList.addItemDecoration(dividerItemDecoration)
            }
            historyCleanButton.setOnClickListener(ClickDispatcher(this@DepositCoinsList2Adapter, 8))
        }
    }

    inner class CoinViewHolder(
        itemView: View
    ) : ViewHolder(itemView)

    companion object
}
