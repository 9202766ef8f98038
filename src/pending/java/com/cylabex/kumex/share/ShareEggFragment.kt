/*
 * Shows a share card built from a position and an egg entity passed in the arguments, and lets the
 * user either save the card as an image or send it through a share intent. onViewCreated wires the
 * buttons first and then fills the views. Both action buttons go through saveOrShareImage, which
 * requests the write-storage permission, renders the root layout to a bitmap and writes it as a
 * JPEG. Closing the card finishes the hosting activity instead of popping the fragment.
 */
package com.cylabex.kumex.share

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.t
import com.cylabex.kumex.R
import com.cylabex.kumex.entity.EggEntity
import com.cylabex.kumex.entity.PositionEntity
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.sdk.BaseFragment
import com.cylabex.utils.extensions.dp2px
import com.cylabex.utils.extensions.onClick
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.rxkotlin.addTo

class ShareEggFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bkumex_fragment_share_egg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both helpers use requireView, so they can only run from this point on, once the view
        // exists.
        initViews()
        bindEggData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindEggData() {
        // Callers must put a PositionEntity under data_1 and an EggEntity under data_2;
        // ShareContent derives every text, the shader and the QR bitmap from that pair.
        val data1 = arguments!!.getParcelable<PositionEntity>("data_1") as PositionEntity
        val data2 = arguments!!.getParcelable<EggEntity>("data_2") as EggEntity
        val shareContent = ShareContent(data1, data2)
        requireView().findViewById<TextView>(R.id.shareTitle).text = shareContent.title
        requireView().findViewById<TextView>(R.id.shareSubject).text = shareContent.subject
        // The shader goes on the text paint, so it colors the subject's glyphs rather than the
        // view background.
        requireView().findViewById<TextView>(R.id.shareSubject).paint.shader = shareContent.shader
        requireView().findViewById<TextView>(R.id.eggsTips).text = shareContent.tips
        requireView().findViewById<TextView>(R.id.copy).text = shareContent.copy
        requireView().findViewById<ImageView>(R.id.qrCode).setImageBitmap(shareContent.qrCode)
        // Without a QR code the tips text may use any width. With one it is capped at 190 dp,
        // which dp2px turns into pixels for the screen density, for example 570 px at density 3.
        if (shareContent.qrCode == null) {
            requireView().findViewById<TextView>(R.id.shareTips).maxWidth = Integer.MAX_VALUE
        } else {
            requireView().findViewById<TextView>(R.id.shareTips).maxWidth =
                activity!!.dp2px(190).toInt()
        }
    }

    private fun initViews() {
        requireView().findViewById<ImageView>(R.id.close).onClick {
            handleBackPress()
        }
        // The copy button relies on the default save=true, while the more button passes false to
        // open a share intent instead.
        requireView().findViewById<TextView>(R.id.copy).onClick {
            saveOrShareImage()
        }
        requireView().findViewById<TextView>(R.id.more).onClick {
            saveOrShareImage(false)
        }
        requireView().findViewById<ImageView>(R.id.shareLogo)
            .setImageResource(IKuMexProxy.getProxy().logo)
    }

    /** Renders the share card to a JPEG, then either adds it to the gallery or opens the share sheet. */
    @SuppressLint("CheckResult")
    private fun saveOrShareImage(save: Boolean = true) {
        RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                // The millisecond timestamp in the file name keeps repeated saves from overwriting
                // earlier images; the directory prefix depends on save.
                val pathName =
                    (if (save) t.c() else t.b()) + "/share" + System.currentTimeMillis() + ".jpg"
                // If writing the file fails, nothing else happens: there is no toast and no share.
                if (ImageUtils.save(
                        ImageUtils.view2Bitmap(view?.findViewById<ConstraintLayout>(R.id.root)),
                        pathName,
                        Bitmap.CompressFormat.JPEG
                    )
                ) {
                    if (!save) {
                        // Starting the share activity can throw, for example when no app handles
                        // the intent; the catch shows a failure message instead of crashing.
                        try {
                            startActivity(IntentUtils.b(pathName))
                        } catch (e: Exception) {
                            ToastUtils.w(getString(R.string.failed))
                        }
                    } else {
                        // Scanning makes the new file visible to media apps. The completion
                        // callback is empty, so the toast does not wait for the scan to finish.
                        MediaScannerConnection.scanFile(
                            activity, arrayOf(pathName),
                            arrayOf("image/jpeg")
                        ) { _, _ -> }
                        ToastUtils.w(getString(R.string.save_qrcode_ok, pathName))
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Returning true marks the back press as handled, so nothing else processes it after the
     * activity finishes.
     */
    override fun handleBackPress(): Boolean {
        activity!!.finish()
        return true
    }
}
