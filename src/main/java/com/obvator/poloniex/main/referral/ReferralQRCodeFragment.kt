/*
 * Shows a referral QR code encoded from the "qrLink" argument, with the "qrCode" argument as text
 * beneath it. The user can save the rendered content container as a JPEG in the gallery, or save
 * it and then share it. On Android 12L and earlier, both save paths first check the legacy storage
 * permission. If it is missing, they request it with their own request code and return.
 * onRequestPermissionsResult then calls the same method again once the permission is granted.
 * Sharing copies a text containing the link to the clipboard and opens a chooser; if the chooser
 * returns cancelled, the screen is closed.
 */
package com.obvator.poloniex.main.referral

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ReferralQrCodeControllerBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.DefaultViewModel
import com.belbetor.common.utils.FileUtils

class ReferralQRCodeFragment :
    BaseFragment<ReferralQrCodeControllerBinding, DefaultViewModel>(ReferralQrCodeControllerBinding::inflate) {
    /**
     * qrLink is encoded into the QR image and inserted into the share text, while qrCode is only
     * displayed; both become empty strings when the argument is missing.
     */
    private var qrLink = ""
    private var qrCode = ""

    override fun observeData() {
    }

    override fun setUpViews() {
        qrLink = arguments?.getString("qrLink") ?: ""
        qrCode = arguments?.getString("qrCode") ?: ""
        binding.shareButton.setOnClickListener {
            saveAndShareQrCode()
        }
        binding.downloadButton.setOnClickListener {
            downloadQrCode()
        }
        binding.exitButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.qrCodeText.text = qrCode

        // The pixel size is 236 dp times the screen density, truncated; for example, a density of
        // 2.75 gives 649 px.
        Glide.with(binding.root.context)
            .load(
                QrEncoder.encode(
                    (DP_QR_CODE_SIZE * binding.root.context.resources.displayMetrics.density).toInt(),
                    qrLink
                )
            )
            .into(binding.qrCodeImage)
    }

    /**
     * Captures the whole content container, not just the QR image, so the displayed code text is
     * saved too. Without the permission it saves nothing, and the save resumes only through the
     * permission callback.
     */
    fun downloadQrCode() {
        val context = binding.root.context
        val qrCodeContainer = binding.contentContainer

        // Up to Android 12L, writing to shared storage needs the legacy storage permission
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // With no attached activity nothing is requested, so the tap is simply dropped.
            activity?.let {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    DOWNLOAD_QR_CODE_REQUEST_CODE
                )
            }
            return
        }

        // The capture runs outside the try, so a failure here is not turned into an error toast.
        val originalBitmap = qrCodeContainer.captureLayout()
        try {
            val saveTime = System.currentTimeMillis().toString()
            FileUtils.saveBitmapToGallery(
                context,
                originalBitmap,
                Bitmap.CompressFormat.JPEG,
                "image/jpeg",
                saveTime
            )
            PoloToast.show(context, context.getString(R.string.download_finished))
        } catch (t: Throwable) {
            PoloToast.show(
                context,
                "${context.getString(R.string.error)}: ${t.message}"
            )
        }
    }

    /**
     * Uses the same permission and capture steps as downloadQrCode, then hands the Uri returned by
     * the save to shareQrCode.
     */
    fun saveAndShareQrCode() {
        val context = binding.root.context
        val qrCodeContainer = binding.contentContainer

        // Up to Android 12L, writing to shared storage needs the legacy storage permission
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            activity?.let {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    SHARE_QR_CODE_REQUEST_CODE
                )
            }
            return
        }


        val originalBitmap = qrCodeContainer.captureLayout()
        try {
            val saveTime = System.currentTimeMillis().toString()
            val uri = FileUtils.saveBitmapToGallery(
                context,
                originalBitmap,
                Bitmap.CompressFormat.JPEG,
                "image/jpeg",
                saveTime
            )
            shareQrCode(uri)
        } catch (t: Throwable) {
            PoloToast.show(
                context,
                "${context.getString(R.string.error)}: ${t.message}"
            )
        }
    }

    private fun shareQrCode(uri: Uri) {
        val context = binding.root.context
        // The clipboard is set before the activity check, so the text is copied even when no
        // chooser can be opened.
        val copyText = context.getString(R.string.referral_share_copy_text, qrLink)
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("ReferralCode", copyText)
        clipboardManager.setPrimaryClip(clipData)

        activity?.let {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"
            val chooser = Intent.createChooser(intent, "Share")
            // Resolves the apps that can handle the chooser so that each one can be granted access
            // to the saved image's Uri.
            val resInfoList: MutableList<ResolveInfo> =
                it.packageManager.queryIntentActivities(
                    chooser,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            // Let every possible share target read the saved image
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                it.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            // The chooser result comes back to onActivityResult under SHARE_QR_CODE_RESULT_CODE.
            startActivityForResult(chooser, SHARE_QR_CODE_RESULT_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a cancelled share closes this screen; any other result leaves it open.
        if (requestCode == SHARE_QR_CODE_RESULT_CODE && resultCode == Activity.RESULT_CANCELED) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each request code sends the grant back to the action that asked for it.
        when (requestCode) {
            SHARE_QR_CODE_REQUEST_CODE -> {
                // Only the first result is checked because exactly one permission is requested;
                // the activity check skips the retry if the fragment has been detached.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && activity != null) {
                    saveAndShareQrCode()
                }
            }

            DOWNLOAD_QR_CODE_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && activity != null) {
                    downloadQrCode()
                }
            }
            else -> {
                // Codes not owned by this fragment are ignored.
                return
            }
        }
    }

    companion object {
        private const val DP_QR_CODE_SIZE = 236f
        private const val SHARE_QR_CODE_REQUEST_CODE = 701
        private const val DOWNLOAD_QR_CODE_REQUEST_CODE = 702
        private const val SHARE_QR_CODE_RESULT_CODE = 703

        /**
         * The bundle keys must match the ones read in setUpViews, or the screen shows and encodes
         * empty strings.
         */
        fun create(qrLink: String, qrCode: String) = ReferralQRCodeFragment().apply {
            val bundle = Bundle().apply {
                putString("qrLink", qrLink)
                putString("qrCode", qrCode)
            }
            arguments = bundle
        }

        /**
         * Prefers a copy of the view's drawing cache; otherwise draws the view into a new
         * ARGB_8888 bitmap at its current size, which fails if the view has not been laid out and
         * has zero width or height.
         */
        private fun View.captureLayout(): Bitmap {
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            val cacheBitmap = drawingCache
            val bitmap: Bitmap
            if (cacheBitmap != null && !cacheBitmap.isRecycled) {
                // The cache bitmap is copied because it is destroyed before this method returns.
                bitmap = Bitmap.createBitmap(cacheBitmap)
            } else {
                // No usable drawing cache, so render the layout onto a fresh bitmap
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                draw(canvas)
                // Detaches the canvas so the returned bitmap is no longer held by it.
                canvas.setBitmap(null)
            }
            // Frees the cache and turns caching off again, so the view is left in the state it was
            // in before the capture.
            destroyDrawingCache()
            isDrawingCacheEnabled = false
            return bitmap
        }
    }
}
