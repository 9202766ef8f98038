/*
 * Bottom-anchored dialog listing supported EVM networks as wrapping name tags; close and confirm
 * both only dismiss it. The binding is inflated at construction and attached in onCreate. onCreate
 * also places the window and wires the fixed list into EvmAdapter.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.poloniex.domain.model.EvmBean
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSupportedEvmBinding
import com.obvator.poloniex.databinding.ItemEvmTagBinding

class SupportedEvmDialog(
    context: Context,
    private val evmList: List<EvmBean>
) : Dialog(context, R.style.base_dialog) {

    /**
     * Inflated without a parent; setContentView in onCreate attaches it.
     */
    private val binding: DialogSupportedEvmBinding = DialogSupportedEvmBinding.inflate(
        LayoutInflater.from(context), null, false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Pins the window to the bottom at full screen width so it looks like a bottom sheet.
        window?.attributes?.run {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // Tags flow left to right and wrap onto new lines packed to the start.
        binding.rvEvm.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP).apply {
            justifyContent = JustifyContent.FLEX_START
        }
        // The list from the constructor is shown as is; nothing updates it later.
        binding.rvEvm.adapter = EvmAdapter(evmList)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // Confirm reports nothing; it closes the dialog the same way as the close icon.
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }

    private inner class EvmAdapter(data: List<EvmBean>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val evmList = data

        override fun getItemCount(): Int = evmList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return EvmViewHolder(
                ItemEvmTagBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val evmBean = evmList[position]
            // The cast holds because onCreateViewHolder only creates EvmViewHolder.
            val itemBinding = (holder as EvmViewHolder).binding

            // Appends displayName in parentheses when present: fullName "Alpha" with displayName
            // "A" gives "Alpha(A)", and a null or empty displayName gives just "Alpha".
            val name =
                if (evmBean.displayName.isNullOrEmpty()) {
                    evmBean.fullName
                } else {
                    "${evmBean.fullName}(${evmBean.displayName})"
                }
            itemBinding.tvName.setText(name)
        }

        private inner class EvmViewHolder(itemBinding: ItemEvmTagBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            val binding: ItemEvmTagBinding

            init {
                binding = itemBinding
            }
        }
    }
}
