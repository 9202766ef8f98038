/*
 * Shows a bottom sheet that lists the coins from a BrilavoCoinConfig, where each row has an icon,
 * a symbol, a checkbox and the exchanges the coin can earn on. The constructor fills the inner
 * ListAdapter from config.userProjects. The second init block then attaches that adapter to the
 * inflated list, sets the auto switch from config.autoState, builds the clickable agreement text
 * that calls show, and sets the select-all box from the adapter's coins. contentBinding is shared
 * by createContentView, that init block and updateSelectAll.
 */
package com.obvator.poloniex.main.brilavo.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoin
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfig
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogBrilavoCoinConfigBinding
import com.obvator.poloniex.databinding.ItemBrilavoConfigCoinBinding
import kotlin.collections.emptyList

@SuppressLint("SetTextI18n")
class BrilavoCoinConfigDialog(
    context: Context,
    val onClose: (() -> Unit)?,
    show: (() -> Unit)?,
    config: BrilavoCoinConfig,
    private val onSave: (Set<String>?) -> Unit,
) : BaseBottomSheet(context = context) {

    init {
        setTitleText(context.getString(R.string.open_currency))
    }

    /**
     * Seeded from config.userProjects during construction; it is attached to the RecyclerView
     * later, in the second init block.
     */
    private val adapter: ListAdapter = ListAdapter().apply {
        coins = config.userProjects
        notifyDataSetChanged()
    }

    /**
     * Assigned only in createContentView; reading it earlier, as the second init block does,
     * throws UninitializedPropertyAccessException, so createContentView must have run before that
     * block.
     */
    internal lateinit var contentBinding: DialogBrilavoCoinConfigBinding


    override fun createContentView(): View {
        contentBinding = DialogBrilavoCoinConfigBinding.inflate(LayoutInflater.from(context))
        return contentBinding.root
    }

    init {
        contentBinding.list.adapter = adapter
        contentBinding.apply {

            checkAuto.isChecked = config.autoState

            // TextUtil receives the hint and agreement strings and a colour looked up from the
            // theme attribute design_greenLine, with design_GRN900 also passed; its click action
            // calls show only when show is non-null.
            TextUtil.setClickableText(
                context.getString(R.string.brilavo_coinfig_coin_agreement_hint),
                context.getString(R.string.brilavo_coinfig_coin_agreement),
                context.getThemeColor(R.attr.design_greenLine, R.color.design_GRN900),
                tvAgreement,
                false,
                false,
                { show?.invoke() }
            )

            checkAgreement.setOnCheckedChangeListener SwitchCheckedListener@{ _, isChecked ->

            }

            selectAll.setOnClickListener {

            }
            dialog.setOnDismissListener {
            }

        }
        updateSelectAll()

        contentBinding.save.setOnClickListener {

        }
    }

    /**
     * Select-all is checked only when no coin has an operationState other than 1: states [1, 1]
     * give true and [1, 0] give false. An empty list also gives true, because any finds nothing.
     */
    fun updateSelectAll() {
        contentBinding.selectAll.isChecked =
            !adapter.coins.any { it.operationState != 1 }
    }

    private inner class ListAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Replaced as a whole list, so whoever assigns it must notify the adapter, as the dialog's
         * adapter initializer does.
         */
        var coins: List<BrilavoCoin> = emptyList()

        override fun getItemCount(): Int {
            return coins.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only Holder instances are bound, which is the only type onCreateViewHolder creates;
            // any other holder is left untouched.
            if (holder is Holder) {
                coins[position].let { coin ->
                    holder.binding.let {
                        val imageView = it.icon
                        // Glide shows the default currency drawable until coin.projectSymbolIcon
                        // loads.
                        Glide.with(imageView)
                            .load(coin.projectSymbolIcon)
                            .placeholder(R.drawable.design_svg_currency_default_icon)
                            .into(imageView)
                        it.name.text = coin.projectSymbol
                        val checkBox = it.check
                        // A coin counts as checked only when operationState is exactly 1.
                        checkBox.isChecked = coin.operationState == 1
                        checkBox.setOnCheckedChangeListener CheckListener@{ _, isChecked ->

                        }
                        // exchangeSymbolList is joined with commas into R.string.coin_can_earn, so
                        // ["A", "B"] gives "A,B". A null or empty list falls through to "--".
                        it.earn.text =
                            it.root.context.getString(
                                R.string.coin_can_earn,
                                coin.exchangeSymbolList?.let {
                                    if (it.isNotEmpty()) {
                                        it.joinToString(",")
                                    } else null
                                } ?: "--")
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = Holder(
            ItemBrilavoConfigCoinBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

        private inner class Holder(val binding: ItemBrilavoConfigCoinBinding)
            : RecyclerView.ViewHolder(binding.root)
    }
}
