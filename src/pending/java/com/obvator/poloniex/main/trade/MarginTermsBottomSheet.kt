/*
 * Shows a bottom sheet with the margin terms, whose text contains a tappable phrase that opens
 * marginUrl through CustomTabsHelper. Tapping accept calls onAcceptTerms and then dismisses the
 * sheet. Any other way of closing the sheet runs the listener given to setDismissListener instead.
 * The visibleDismissed flag tells these two cases apart and is reset after every dismissal. The
 * inner view binds the link launcher while it is attached to a window and unbinds it when
 * detached.
 */
package com.obvator.poloniex.main.trade

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.clickable
import com.velrivex.design.extensions.colored
import com.velrivex.design.extensions.resolveThemeColor
import com.velrivex.design.widgets.CircleBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarginTermsBinding
import com.obvator.poloniex.utils.CustomTabsHelper

class MarginTermsBottomSheet(
    private val context: Context,
    private var marginUrl: String?,
    private val onAcceptTerms: () -> Unit
) {
    /**
     * Only the accept path sets this. It is cleared after each dismissal, so a reshown sheet
     * starts from false again.
     */
    private var visibleDismissed = false
    private val marginTermsView = MarginTermsView(context)
    private val dialog: BottomSheetDialog = CircleBottomSheetDialog(context)

    init {
        marginTermsView.marginUrl = marginUrl
        marginTermsView.binding.acceptButton.setOnClickListener(::onAcceptClicked)

        dialog.setContentView(marginTermsView)
        // The sheet container's background is made transparent. If the view is not found, this
        // step is skipped.
        dialog.findViewById<View>(com.ixrerex.nv.R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent))
    }

    private fun onAcceptClicked(view: View) {
        onAcceptTerms()
        // Set before dismiss() so the flag is already true when the dismiss listener runs.
        visibleDismissed = true
        dismiss()
    }

    /**
     * Example: accept sets the flag, so the listener is skipped and the flag resets. A swipe or
     * back press leaves the flag false, so the listener is called.
     */
    private fun onDialogDismissed(listener: () -> Unit, di: DialogInterface) {
        if (!visibleDismissed) {
            listener()
        }
        visibleDismissed = false
    }

    fun dismiss() = dialog.dismiss()

    fun setDismissListener(listener: () -> Unit) {
        // Setting a new listener replaces any earlier one. Without this call, no callback runs on
        // dismissal.
        dialog.setOnDismissListener { onDialogDismissed(listener, it) }
    }

    fun show() = dialog.show()

    class MarginTermsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {

        val binding: MarginTermsBinding
        private val linkLauncher: CustomTabsHelper

        var marginUrl: String? = null

        init {
            binding = MarginTermsBinding.inflate(LayoutInflater.from(context), this, true)
            linkLauncher = CustomTabsHelper(context)

            // marginUrl is read at tap time, so if it is null the tap does nothing.
            val onUrlClick = {
                marginUrl?.let {
                    linkLauncher.openUrl(Uri.parse(it))
                }
            }
            val urlSpan = SpannableString(context.getString(R.string.added_margin_terms_margin)).clickable {
                onUrlClick()
            }.colored(context, context.resolveThemeColor(R.attr.colorPrimaryDark))
            val template = context.getString(R.string.margin_terms_bottom_sheet_details)
            // expandTemplate puts the clickable span into the template's placeholder and keeps the
            // span intact.
            binding.detailsText.text = TextUtils.expandTemplate(template, urlSpan)
            // Without LinkMovementMethod the clickable span would not receive taps.
            binding.detailsText.movementMethod = LinkMovementMethod.getInstance()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Binding here pairs with the unbind in onDetachedFromWindow.
            linkLauncher.bind()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            linkLauncher.unbind()
        }
    }
}
