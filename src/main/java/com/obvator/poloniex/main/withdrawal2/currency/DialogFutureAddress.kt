/*
 * Shows a full-width dialog pinned to the bottom of the screen for a blockchain's token contract.
 * It displays the tail of the contract address. When both the contract address and the explorer
 * URL are non-empty, tapping that text opens the explorer page through the navigation manager and
 * closes the dialog. The close icon and confirm button only dismiss.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFutureAddressBinding

class DialogFutureAddress(
    context: Context,
    private val blockchain: Blockchain,
    val navigationManager: NavigationManager
) :
    Dialog(context, R.style.base_dialog) {

    /**
     * Inflated at construction without a parent, so onCreate can hand its root straight to
     * setContentView.
     */
    private val binding = DialogFutureAddressBinding.inflate(LayoutInflater.from(context))

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val windowParam = window?.attributes
        windowParam?.apply {
            gravity = Gravity.BOTTOM
        }
        windowParam?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        val ivClose = binding.ivClose
        val tvAddress = binding.tvAddress
        ivClose.setOnClickListener {
            dismiss()
        }
        binding.btConfirm.setOnClickListener {
            dismiss()
        }
        // Yields the explorer prefix followed by the contract address, or null if either one is
        // null or empty; the address text is then not tappable.
        val exploreUrl = blockchain.tokenContractAddress?.takeIf { it.isNotEmpty() }
            ?.let { blockchain.tokenExplorerUrl?.takeIf { it.isNotEmpty() } }?.let {
                "${blockchain.tokenExplorerUrl}${blockchain.tokenContractAddress}"
            }
        // Shows at most the last five characters, for example "0x1234abcd" becomes "4abcd"; a null
        // address shows as empty text.
        tvAddress.text = (blockchain.tokenContractAddress ?: "").let {
            if (it.length > 5) it.substring(it.length - 5) else it
        }
        tvAddress.setOnClickListener {
            if (!exploreUrl.isNullOrBlank()) {
                navigationManager.navigateWebExplore(exploreUrl)
                dismiss()
            }
        }
    }

}
