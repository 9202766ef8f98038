/*
 * Builds a share card for a trading position from two Parcelable arguments and lets the user save
 * a snapshot of it to the gallery or pass it to the system share sheet. onCreateView picks a
 * layout supplied by the theme or falls back to the default one. onViewCreated then wires the
 * clicks in initView, fills the views in bindData through ShareInfoFormatter, logs a page event
 * and replaces the window's status and navigation bar colors. onDestroy puts those colors back
 * only if they were captured. The copy and more buttons both go through shareOrSave, which asks
 * for storage permission, snapshots the root layout, and then either toasts the saved path or
 * sends the image.
 */
package com.cylabex.kumex.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.R
import com.cylabex.kumex.analytics.event.ClickEvents
import com.cylabex.kumex.analytics.event.PageEvents
import com.cylabex.kumex.entity.EggEntity
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.resources.widget.ShowHideTextView
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.BaseFragment
import com.cylabex.utils.extensions.DimensionUtils
import com.cylabex.utils.extensions.ViewUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.rxkotlin.addTo

/**
 * Shows a shareable card for a position, which can be saved to the gallery or sent via the system share sheet.
 */
class ShareImageFragment : BaseFragment() {

    /**
     * Status bar color read from the window in onViewCreated; the -1 has no meaning until
     * originalColorsSaved is set.
     */
    private var originalStatusBarColor = -1

    /**
     * Navigation bar color captured alongside the status bar color and restored with it in
     * onDestroy.
     */
    private var originalNavigationBarColor = -1

    /**
     * Set only when onViewCreated found a window, so onDestroy never writes the -1 placeholders
     * back.
     */
    private var originalColorsSaved = false

    private fun bindData() {
        // A missing arguments bundle fails at the !!, and a missing key yields null, which fails
        // the non-null cast, so both entries must be supplied before the view is created.
        val position = arguments!!.getParcelable<Parcelable>("data_1") as PositionEntity
        val egg = arguments!!.getParcelable<Parcelable>("data_2") as EggEntity
        val formatter = ShareInfoFormatter(position, egg)
        requireView().findViewById<TextView>(R.id.shareTitle).text = formatter.title()
        val typedValue = TypedValue()
        requireView().findViewById<TextView>(R.id.symbolName).context.theme.resolveAttribute(
            android.R.attr.textSize,
            typedValue,
            true
        )
        // runCatching discards any exception thrown while formatting the symbol name, leaving that
        // TextView with whatever text the layout gave it.
        requireView().runCatching {
            findViewById<TextView>(R.id.symbolName).run {
                text = formatter.symbolName(context)
            }
        }

        requireView().findViewById<TextView>(R.id.profitLever).run {
            text = formatter.profitLever()
            // One formatter color drives both the badge's background tint and its text.
            val textColor = formatter.profitLeverColor(context)
            backgroundTintList = ColorStateList.valueOf(textColor)
            setTextColor(textColor)
        }

        requireView().findViewById<ShowHideTextView>(R.id.profitRate).run {
            text = formatter.profitRate()
            setTextColor(formatter.profitRateColor(context))
        }

        // The eggs title and the eggs tips use the same formatter visibility, so they appear and
        // disappear together.
        requireView().findViewById<TextView>(R.id.eggsTitle).visibility = formatter.eggsVisibility()

        requireView().findViewById<TextView>(R.id.eggsTips).apply {
            visibility = formatter.eggsVisibility()
            text = formatter.eggsTips()
        }

        requireView().findViewById<ShowHideTextView>(R.id.lastPriceValue).text = formatter.lastPrice()
        requireView().findViewById<ShowHideTextView>(R.id.openPriceValue).text = formatter.openPrice()
        requireView().findViewById<TextView>(R.id.settingsValue).text = formatter.settings()
        requireView().findViewById<TextView>(R.id.stopLossValue).text = formatter.stopLoss()

        requireView().findViewById<TextView>(R.id.copy).text = formatter.copyText()

        requireView().findViewById<ImageView>(R.id.qrCode)
            .setImageBitmap(formatter.qrCode())

        // With no QR bitmap the tips text may use any width; with one, its width is capped at 170
        // dp.
        if (formatter.qrCode() == null) {
            requireView().findViewById<TextView>(R.id.shareTips).maxWidth = Integer.MAX_VALUE
        } else {
            requireView().findViewById<TextView>(R.id.shareTips).run {
                maxWidth = DimensionUtils.dp2px(activity!!, 170).toInt()
            }
        }
    }

    private fun initView(context: Context) {
        // Closing goes through handleBackPress, which finishes the whole host activity.
        ViewUtils.setClickListener(requireView().findViewById<ImageView>(R.id.close)) {
            handleBackPress()
        }

        ViewUtils.setClickListener(requireView().findViewById<TextView>(R.id.copy)) {
            // Passing true means the copy button only saves the image and shows its path. It does
            // not open the share sheet.
            shareOrSave(true)
            // When there is no current contract, the safe call yields null and toString() sends
            // the literal text "null" as the event label.
            ServiceRouter
                .getService(IKuMexProxy::class.java)
                .analyticsProvider
                ?.trackEvent(
                    ClickEvents.CopyClick(
                        KuMexDataManager.getCurrentContract()?.getShowText(context).toString()
                    )
                )
        }

        ViewUtils.setClickListener(requireView().findViewById<TextView>(R.id.more)) {
            // Passing false saves the image first and then offers it to other apps through
            // ACTION_SEND.
            shareOrSave(false)
            ServiceRouter
                .getService(IKuMexProxy::class.java)
                .analyticsProvider
                ?.trackEvent(
                    ClickEvents.MoreClick(
                        KuMexDataManager.getCurrentContract()?.getShowText(context).toString()
                    )
                )
        }

        requireView().findViewById<ImageView>(R.id.shareLogo)
            .setImageResource(ServiceRouter.getService(IKuMexProxy::class.java).getLogo())

    }

    /**
     * Saves a snapshot of the card to the gallery; unless [justSave] is set, the saved image is then shared.
     */
    @SuppressLint("CheckResult")
    private fun shareOrSave(justSave: Boolean) {
        // The subscription is added to getDisposables(), so the base fragment can dispose of it
        // with its other subscriptions.
        RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe({
                activity?.also {
                    // The bitmap is taken from the root layout at the moment of the click. It is
                    // stored as JPEG and named with the current time in milliseconds.
                    val uri = ServiceRouter.getService(IKuMexProxy::class.java).saveBitmapToGallery(
                        it,
                        ImageUtils.view2Bitmap(requireView().findViewById<LinearLayout>(R.id.root)),
                        Bitmap.CompressFormat.JPEG,
                        "image/jpeg",
                        System.currentTimeMillis().toString()
                    )
                    // A null uri ends the flow silently, with no toast and no share intent.
                    if (uri != null) {
                        if (justSave) {
                            ToastUtils.w(getString(R.string.save_qrcode_ok, uri.path))
                        } else {
                            // If startActivity throws, for example because no app handles
                            // ACTION_SEND, runCatching catches it and a failure toast is shown
                            // instead. The text extra carries the uri's path and the stream extra
                            // carries the uri itself.
                            Intent(Intent.ACTION_SEND).runCatching {
                                putExtra(Intent.EXTRA_TEXT, uri.path)
                                putExtra(Intent.EXTRA_STREAM, uri)
                                type = "image/*"
                                startActivity(this)
                            }.exceptionOrNull()?.let {
                                ToastUtils.w(getString(R.string.failed))
                            }
                        }
                    }
                }
            })
            .addTo(getDisposables())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.theme?.let {
            val typedValue = TypedValue()
            // A theme can point share_position_layout at another layout. That layout must contain
            // every id that bindData and initView look up.
            it.resolveAttribute(R.attr.share_position_layout, typedValue, true)
            val resId = typedValue.resourceId
            // A resourceId of 0 means the attribute did not resolve to a resource, so the default
            // layout is inflated.
            if (resId != 0) {
                return inflater.inflate(resId, container, false)
            }
        }
        return inflater.inflate(R.layout.bkumex_fragment_share_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls rely on requireView(), which only works once onCreateView has returned a
        // view. That is why they run here rather than earlier.
        initView(view.context)
        bindData()
        ServiceRouter
            .getService(IKuMexProxy::class.java)
            .analyticsProvider
            ?.trackEvent(
                PageEvents.SharePage(
                    KuMexDataManager.getCurrentContract()?.getShowText(view.context).toString()
                )
            )
        // Each original color is read before it is overwritten. With no activity or window,
        // nothing is saved, the flag stays false and onDestroy skips the restore.
        activity?.window?.also {
            originalStatusBarColor = it.statusBarColor
            originalColorsSaved = true
            it.statusBarColor =
                ContextCompat.getColor(it.context, R.color.fullscreen_background)

            originalNavigationBarColor = it.navigationBarColor
            it.navigationBarColor =
                ContextCompat.getColor(
                    it.context,
                    R.color.fullscreen_background
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // An unset originalColorsSaved flag means onViewCreated never captured the window colors. Both colors are
        // saved together, so both are restored together.
        if (originalColorsSaved) {
            activity?.window?.run {
                statusBarColor = originalStatusBarColor
                navigationBarColor = originalNavigationBarColor
            }
        }
    }

    override fun handleBackPress(): Boolean {
        // Returning true tells the caller the back press was handled. The fragment is not popped
        // separately, because the whole activity finishes.
        activity!!.finish()
        return true
    }
}
