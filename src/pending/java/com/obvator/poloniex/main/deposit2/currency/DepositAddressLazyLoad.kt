/*
 * Renders deposit addresses from a flow into the deposit currency view while the owner's lifecycle
 * is at least the given state. Each emission fills the address text, shows or hides the memo,
 * reveals the QR area and loads a QR image of the address.
 */
package com.obvator.poloniex.main.deposit2.currency

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.CurrentCurrencyDepositAddress
import com.obvator.poloniex.databinding.ControllerDepositCurrencyBinding
import kotlinx.coroutines.flow.Flow

internal class DepositAddressLazyLoad(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<CurrentCurrencyDepositAddress>,
    private val fragment: DepositCurrencyFragment
) {

    /**
     * Casts the fragment's binding on every access, so that binding must be a
     * ControllerDepositCurrencyBinding whenever it is read.
     */
    private val binding: ControllerDepositCurrencyBinding
        get() = fragment.binding as ControllerDepositCurrencyBinding

    // Shows each received deposit address, its optional memo and its QR code.
    suspend fun run() {
        // Collection is cancelled when the lifecycle drops below the state and restarts when it
        // returns.
        owner.repeatOnLifecycle(state) {
            flow.collect {
                binding.apply {
                    // Swaps the loader for the content only on the first address; later emissions
                    // skip this.
                    if (loadingView.isVisible) {
                        loadingView.isGone = true
                        contentView.isVisible = true
                    }

                    addressText.text = it.address

                    if (!it.memo.isNullOrEmpty()) {
                        memoContainer.isVisible = true
                        memoText.text = it.memo
                    } else {
                        memoContainer.isGone = true
                    }

                    qrCodeImage.isVisible = true
                    qrCodePlaceholder.isGone = true
                    addressDetails.isVisible = true

                    // The QR size is 172 dp converted to pixels.
                    Glide.with(root)
                        .load(QrEncoder.encode(ViewUtils.dpToPixels(172.0f), it.address))
                        .into(qrCodeImage)
                }
            }
        }
    }
}
