/*
 * Hosts a five-column grid of home navigation buttons in a RecyclerView, built through create from
 * an inflated binding. The adapter receives a CallbackDispatcher tied to this holder.
 */
package com.obvator.poloniex.main.home.button

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.ControllerHomeNavButtonBinding
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.obvator.poloniex.main.newhome.navbutton.HomeNavButtonAdapter
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.obvator.poloniex.utils.GridSpaceItemDecoration

class NavButtonHolder(binding: ControllerHomeNavButtonBinding) : BaseHomeHolder(binding.root) {

    /**
     * Lazy, but first read in init, so the adapter exists as soon as the holder is constructed.
     */
    val adapter by lazy { HomeNavButtonAdapter(CallbackDispatcher(this, 23)) }

    var listener: ((String) -> Unit)? = null

    init {
        val context = binding.root.context
        binding.recyclerView.layoutManager = GridLayoutManager(context, COL_COUNT)
        binding.recyclerView.adapter = adapter
        // The decoration and the layout manager use the same COL_COUNT, so the spacing matches the
        // column layout. The 8 dp and 7 dp gaps are converted to pixels first.
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(COL_COUNT, ViewUtils.dpToPixels(8f), ViewUtils.dpToPixels(7f))
        )
    }

    companion object {

        const val COL_COUNT = 5

        fun create(parent: ViewGroup): NavButtonHolder = NavButtonHolder(
            ControllerHomeNavButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
