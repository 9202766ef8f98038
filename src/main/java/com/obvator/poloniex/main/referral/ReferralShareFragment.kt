/*
 * Shows a pager of referral posters and lets the user save the visible poster to the gallery or
 * share it. The QR link, referral code and image list come in through the arguments Bundle that
 * create fills, and setUpViews reads them back. Both buttons turn the current page's view into a
 * bitmap and store it with FileUtils. On API 32 and below, they first check the storage write
 * permission. If it is missing, they request it, and onRequestPermissionsResult calls the same
 * action again once it is granted. Sharing copies a text containing qrLink to the clipboard and
 * opens a chooser; backing out of the chooser closes this screen.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ReferralShareControllerBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.DefaultViewModel
import com.belbetor.common.utils.FileUtils

class ReferralShareFragment :
    BaseFragment<ReferralShareControllerBinding, DefaultViewModel>(ReferralShareControllerBinding::inflate) {

    /**
     * Encoded into the QR bitmap and inserted into the clipboard text; empty when the argument is
     * missing.
     */
    private var qrLink: String = ""
    /**
     * Passed to the pager adapter as the referral code; it is not used anywhere else here.
     */
    private var qrCode: String = ""
    private val imageList: ArrayList<String> = arrayListOf()
    /**
     * Assigned in setUpViews before the adapter is built, so it must not be read before setUpViews
     * runs.
     */
    private lateinit var qrBitmap: Bitmap

    companion object {
        /**
         * The keys written here must match the ones setUpViews reads. The list is copied into an
         * ArrayList because putStringArrayList accepts only that type.
         */
        fun create(qrLink: String, qrCode: String, imageList: List<String>): ReferralShareFragment {
            return ReferralShareFragment().apply {
                arguments = Bundle().apply {
                    putString("qrLink", qrLink)
                    putString("qrCode", qrCode)
                    putStringArrayList("imageList", ArrayList(imageList))
                }
            }
        }
    }

    override fun observeData() {

    }

    /**
     * 603 is the request code used when the share chooser is launched, so cancelling that chooser
     * pops this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 603 && resultCode == Activity.RESULT_CANCELED) {
            // 현재 화면은 담으로 내려가야함
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * 601 and 602 are the codes sent by saveImageAndShare and saveImageToGallery, and a grant
     * simply reruns that action. An empty grantResults array, as when the request is interrupted,
     * does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            601 -> {
                if (grantResults.isEmpty().not() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted
                    activity?.let {
                        saveImageAndShare()
                    }
                }
            }
            602 -> {
                if (grantResults.isEmpty().not() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted
                    activity?.let {
                        saveImageToGallery()
                    }
                }
            }
        }
    }

    override fun setUpViews() {

        // Missing arguments fall back to empty strings and an empty list rather than failing.
        qrLink = arguments?.getString("qrLink") ?: ""
        qrCode = arguments?.getString("qrCode") ?: ""
        arguments?.getStringArrayList("imageList")?.let {
            imageList.addAll(it)
        }

        val context = binding.root.context

        // The first argument is 26 dp converted to pixels and truncated, e.g. density 2.75 gives
        // 71.5, which becomes 71.
        qrBitmap = QrEncoder.encode((26 * context.resources.displayMetrics.density).toInt(), qrLink)

        val strReferralCode = qrCode

        val transformer = ScaleAlphaPageTransformer()
        transformer.alphaEnabled = true
        transformer.scaleEnabled = true
        binding.posterPager.setPageTransformer(transformer)

        // An empty list skips this call because ViewPager2 rejects an offscreen limit of 0.
        // Otherwise every page stays attached, which getCurrentPageView relies on when it picks a
        // child view.
        when (imageList.size) {
            0 -> {
            }

            else -> {
                binding.posterPager.setOffscreenPageLimit(imageList.size)
            }
        }

        binding.posterPager.adapter = ReferralPagerAdapter(imageList, qrBitmap, strReferralCode)

        binding.shareButton.setOnClickListener {
            saveImageAndShare()
        }
        binding.downloadButton.setOnClickListener {
            saveImageToGallery()
        }
        binding.exitButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Opens on the second page with no scroll animation.
        binding.posterPager.setCurrentItem(1, false)
    }

    /**
     * Does nothing when there are no images. Without the permission on API 32 or below, it
     * requests it with code 602 and returns; the save happens only in the retry. The file is named
     * after the current time in milliseconds. Any failure, including in the capture step, is shown
     * as a toast with the exception message.
     */
    fun saveImageToGallery() {
        if (imageList.isNotEmpty()) {
            val context = binding.root.context
            val view = getCurrentPageView()
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity?.let {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 602)
                }
            } else {
                val bitmap = captureView(view)
                try {
                    FileUtils.saveBitmapToGallery(
                        context,
                        bitmap,
                        Bitmap.CompressFormat.JPEG,
                        "image/jpeg",
                        System.currentTimeMillis().toString()
                    )
                    val message = context.getString(R.string.download_finished)
                    PoloToast.show(context, message)
                } catch (e: Throwable) {
                    PoloToast.show(context, "${context.getString(R.string.error)}: ${e.message}")
                }
            }
        }
    }

    /**
     * Follows the same path as saveImageToGallery but uses request code 601. It hands the Uri
     * returned by the save to copyCodeAndShare instead of showing the download toast.
     */
    fun saveImageAndShare() {
        if (imageList.isNotEmpty()) {
            val context = binding.root.context
            val view = getCurrentPageView()
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity?.let {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 601)
                }
            } else {
                val bitmap = captureView(view)
                try {
                    val savedUri = FileUtils.saveBitmapToGallery(
                        context,
                        bitmap,
                        Bitmap.CompressFormat.JPEG,
                        "image/jpeg",
                        System.currentTimeMillis().toString()
                    )
                    copyCodeAndShare(savedUri)
                } catch (e: Throwable) {
                    PoloToast.show(context, "${context.getString(R.string.error)}: ${e.message}")
                }
            }
        }
    }

    /**
     * Indexes the inner RecyclerView's children by the pager's current position.
     */
    private fun getCurrentPageView(): View {
        // ViewPager2 hosts its pages in an inner RecyclerView
        return (binding.posterPager.getChildAt(0) as RecyclerView).getChildAt(binding.posterPager.currentItem)
    }

    /**
     * The clipboard is filled before the chooser opens, so the link text is ready to paste into
     * whichever app is picked. The chooser is launched only while the fragment is attached to an
     * activity.
     */
    private fun copyCodeAndShare(imageUri: Uri) {
        val context = binding.root.context
        val strShareCode = context.getString(R.string.referral_share_copy_text, qrLink)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("ReferralCode", strShareCode)
        clipboard.setPrimaryClip(clip)
        activity?.also { activity ->
            val shareIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "image/*"
            }
            val chooser = Intent.createChooser(shareIntent, "Share")
            // Read permission on the Uri is granted to every package that resolves the chooser
            // intent, in addition to the flag on the send intent.
            val resInfoList: List<ResolveInfo> = activity.packageManager.queryIntentActivities(
                chooser,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resolveInfo in resInfoList) {
                val packageName: String = resolveInfo.activityInfo.packageName
                activity.grantUriPermission(
                    packageName,
                    imageUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            // The result comes back to onActivityResult under code 603.
            startActivityForResult(chooser, 603)
        }
    }

    /**
     * Copies the drawing cache when one is available and not recycled. Otherwise it draws the view
     * into a new ARGB_8888 bitmap of the view's current size. Either way the cache is destroyed
     * and disabled afterwards, so the view is left as it was.
     */
    private fun captureView(view: View): Bitmap {
        view.isDrawingCacheEnabled = true
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)

        val backgroundBitmap = view.drawingCache
        val bitmap = if (null != backgroundBitmap && !backgroundBitmap.isRecycled) {
            Bitmap.createBitmap(backgroundBitmap)
        } else {
            Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
            ).also {
                val canvas = Canvas(it)
                view.draw(canvas)
                // Detaches the bitmap from the canvas once drawing is done.
                canvas.setBitmap(null)
            }
        }

        view.destroyDrawingCache()
        view.isDrawingCacheEnabled = false

        return bitmap
    }
}
