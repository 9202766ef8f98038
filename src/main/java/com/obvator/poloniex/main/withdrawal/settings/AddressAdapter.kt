package com.obvator.poloniex.main.withdrawal.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.spotearn.SpotEarnSwitchFunction
import com.obvator.poloniex.databinding.ItemWithdrawalAddressBinding

class AddressAdapter(
    isSelectMode: Boolean,
    switchFunction: SpotEarnSwitchFunction<*, *, *>,
    otherSwitchFunction: SpotEarnSwitchFunction<*, *, *>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Item>()
    /**
     * The ids of the selected rows: with [selected] true only the whitelisted ones, false only
     * those not whitelisted, null all of them.
     */
    fun filterBySelected(selected: Boolean?) = mutableListOf<Item>()
        .apply {
            when (selected) {
                true -> items.forEach {
                    if (it.selected && it.address?.whitelisted == true) add(it)
                }
                false -> items.forEach {
                    if (it.selected && it.address?.whitelisted != true) add(it)
                }
                else -> addAll(items.filter { it.selected })
            }
        }
        .mapNotNull { it.id }

    var selectMode = false
        private set

    private var onAdapterEventListener: ((Event<AdapterEvent>) -> Unit)? = null
    private var onEventListener: ((AddressListEvent?) -> Unit)? = null
    private var onDeleteListener: ((String) -> Unit)? = null
    private var showWhitelistTag = false
    private var currencyInfo: Map<String, NtsCurrency> = emptyMap()

    /**
     * The address book list of the withdrawal settings screen: rows report copies and selection
     * changes through [onEventListener], the list's own changes through [onAdapterEventListener].
     */
    constructor(
        context: Context,
        onAdapterEventListener: (Event<AdapterEvent>) -> Unit,
        onEventListener: (AddressListEvent?) -> Unit,
        onDeleteListener: (String) -> Unit
    ) : this(false, SpotEarnSwitchFunction<Any?, Any?, Any?>(0), SpotEarnSwitchFunction<Any?, Any?, Any?>(0)) {
        this.onAdapterEventListener = onAdapterEventListener
        this.onEventListener = onEventListener
        this.onDeleteListener = onDeleteListener
    }

    /**
     * Shows [addresses]; [isEdit] shows the check boxes and [showTag] the whitelist tags. An empty
     * list is reported to the screen.
     */
    fun setAddresses(addresses: List<Item>, isEdit: Boolean, showTag: Boolean) {
        items.clear()
        items.addAll(addresses)
        selectMode = isEdit
        showWhitelistTag = showTag
        notifyDataSetChanged()
        if (items.isEmpty()) {
            onAdapterEventListener?.invoke(Event(AdapterEvent.VISIBLE_ITEMS_EMPTY))
        }
    }

    /** Leaving select mode clears every selection. */
    fun setSelectMode(isSelect: Boolean) {
        selectMode = isSelect
        if (!isSelect) items.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    fun isSelectMode(): Boolean = selectMode

    /** True when the list has rows and every one is selected. */
    fun getAllSelectState(): Boolean = items.isNotEmpty() && items.all { it.selected }

    fun selectAll(select: Boolean) {
        items.forEach { it.selected = select }
        notifyDataSetChanged()
    }

    val selectedItems: List<Item>
        get() = items.filter { it.selected }

    fun setCurrencyInfo(info: Map<String, NtsCurrency>?) {
        currencyInfo = info ?: emptyMap()
        notifyDataSetChanged()
    }
    /**
     * This is the same list instance as items, not a copy, so changes to items show here too.
     */
    val visibleItems = items

    override fun getItemCount(): Int
        = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return when (holder) {
            is AddressViewHolder -> holder.run {
                val item = items[position]
                val selectMode = selectMode
                val binding = binding
                binding.apply {
                    val context = root.context
                    checkBox.apply {
                        // The checkbox and the overflow button are never both visible. Select mode
                        // shows the checkbox, and normal mode shows the overflow button.
                        if (selectMode) {
                            visibility = View.VISIBLE
                            arrow.visibility = View.GONE
                        } else {
                            visibility = View.GONE
                            arrow.visibility = View.VISIBLE
                        }
                        // The checkbox mirrors the item's flag on each bind, so a recycled holder
                        // does not keep the previous row's state.
                        isChecked = item.selected
                        // A tap flips the row's selection and reports it.
                        setOnClickListener {
                            item.selected = isChecked
                            onEventListener?.invoke(AddressListEvent.SelectionChanged)
                        }
                    }
                    val address = item.address
                    name.text = address?.remark.orEmpty()
                    this.address.text = address?.address.orEmpty()
                    // The network shows the currency's display name when the currency is known.
                    networkName.text = address?.network.orEmpty()
                    networkLabel.text = address?.currency?.let { currencyInfo[it]?.displayName ?: it }.orEmpty()
                    tagLabel.visibility = if (showWhitelistTag && address?.whitelisted == true) View.VISIBLE else View.GONE
                    // Tapping the address asks the screen to copy it.
                    this.address.setOnClickListener {
                        address?.address?.let { onEventListener?.invoke(AddressListEvent.CopyAddress(it)) }
                    }
                }
                Unit
            }
            else -> {}
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AddressViewHolder(ItemWithdrawalAddressBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    inner class AddressViewHolder(
        val binding: ItemWithdrawalAddressBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
