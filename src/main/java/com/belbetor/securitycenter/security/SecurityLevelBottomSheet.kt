/*
 * Builds a bottom-sheet dialog that rates account security from which second factors are enabled.
 * The init block inflates the layout and wires close and confirm to dismiss. It then picks an icon
 * and a coloured rating label and calls bindOption once per factor, so each factor shows either as
 * done or with a setup action. The dialog is only built here, not shown; callers show it through
 * the public dialog field.
 */
package com.belbetor.securitycenter.security

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.DialogSecurityLevelBinding

class SecurityLevelBottomSheet(
    val context: Context,
    content: String,
    passkeyEnabled: Boolean,
    googleEnabled: Boolean,
    phoneEnabled: Boolean,
    passkeyClick: () -> Unit,
    googleClick: () -> Unit,
) {

    val dialog = ExpandableBottomSheetDialog(context)

    init {
        val binding = DialogSecurityLevelBinding.inflate(LayoutInflater.from(dialog.context))
        dialog.setContentView(binding.root)
        // When the sheet container view is found, its background is set to transparent; if the
        // lookup returns null, this step is skipped.
        dialog.findViewById<View>(com.belbetor.securitycenter.R.id.design_bottom_sheet)
            ?.let { dialog.setBackgroundColorFromDialog(android.R.color.transparent, it) }
        dialog.setCanceledOnTouchOutside(true)
        binding.ibClose.onClick {
            dialog.dismiss()
        }
        binding.btConfirm.onClick {
            dialog.dismiss()
        }

        // The success icon appears only when both Google and passkey are enabled; the phone flag
        // never affects the icon or the rating.
        binding.ivIcon.setImageResource(
            if (googleEnabled && passkeyEnabled) {
                R.drawable.design_ic_toast_success
            } else {
                R.drawable.design_ic_dialog_speaker
            }
        )

        // The title is the security-level label, a space, then a coloured rating: both Google and
        // passkey on gives high in green, exactly one gives mid in orange, and neither gives low
        // in red. For example, passkey on with Google off yields the orange mid label.
        binding.tvTitle.text = SpannableStringBuilder(context.getString(R.string.security_level))
            .apply {
                append(" ")
                append(
                    if (googleEnabled && passkeyEnabled) {
                        SpannableString(context.getString(R.string.security_level_high)).apply {
                            setForegroundColor(
                                context,
                                context.getThemeResourceId(R.attr.design_greenLine)
                            )
                        }
                    } else if (googleEnabled || passkeyEnabled) {
                        SpannableString(context.getString(R.string.security_level_mid)).apply {
                            setForegroundColor(
                                context,
                                context.getThemeResourceId(R.attr.design_orange)
                            )
                        }
                    } else {
                        SpannableString(context.getString(R.string.security_level_low)).apply {
                            setForegroundColor(
                                context,
                                context.getThemeResourceId(R.attr.design_redLine)
                            )
                        }
                    }
                )

            }

        // The caller's content text gets a trailing colon, so "Enable" is shown as "Enable:".
        binding.tvContent.text = "$content:"


        bindOption(
            binding.ivPasskey,
            binding.tvPasskey,
            binding.tvSetPasskey,
            passkeyEnabled,
            passkeyClick
        )
        bindOption(
            binding.ivGoogle,
            binding.tvGoogle,
            binding.tvSetGoogle,
            googleEnabled,
            googleClick
        )
        // Phone gets an empty action, so when phone is off, tapping its setup link only dismisses
        // the dialog.
        bindOption(
            binding.ivPhone,
            binding.tvPhone,
            binding.tvSetPhone,
            phoneEnabled,
            {

            }
        )
    }

    /**
     * Shows one factor's status: enabled gives a check mark, dark text and a hidden action link,
     * and disabled gives an empty circle, muted text and a visible link.
     */
    fun bindOption(
        imageView: ImageView,
        textView: TextView,
        actionView: TextView,
        enabled: Boolean,
        actionClick: () -> Unit
    ) {
        if (enabled) {
            imageView.setImageResource(R.drawable.full_check_mark)
            textView.setTextColor(getThemeColor(R.attr.design_text900, context, R.color.design_GRY900))
            actionView.visibility = View.GONE
        } else {
            imageView.setImageResource(R.drawable.design_ic_check_circle)
            textView.setTextColor(getThemeColor(R.attr.design_text500, context, R.color.design_gray500))
            actionView.visibility = View.VISIBLE
            // A click listener is attached only on the disabled path; it runs the caller's action
            // first and then closes the dialog.
            actionView.setOnClickListener {
                actionClick()
                dialog.dismiss()
            }
        }
    }
}
