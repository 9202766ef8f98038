/*
 * Shows a screenshot handed over through setBitmap next to a QR code of the current server's
 * frontend URL, then moves on to storage permission and capture. Glide loads each image, and its
 * listeners push true into screenshotReady and qrCodeReady. Once both have fired and a 500 ms
 * timer has elapsed, ensureStoragePermission asks for write access on older Android versions and
 * then captures the activity content into ShowSaveAsDialog. shareImage sends a given image uri
 * through a chooser. A cancelled share, or a denied permission, pops this controller. setBitmap
 * must be called before initView, or nothing past the QR code ever happens.
 */
package com.obvator.poloniex.main.markets.detail.share

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.bluelinelabs.conductor.Controller
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.android.shared.qrcode.QrEncoder
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MarketShareControllerBinding
import com.obvator.poloniex.extensions.captureActivityContent
import com.obvator.poloniex.main.BaseController

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MarketShareController : BaseController<MarketShareControllerBinding>() {

    override val screenName: String
        get() = "Market Share Controller"

    companion object {
        /**
         * Static, so it is set before this controller is created and read in initView; cleared when
         * this controller is destroyed, so a recreated view can still read it.
         */
        private var sharedBitmap: Bitmap? = null

        /**
         * Only the value present when initView runs is shown, so calling this later does not
         * update a view that is already built.
         */
        fun setBitmap(bitmap: Bitmap) {
            sharedBitmap = bitmap
        }
    }

    @Inject
    lateinit var serverManager: ServerManager

    /**
     * PublishProcessors do not replay, so only subscribers present when a load completes see its
     * true.
     */
    val screenshotReady: PublishProcessor<Boolean> = PublishProcessor.create()
    val qrCodeReady: PublishProcessor<Boolean> = PublishProcessor.create()

    init {
        // onDestroy is final in LifecycleController, so the bitmap is cleared from a listener.
        addLifecycleListener(object : Controller.LifecycleListener() {
            override fun postDestroy(controller: Controller) {
                sharedBitmap = null
            }
        })
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
        MarketShareControllerBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root

    /**
     * combineLatest emits only after every source has emitted once, and the timer emits a single
     * tick at 500 ms. For example, if both images are ready at 200 ms, the flow passes at 500 ms;
     * if the screenshot lands at 800 ms, it passes at 800 ms.
     */
    override fun initView(view: View) {
        super.initView(view)
        // With no bitmap, screenshotReady never emits, so the combined flow below never reaches
        // ensureStoragePermission.
        sharedBitmap?.let { bitmap ->
            binding!!.screenshot.setImageBitmap(bitmap)

            // The bitmap is loaded again through Glide only so that its listener can signal
            // readiness.
            Glide.with(view.context)
                .load(bitmap)
                .listener(object : RequestListener<Drawable> {
                    // A failed load emits nothing, so the capture step never runs.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still place the drawable into the target.
                        screenshotReady.onNext(true)
                        return false
                    }
                })
                .into(binding!!.screenshot)
        }

        // Converts 55 dp to pixels and truncates. At density 2.625, for example, 144.375 becomes
        // 144.
        val qrCodeSize = (55 * view.context.resources.displayMetrics.density).toInt()
        // With no subscribeOn, the URL lookup and the QR encode run on the thread calling initView
        // when the flow subscribes.
        Flowable.just(serverManager.getServer().getFrontendUrl())
            .map { url -> QrEncoder.encode(qrCodeSize, url) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { qrCode ->
                Glide.with(view.context)
                    .load(qrCode)
                    .listener(QrCodeReadyListener(this@MarketShareController))
                    .into(binding!!.qrCode)
            }
            .addTo(viewDisposables)

        // Continue once both images are loaded and at least 500 ms have passed.
        viewDisposables.add(
            Flowable
                .combineLatest(
                    screenshotReady,
                    qrCodeReady,
                    Flowable.timer(500, TimeUnit.MILLISECONDS),
                    Function3 { screenshotReady, qrCodeReady, _ -> screenshotReady && qrCodeReady }
                )
                .filter { ready -> ready }
                .subscribe { ensureStoragePermission(view.context) }
        )
    }

    /**
     * On API levels up to S_V2, capture waits for WRITE_EXTERNAL_STORAGE; newer levels skip the
     * check. If a request is made, this returns, and onRequestPermissionsResult calls back in once
     * permission is granted.
     */
    fun ensureStoragePermission(context: Context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Asked through the controller, so the answer comes back to this controller.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_PERMISSIONS_CODE
            )
        } else {
            // A controller detached from its activity does nothing here. The capture callback is
            // posted to the main looper.
            activity?.let { activity ->
                activity.captureActivityContent(
                    ShowSaveAsDialog(this, context),
                    Handler(Looper.getMainLooper())
                )
            }
        }
    }

    /**
     * Wraps the uri in an ACTION_SEND chooser; does nothing if there is no activity.
     */
    fun shareImage(uri: Uri) {
        activity?.let { context ->
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setType("image/*")
                .let { intent ->
                    val shareIntent = Intent.createChooser(intent, "Share");

                    // Each package resolved for the chooser intent is also granted write access to
                    // the uri, on top of the read flag the intent carries.
                    context.packageManager
                        .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
                        .forEach { info ->
                            context.grantUriPermission(
                                info.activityInfo.packageName,
                                uri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }

                    // Started for a result so that a cancel arrives in onActivityResult under
                    // REQUEST_SHARE.
                    startActivityForResult(shareIntent, REQUEST_SHARE)
                }
        }
    }

    /**
     * Only a cancelled share pops this controller; any other result leaves it on the stack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SHARE && resultCode == Activity.RESULT_CANCELED) {
            router.popController(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (REQUEST_PERMISSIONS_CODE == requestCode) {
            // An empty grantResults, as from an interrupted request, counts as a denial.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // When no rationale should be shown after a denial, a snackbar points the user to
                // the app's settings page instead.
                if (permissions.isNotEmpty() && !activity!!.shouldShowRequestPermissionRationale(
                        permissions[0]
                    )
                ) {
                    activity?.let { activity ->
                        Snackbar
                            .make(
                                activity.findViewById(android.R.id.content),
                                R.string.write_permissions_required,
                                Snackbar.LENGTH_LONG
                            )
                            .setAction(R.string.settings) {
                                // Opens this package's details page in system settings through a
                                // package: uri.
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.packageName, null)
                                    )
                                )
                            }
                            .show()
                    }
                }

                // Every denial ends this screen, whether or not the snackbar was shown.
                router.popController(this)
            } else {
                // After a grant, re-entering the check now passes it and goes on to capture.
                activity?.let { activity -> ensureStoragePermission(activity) }
            }
        }
    }

}

/**
 * Distinct codes keep the permission result apart from the share result.
 */
private const val REQUEST_PERMISSIONS_CODE = 427
private const val REQUEST_SHARE = 324
