/*
 * Full-width, bottom-anchored dialog that shows a warning for one currency on a given blockchain,
 * built from the string recharge_one_coin_mulity_chain_risk. onCreate sets the content view and
 * positions the window. It then finds the currency label and the contract-address tail inside the
 * formatted text and gives each its own font and color span. The address tail also gets a click
 * span that opens the token explorer page through navigationManager when a link can be formed. The
 * close icon and the confirm button both only dismiss.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.app.Dialog
import android.net.Uri
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ShowPartsTextFontsWithClick
import com.velrivex.design.utils.ShowPartsTextFontsWithClickClickableSpan
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogRechargeWarnBinding

class RechargeWarnDialog(
    context: Context,
    private val blockchain: Blockchain,
    private val currency: String,
    internal val navigationManager: NavigationManager
) : Dialog(context, R.style.base_dialog) {

    /**
     * Inflated when the dialog is constructed, with no parent, so layout_ attributes on the
     * layout's root are ignored and window sizing is done in onCreate instead.
     */
    val binding = DialogRechargeWarnBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.dialog_recharge_warn, null, false)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Bottom gravity plus the screen's pixel width below make the dialog sit as a full-width
        // sheet; a missing window skips both.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
        }
        window?.attributes?.apply {
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // A link exists only when both the contract address and the explorer URL are non-empty;
        // explorer "E/" and address "0xAB12" give "E/0xAB12".
        val tokenLink = blockchain.tokenContractAddress?.takeIf {
            it.isNotEmpty() && !blockchain.tokenExplorerUrl.isNullOrEmpty()
        }?.let {
            "${blockchain.tokenExplorerUrl}$it"
        }

        // This local shadows the dialog's context and is the root View, so context.context below
        // is that view's Context.
        val context = binding.root
        binding.tvContent.apply {

            val sourceSans3SemiBoldTypeface =
                ResourcesCompat.getFont(context.context, R.font.design_sourcesans3_semibold)
                    ?: Typeface.DEFAULT

            // Only each typeface's style flag is passed on, by index matching styledTexts.
            val fontsList = listOf(
                sourceSans3SemiBoldTypeface,
                ResourcesCompat.getFont(
                    context.context,
                    R.font.design_sourcesans3_semibold
                )
                    ?: Typeface.DEFAULT
            )

            // Index 0 is the text color and index 1 the green line color; they are read by the
            // same index as each styled part.
            val colorList = listOf(
                getThemeColor(
                    R.attr.design_text900,
                    context.context,
                    R.color.design_GRY900
                ),
                getThemeColor(
                    R.attr.design_greenLine,
                    context.context,
                    R.color.design_GRN900
                )
            )

            // Keeps only the last five characters: "0x1234abcd" becomes "4abcd". A null address
            // becomes empty, and one of five characters or fewer stays whole.
            var shortContractAddress = blockchain.tokenContractAddress ?: ""
            if (shortContractAddress.length > 5) {
                shortContractAddress = shortContractAddress.substring(shortContractAddress.length - 5)
            }

            val styledTexts = listOf(
                "${blockchain.currencyFullName}($currency)",
                shortContractAddress
            )

            // textSize is in pixels; the fraction is dropped.
            val initialFontSize = textSize.toInt()
            val fullText = context.context.getString(
                R.string.recharge_one_coin_mulity_chain_risk,
                "${blockchain.currencyFullName}($currency)",
                shortContractAddress
            )

            // Tapping does nothing when there is no token link. Otherwise it opens tokenLink.
            val clickableSpan = {
                if (tokenLink != null) {
                    navigationManager.emitRouterScreen(RouterScreen.WebView(Uri.parse(tokenLink)))
                }
            }

            // Each part gets its own font and color; only the last part is clickable
            val spannableString = SpannableString(fullText)
            for (index in styledTexts.indices) {
                val textToStyle = styledTexts[index]
                // indexOf finds the first occurrence, so if the address tail also appears earlier
                // in the text, the span lands on that earlier copy.
                val textToStyleStart = fullText.indexOf(textToStyle)
                val textToStyleEndIndex = textToStyleStart + textToStyle.length

                // A part missing from the translated text is skipped instead of styled.
                if (textToStyleStart == -1) continue

                spannableString.setSpan(
                    ShowPartsTextFontsWithClick(
                        initialFontSize,
                        index,
                        fontsList[index].style,
                        colorList
                    ),
                    textToStyleStart,
                    textToStyleEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Only the last part, the address tail, is clickable.
                if (index == styledTexts.size - 1) {
                    spannableString.setSpan(
                        ShowPartsTextFontsWithClickClickableSpan(
                            clickableSpan,
                            colorList,
                            index
                        ),
                        textToStyleStart,
                        textToStyleEndIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // LinkMovementMethod is what routes taps to the clickable span; a transparent
            // highlight hides the pressed-state background.
            text = spannableString
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.btConfirm.setOnClickListener {
            dismiss()
        }
        // Back presses and outside touches do not close the dialog, so only the two buttons above
        // can dismiss it.
        setCancelable(false)
    }


}
