/*
 * Shows a bottom-anchored warning before withdrawing a coin on a chosen blockchain. It names the
 * coin as full name plus currency code, and shows a risk text with the last five characters of the
 * token contract address. That part is clickable and opens the token explorer page in a WebView
 * through NavigationManager. The close and confirm buttons both just dismiss, and back or outside
 * taps cannot close it.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.app.Dialog
import android.net.Uri
import com.velrivex.poloniex.domain.model.RouterScreen
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWithdrawalWarnBinding

class WithdrawalWarnDialog(
    context: Context,
    val blockchain: Blockchain,
    val currency: String,
    val navigationManager: NavigationManager,
) : Dialog(context, R.style.base_dialog) {
    /**
     * Inflated when the object is constructed, so the views exist before onCreate binds text and
     * listeners to them.
     */
    val binding: DialogWithdrawalWarnBinding =
        DialogWithdrawalWarnBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Anchors the dialog to the bottom and sets the window width from the result of
        // ScreenUtils.getScreenWidth(). If there is no window, both steps are skipped.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
        }?.also {
            val windowMetrics = ScreenUtils.getScreenWidth()
            it.width = windowMetrics
        }
        // Applies the bottom-sheet animation; without a window this is skipped.
        window?.run {
            setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        }
        // Builds a label such as "Bitcoin(BTC)" from the chain's full name and the currency code.
        binding.tvCoin.text = binding.root.context.getString(
            R.string.now_you_withdrawal_coin,
            "${blockchain.currencyFullName}($currency)"
        )
        // Joins the explorer URL and the contract address only when both are non-null and
        // non-empty; for example, explorer "ab/" and address "0x12" give "ab/0x12", while either
        // one missing gives null.
        fun getTransferUrl(
            contractAddress: String?,
            tokenExplorerUrl: String?
        ): String? {
            // it[1] is the explorer URL and it[0] the contract address, so the address is appended
            // to the URL.
            return listOf(contractAddress, tokenExplorerUrl)
                .takeIf { it.all { content -> !content.isNullOrEmpty() } }
                ?.let { "${it[1]}${it[0]}" }
        }

        val transferUrl = getTransferUrl(blockchain.tokenContractAddress, blockchain.tokenExplorerUrl)
        // A null contract address becomes "", and an address longer than five characters keeps
        // only its last five; for example, "0x1234567" (9 characters) becomes substring(4) =
        // "34567". Five characters or fewer stay whole.
        var language = blockchain.tokenContractAddress ?: ""
        if (language.length > 5) {
            language = language.substring(language.length - 5)
        }
        // The string inserts those trailing characters, and the same value is passed to
        // setClickableText below as the part to highlight.
        val text = binding.root.context.getString(
            R.string.withdrawal_one_coin_mulity_chain_risk,
            language
        )
        // Uses the theme's green-line color when the theme defines the attribute, otherwise a
        // fixed color resource.
        val greenLine = binding.root.context.getThemeColorOrNull(
            R.attr.design_greenLine
        ) ?: binding.root.context.getColor(R.color.design_GRN900)
        // Tapping the highlighted part opens the token's transfers in the explorer. With no
        // transferUrl the tap does nothing.
        TextUtil.setClickableText(text, language, greenLine, binding.tvContent) {
            transferUrl?.let { navigationManager.emitRouterScreen(RouterScreen.WebView(Uri.parse(it))) }
        }
        // Close and confirm do the same thing; neither triggers any withdrawal action.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btConfirm.setOnClickListener {
            dismiss()
        }
        // Blocks closing by back press or by a tap outside, so only the two buttons dismiss the
        // dialog.
        setCancelable(false)
    }
}
