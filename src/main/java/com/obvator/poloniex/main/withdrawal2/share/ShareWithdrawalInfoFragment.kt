/*
 * Builds a shareable card for one withdrawal request and lets the user copy its link, save the
 * card as an image or share it. The request id comes from the fragment arguments and is passed to
 * the view model; once lazy loading starts, the view model's state is collected while the view is
 * started and each new withdrawal info fills the card: date, coin, chain, net amount, status
 * progress, estimated completion time, shortened address and a QR code of the share link. Back,
 * save, share and settings clicks all go through one listener class keyed by a file-level int
 * action. Save and share both draw the card to a bitmap and write it to the gallery, first asking
 * for storage permission on older Android versions; pendingShare remembers which of the two to
 * resume after the permission result.
 */
package com.obvator.poloniex.main.withdrawal2.share

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.server.ServerManager
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentShareWithdrawalInfoBinding
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.FileUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ShareWithdrawalInfoFragment :
    BaseLazyLoadFragment<FragmentShareWithdrawalInfoBinding, ShareWithdrawalInfoViewModel>(FragmentShareWithdrawalInfoBinding::inflate) {

    /**
     * Formats both the creation time and the completion estimate, using the device's default
     * locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Set by the click listener just before shareOrSaveImage runs, and read in
     * onRequestPermissionsResult so a granted permission resumes the same save-or-share choice.
     */
    private var pendingShare: Boolean = false

    /**
     * Without the id argument no load is requested, so no state reaches loadLazily and the card
     * stays unfilled.
     */
    override fun setUpViews() {
        arguments?.getString(ARG_WITHDRAWAL_REQUEST_ID)?.let { id ->
            viewModel.getWithdrawalInfo(id)
        }

        binding.ivClose.setOnClickListener(WithdrawalInfoClickListener(this, actionBack))
    }

    /**
     * Every view, text and click listener on the card is bound here, once per distinct withdrawal
     * info.
     */
    override fun loadLazily() {
        // mapNotNull skips states that have no info yet, and distinctUntilChanged stops an equal
        // info from re-binding the card.
        val infoFlow = viewModel.state.mapNotNull { it.shareWithdrawalInfo }.distinctUntilChanged()
        lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from the current
            // state on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                infoFlow.collectLatest { item ->
                    with(binding) {
                        tvDate.text = dateFormat.format(Date(item.createTime))

                        tvCoinName.text = item.currency

                        // For type 1 the chain row is hidden; for any other type it shows the
                        // chain's display name.
                        val isEvmWithdrawal = item.type == 1
                        if (isEvmWithdrawal) {
                            tvChain.visibility = View.GONE
                        } else {
                            tvChain.visibility = View.VISIBLE
                            // The chain is found by matching the currency first and then its
                            // blockchain; if either match is missing, the text becomes null and
                            // the row shows nothing.
                            val coin = viewModel.currencies.firstOrNull { it.currency == item.currency }?.blockchains
                                ?.firstOrNull { it.blockchain == item.chain }

                            tvChain.text = coin?.blockchainDisplayName
                        }

                        requireContext().let {
                            Glide.with(it)
                                .load(item.iconUrl)
                                .placeholder(R.drawable.design_svg_currency_default_icon)
                                .into(ivIcon)
                        }

                        // Shows the amount net of the fee, computed in BigDecimal so no
                        // floating-point rounding happens; for example, an amount of 1.5 with a
                        // fee of 0.0005 shows 1.4995.
                        tvAmount.text = MoneyFormatter.formatCrypto(
                            requireContext(),
                            BigDecimal(item.amount).subtract(BigDecimal(item.fee)),
                            2,
                            8
                        )
                        // Each known status picks the progress icon, the label and which progress
                        // group is visible; the estimates go through clampToFutureTime, so they
                        // never show a time before now.
                        when (item.status) {
                            "PROCESSING" -> {
                                ivPg.setImageResource(R.drawable.ic_withdrawal_pending)
                                completeTime.text = requireContext().getString(R.string.complete_time_about)
                                // Gives the predicted seconds left; for example, predictedTime 600
                                // with 120 s elapsed gives 480.
                                val waitingTime = (item.predictedTime ?: 0L) - (System.currentTimeMillis() - item.createTime) / 1000
                                val maxFailureTime = 60 * 30L
                                // With a remaining time between 0 and 1800 seconds the predicted
                                // finish is shown; otherwise the 12-hour fallback is used.
                                if (waitingTime > 0 && waitingTime < maxFailureTime) {
                                    tvCompleteTime.text = dateFormat.format(Date(clampToFutureTime((item.createTime + 5000) + (item.predictedTime ?: 0L) * 1000)))
                                } else {
                                    // fall back to 12 hours after creation
                                    tvCompleteTime.text = dateFormat.format(Date(clampToFutureTime(item.createTime + 5000 + 12 * 1000 * 60 * 60)))
                                }
                                clProgressPending.visibility = View.VISIBLE
                                clProgressComplete.visibility = View.GONE
                            }

                            "CREATED" -> {
                                ivPg.setImageResource(R.drawable.ic_withdrawal_pending)
                                completeTime.text = requireContext().getString(R.string.complete_time_about)
                                tvCompleteTime.text = dateFormat.format(Date(clampToFutureTime((item.createTime + 5000) + (item.predictedTime ?: 0L) * 1000)))
                                clProgressPending.visibility = View.VISIBLE
                                clProgressComplete.visibility = View.GONE
                            }

                            "AWAITING_APPROVAL" -> {
                                ivPg.setImageResource(R.drawable.ic_withdrawal_pending)
                                completeTime.text = requireContext().getString(R.string.complete_time_about)
                                // Positive only within the first 5 seconds after creation, so
                                // after that this status falls back to 12 hours after creation.
                                val time = 5 - (System.currentTimeMillis() - item.createTime) / 1000
                                if (time > 0) {
                                    tvCompleteTime.text = dateFormat.format(Date(clampToFutureTime((item.createTime + 5000) + (item.predictedTime ?: 0L) * 1000)))
                                } else {
                                    // fall back to 12 hours after creation
                                    tvCompleteTime.text = dateFormat.format(Date(clampToFutureTime(item.createTime + 12 * 1000 * 60 * 60)))
                                }
                                clProgressPending.visibility = View.VISIBLE
                                clProgressComplete.visibility = View.GONE
                            }

                            "COMPLETED" -> {
                                ivPg.setImageResource(R.drawable.ic_withdrawal_complete)
                                completeTime.text = requireContext().getString(R.string.complete_time)
                                // A real completedTime is shown as is; only when it is null is a
                                // clamped prediction used instead.
                                tvCompleteTime.text = dateFormat.format(
                                    Date(
                                        item.completedTime ?: clampToFutureTime(
                                            (item.createTime + 5000) + (item.predictedTime ?: 0L) * 1000
                                        )
                                    )
                                )
                                clProgressPending.visibility = View.GONE
                                clProgressComplete.visibility = View.VISIBLE
                            }

                            else -> {
                                // Any other status shows the pending icon with "--" in place of a
                                // time.
                                ivPg.setImageResource(R.drawable.ic_withdrawal_pending)
                                completeTime.text = requireContext().getString(R.string.complete_time)
                                tvCompleteTime.text = "--"
                                clProgressPending.visibility = View.VISIBLE
                                clProgressComplete.visibility = View.GONE
                            }
                        }

                        tvShareId.text = item.shareId

                        // Addresses longer than 12 characters keep their first and last 6; a
                        // 42-character address becomes 6 characters, "...", then 6 characters, and
                        // an address of 12 or fewer is shown whole.
                        tvAddress.text = item.toAddress.let {
                            if (it.length > 12) {
                                "${it.substring(0, 6)}...${it.substring(it.length - 6)}"
                            } else it
                        }

                        // The same link is encoded in the QR code and copied by the copy button,
                        // so both always point to the same share token.
                        val shareLink = "${serverManager.getServer().getFrontendUrl()}/profile/w/s?t=${item.shareToken}"
                        root.context.let { context ->
                            val qrSize = ViewUtils.dpToPixels(144f)
                            // The QR bitmap is drawn at 144 dp converted to pixels, to match the
                            // size of the image view.
                            val bitmap = QrEncoder.encode(qrSize, shareLink)

                            Glide.with(context).load(bitmap).into(ivQr)
                        }
                        flCopy.setOnClickListener {
                            requireContext().let { context ->
                                val clipboard = context.getSystemService(
                                    Context.CLIPBOARD_SERVICE
                                ) as?
                                    ClipboardManager
                                // When the clipboard service is unavailable the click does nothing
                                // and shows no toast.
                                if (clipboard != null) {
                                    val clip = ClipData.newPlainText(null, shareLink)
                                    clipboard.setPrimaryClip(clip)

                                    PoloToast.showResource(
                                        context,
                                        R.string.order_detail_copy_success,
                                        PoloToast.Duration.SHORT,
                                        R.drawable.design_svg_polotoast_positive
                                    )
                                }
                            }
                        }
                        flSave.setOnClickListener(WithdrawalInfoClickListener(this@ShareWithdrawalInfoFragment, actionSave))
                        flMore.setOnClickListener(WithdrawalInfoClickListener(this@ShareWithdrawalInfoFragment, actionShare))
                    }
                }
            }
        }
    }

    /**
     * Top padding keeps the content below the status bar, and bottom padding lifts the bottom bar
     * above the navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.bottom.setPadding(
            binding.bottom.paddingLeft,
            binding.bottom.paddingTop,
            binding.bottom.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * On API 32 and below, writing to the gallery needs WRITE_EXTERNAL_STORAGE; if it is not yet
     * granted, this only asks for it and returns, and the permission callback calls back in with
     * pendingShare.
     */
    private fun shareOrSaveImage(shareImage: Boolean) {
        val shouldRequestPermission =
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
        if (shouldRequestPermission) {
            // The request is only made while the fragment is attached to an activity; when it is
            // detached, the click does nothing.
            activity?.let { activity ->
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_CODE_STORAGE_PERMISSION
                )
            }
        } else {
            // Captures the card exactly as it is drawn now, so it includes whatever the last state
            // emission bound.
            val bitmap = ImageUtils.view2Bitmap(binding.clShare)
            // Uses the current time in milliseconds as the file name, so each save writes a
            // separate image.
            val contentUri = FileUtils.saveBitmapToGallery(
                requireContext(),
                bitmap,
                Bitmap.CompressFormat.JPEG,
                "image/jpeg",
                "${System.currentTimeMillis()}"
            )

            if (shareImage) {
                // If starting the chooser throws, for example because no app handles ACTION_SEND,
                // a failure toast is shown instead.
                runCatching {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, contentUri.path)
                        putExtra(Intent.EXTRA_STREAM, contentUri)
                        type = "image/*"
                    }
                    startActivity(intent)
                }.onFailure {
                    PoloToast.showResource(
                        binding.root.context,
                        R.string.operation_failed,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
            } else {
                PoloToast.showResource(
                    binding.root.context,
                    R.string.save_successful,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_positive
                )
                // After a save, the success toast is shown and the screen closes.
                activity?.onBackPressed()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_STORAGE_PERMISSION -> {
                // Saving an image requires storage permission
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes with the save-or-share choice that was recorded before the
                    // permission dialog appeared.
                    shareOrSaveImage(pendingShare)
                } else {
                    // if the permission is denied permanently (no rationale to show), offer the settings action
                    if (permissions.isNotEmpty() && !(shouldShowRequestPermissionRationale(permissions[0]))) {
                        activity?.let { activity ->
                            Snackbar.make(
                                activity.findViewById(android.R.id.content),
                                R.string.save_gallery_permission_snackbar,
                                Snackbar.LENGTH_LONG
                            )
                                .setAction(R.string.settings, WithdrawalInfoClickListener(this, actionSettings))
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Must be injected before loadLazily runs, because it supplies the frontend URL for the share
     * link.
     */
    @Inject
    lateinit var serverManager: ServerManager

    companion object {
        private const val ARG_WITHDRAWAL_REQUEST_ID = "withdrawalRequestId"
        /**
         * Used to tell this fragment's storage-permission result apart in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_STORAGE_PERMISSION = 426

        /**
         * Puts the id under the key that setUpViews reads, so a fragment built this way loads that
         * withdrawal.
         */
        fun create(withdrawalRequestId: String): ShareWithdrawalInfoFragment {
            return ShareWithdrawalInfoFragment().apply {
                arguments = bundleOf(ARG_WITHDRAWAL_REQUEST_ID to withdrawalRequestId)
            }
        }

        // a time already in the past is replaced by 15 minutes from now
        fun clampToFutureTime(time: Long): Long {
            val currentTime = System.currentTimeMillis()
            // For example, a time 10 minutes in the past becomes now plus 900,000 ms; a time equal
            // to now or later is returned unchanged.
            return if (time < currentTime) {
                currentTime + 1000 * 60 * 15
            } else {
                time
            }
        }
    }

    /**
     * Holds a reference to the fragment so it can call its private members, and picks the action
     * by matching type against the file-level constants.
     */
    private class WithdrawalInfoClickListener(val fragment: ShareWithdrawalInfoFragment, val type: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                actionBack -> {
                    fragment.activity?.onBackPressed()
                }
                actionShare -> {
                    // pendingShare is recorded before shareOrSaveImage, so a permission prompt can
                    // resume the same action later.
                    fragment.pendingShare = true
                    fragment.shareOrSaveImage(true)
                }
                actionSave -> {
                    fragment.pendingShare = false
                    fragment.shareOrSaveImage(false)
                }
                actionSettings -> {
                    fragment.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // Opens the app's own system settings page, where a permanently denied
                            // permission can be granted by hand.
                            data = Uri.fromParts("package", fragment.activity?.packageName, null)
                        }
                    )
                }
            }
        }
    }
}

/**
 * These values are only compared inside onClick; they must stay distinct, or two buttons would run
 * the same action.
 */
private const val actionSettings = 0
private const val actionSave = 1
private const val actionShare = 2
private const val actionBack = 3
