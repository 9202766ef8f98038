/*
 * Holds a RecyclerView adapter for a bottom-sheet list. Every row is built from
 * NtsListSheetItemBinding and wrapped in a ListHolder.
 */
package com.obvator.poloniex.main.nts.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.NtsListSheetItemBinding

class ServerSelectionBottomSheetDialog {

    class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Keeps the generated binding on the holder, so the bind step can reach the row's views
         * without looking them up.
         */
        class ListHolder(val binding: NtsListSheetItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            companion object {
                /**
                 * Only one row layout exists, so this is the only view type the adapter uses.
                 */
                const val viewType = 0
            }
        }

        override fun getItemCount(): Int {
            throw NullPointerException()
        }

        /**
         * Ignores the viewType argument and always returns a ListHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ListHolder(NtsListSheetItemBinding.inflate(inflater, parent))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only ListHolder is matched, and any other holder type passes through without any
            // work.
            when (holder) {
                is ListHolder -> {
                    throw NullPointerException()
                }
            }
        }

    }
}
