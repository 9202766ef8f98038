/*
 * Shows a list of blockchain networks in an expandable bottom sheet and reports the one the user
 * taps. The init block installs the layout into the dialog, clears the background of the sheet
 * container and connects the RecyclerView to the inner Adapter. The Adapter reads the networks
 * list and selectedIndex directly from the outer instance. Each bound row builds its label from
 * the network's names and is coloured by whether it is the selected row. A tap calls
 * itemClickListener with the position and the network, then dismisses the dialog.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemNetworkListSheetBinding
import com.obvator.poloniex.databinding.NetworkSelectBottomSheetBinding
import com.obvator.poloniex.main.futures.trade.position.PositionDismissListener
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.main.withdrawal.settings.AddressCallback2
import com.obvator.poloniex.main.withdrawal.settings.BlockchainNames

class NetworkListBottomSheet(val context: Context, val itemClickListener: AddressCallback2) {
    /**
     * Internal, so code in the same module can show or dismiss the sheet directly.
     */
    internal val dialog = ExpandableBottomSheetDialog(context)

    private val binding = NetworkSelectBottomSheetBinding.inflate(LayoutInflater.from(context), null, false)
    private val networks = arrayListOf<BlockchainNames>()

    /**
     * -1 matches no row position, so every row takes the unselected colours until a real index is
     * stored.
     */
    private var selectedIndex: Int = -1

    private val adapter: Adapter

    init {
        dialog.apply {
            setContentView(binding.root)
            // The container is looked up only after setContentView has run. If it is not found,
            // the transparent background is skipped.
            findViewById<View>(R.id.design_bottom_sheet)?.let {
                setBackgroundColorFromDialog(android.R.color.transparent, it)
            }
            setCanceledOnTouchOutside(true)
            setOnDismissListener(PositionDismissListener())
        }
        // Adapter is inner, so it reads this sheet's networks and selectedIndex at bind time.
        // After either of them changes, this adapter needs a notify call before the list
        // refreshes.
        adapter = Adapter()
        binding.viewList.layoutManager = LinearLayoutManager(context)
        binding.viewList.adapter = adapter
        binding.ivClose.setOnClickListener { dialog.dismiss() }
    }

    inner class Holder(itemBinding: ItemNetworkListSheetBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                ItemNetworkListSheetBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return networks.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is Holder) {
                val it = networks[position]
                holder.binding.apply {
                    divider.setViewVisibility(position != 0, true)
                    // Example: fullName "Alpha", name "ABC" and blockchainDisplayName "X1" give
                    // "Alpha ABC (X1)". With a null or empty display name, trim removes the
                    // trailing space and gives "Alpha ABC".
                    val result = "${it.fullName} ${it.name} ${
                        it.blockchainDisplayName?.takeIf { name -> name.isNotEmpty() }?.run { "($this)" } ?: ""
                    }".trim()
                    // Both branches make the same TextUtil.setHighlightText call. The selected row uses
                    // design_greenLine for its colours, and other rows use design_text500 and
                    // design_text900.
                    if (position == selectedIndex) {
                        // The colour is set only when the theme resolves design_greenLine.
                        // Otherwise the TextView keeps its previous colour, which can come from an
                        // earlier row because holders are recycled.
                        context.getThemeColorOrNull(R.attr.design_greenLine)?.run { text.setTextColor(this) }
                        TextUtil.setHighlightText(
                            result,
                            it.fullName.orEmpty(),
                            ResourcesCompat.getFont(
                                root.context,
                                R.font.design_sourcesans3_semibold
                            ),
                            text.textSize,
                            getThemeColor(
                                R.attr.design_greenLine,
                                text.context,
                                R.color.design_GRN900
                            ),
                            text
                        )
                    } else {
                        context.getThemeColorOrNull(R.attr.design_text500)?.run { text.setTextColor(this) }
                        TextUtil.setHighlightText(
                            result,
                            it.fullName.orEmpty(),
                            ResourcesCompat.getFont(
                                root.context,
                                R.font.design_sourcesans3_semibold
                            ),
                            text.textSize,
                            getThemeColor(
                                R.attr.design_text900,
                                text.context,
                                R.color.design_GRY900
                            ),
                            text
                        )
                    }
                    // The listener keeps the position and network from this bind. The callback
                    // runs first, and the dialog is dismissed after it returns.
                    root.setOnClickListener { view ->
                        itemClickListener.invoke(position, it)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
