/*
 * Picks a row kind for each item from the types registered on the builder, in registration order.
 * The view type is the index of that entry. onCreateViewHolder creates the matching proxy by
 * reflection and makes its view the row. onBindViewHolder hands the item to that proxy. The
 * builder collects the types and any first items, and build makes the adapter.
 */
package com.cylabex.sdk

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are drawn by the [BaseItemProxy] registered for each item's class. */
class ItemAdapter<T : Any> private constructor(
    private val types: List<ItemType>
) : RecyclerView.Adapter<ItemAdapter.ProxyHolder>() {

    var data: List<T>? = null
        private set

    fun setData(items: List<T>?) {
        data = items
        // Redraws the whole list with no diffing, whatever changed.
        notifyDataSetChanged()
    }

    fun setItems(items: List<T>?) = setData(items)

    override fun getItemCount(): Int = data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // data is non-null here because getItemCount returns 0 when it is null, so no position is
        // asked for then.
        val item = data!![position]
        // The first registered class that matches wins. A subclass registered after its superclass
        // is never chosen. An item of no registered class gives -1, and types[-1] then throws
        // IndexOutOfBoundsException.
        return types.indexOfFirst { it.itemClass.isInstance(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProxyHolder {
        val type = types[viewType]
        // The proxy class needs a public constructor taking exactly ViewGroup and ItemBinder;
        // otherwise getConstructor throws NoSuchMethodException.
        @Suppress("UNCHECKED_CAST")
        val proxy = type.proxyClass.getConstructor(ViewGroup::class.java, ItemBinder::class.java)
            .newInstance(parent, type.binder) as BaseItemProxy<Any>
        // Stores the holder back on the proxy so the proxy can read its own adapter position
        // later.
        return ProxyHolder(proxy).also { proxy.holder = it }
    }

    override fun onBindViewHolder(holder: ProxyHolder, position: Int) {
        holder.proxy.bindView(data!![position])
    }

    /**
     * createView runs once per holder, when the holder is created, and never on rebind.
     */
    class ProxyHolder(val proxy: BaseItemProxy<Any>) : RecyclerView.ViewHolder(proxy.createView())

    private class ItemType(val itemClass: Class<*>, val proxyClass: Class<*>, val binder: ItemBinder<*>?)

    class ItemAdapterBuilder<T : Any> {

        private val types = ArrayList<ItemType>()

        private var items: List<T>? = null

        fun <D> register(itemClass: Class<D>, proxyClass: Class<out BaseItemProxy<D>>, binder: ItemBinder<D>? = null) =
            apply { types.add(ItemType(itemClass, proxyClass, binder)) }

        fun <D> bind(itemClass: Class<D>, proxyClass: Class<out BaseItemProxy<D>>, binder: ItemBinder<D>?) =
            register(itemClass, proxyClass, binder)

        fun <D> addItemType(itemClass: Class<D>, proxyClass: Class<out BaseItemProxy<D>>) =
            register(itemClass, proxyClass)

        fun <D> addClickableItemType(itemClass: Class<D>, proxyClass: Class<out BaseItemProxy<D>>, binder: ItemBinder<D>) =
            register(itemClass, proxyClass, binder)

        fun setItems(items: List<T>?) = apply { this.items = items }

        /**
         * Sets data only when items were given, so an adapter built without them starts empty.
         */
        fun build(): ItemAdapter<T> = ItemAdapter<T>(types).also { adapter -> items?.let { adapter.setData(it) } }
    }
}
