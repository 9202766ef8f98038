/*
 * Fills the fragment's header views from a Customer: avatar image, masked account name, and a uuid
 * line that copies the uuid when tapped.
 */
package com.obvator.poloniex.main.me

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.Customer
import com.obvator.poloniex.R
import com.belbetor.common.utils.isDarkThemeEnabled
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerUiUpdater(private val fragment: MeFragment) : FlowCollector<Customer> {

    override suspend fun emit(value: Customer) {
        with(fragment) {
            val context = requireContext()

            // The placeholder drawable follows the dark-theme setting read from the fragment's
            // sharedPreferences.
            val defaultHeader = if (sharedPreferences.isDarkThemeEnabled()) {
                R.drawable.ic_default_header_dark
            } else {
                R.drawable.ic_default_header_light
            }

            // When accountInfo is null, the model handed to Glide is null.
            Glide.with(context)
                .load(value.accountInfo?.avatarImg)
                .placeholder(defaultHeader)
                .into(binding.ivAvatar)

            with(binding.tvAccountName) {
                text = value.maskAccountName
            }

            with(binding.tvUuid) {
                // The uuid is inserted into the R.string.uuid template for display, but the bare
                // uuid is what gets copied.
                text = context.getString(R.string.uuid, value.uuid)
                // Tapping the uuid copies it to the clipboard
                ViewUtils.onClick(this) {
                    // If the service lookup gives no ClipboardManager, the safe cast yields null
                    // and nothing is copied.
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    clipboard?.setPrimaryClip(ClipData.newPlainText("uuid", value.uuid))
                }
            }
        }
    }
}
