/*
 * Builds a promotional page for joining chat groups. A button opens trading through the
 * IKuMexProxy service, and the tips text has its "$5" marker colored. One tap target opens a
 * dialog that loads a QR image and can save it to a file. Another opens an external link with
 * ACTION_VIEW. Each handler is wired once in onViewCreated. The only async work is the save flow:
 * a storage-permission request whose subscription is registered with addDisposable.
 */
package com.cylabex.kumex.trade

import android.Manifest
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.t
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.cylabex.kumex.R
import com.cylabex.kumex.service.IKuMexProxy
import com.cylabex.resources.dialog.AutoMarginDialog
import com.cylabex.router.core.ServiceRouter
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.utils.DimensionUtils.onClick

class KuMEXGroupFragment : BasePageFragment() {



    override fun getLayoutId(): Int = R.layout.bkumex_fragment_group

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.tvGoTrade).onClick {
            // The proxy is looked up through ServiceRouter at click time rather than held as a
            // field.
            val kumex = ServiceRouter.getService(IKuMexProxy::class.java)
            kumex.openTrade()
        }
        // The title is blank and the left icon is a close mark.
        navigationBar().setMainTitle("")
        navigationBar().setLeftIcon(R.mipmap.kucoin_icon_login_close)
        val tipsStr = getString(R.string.join_group_to_get5)
        val spanned = SpannableStringBuilder(tipsStr)
        // The span covers the two characters starting at the first "$5" in the string resource, so
        // that text is expected to contain the marker.
        spanned.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.primary)),
                tipsStr.indexOf("$5"),
                tipsStr.indexOf("$5") + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tvTips).text = spanned
        requireView().findViewById<TextView>(R.id.tvWechat).onClick {
            // The dialog is shown in childFragmentManager under a fixed tag; its views are bound
            // in convert.
            AutoMarginDialog.create(R.layout.bkumex_dialog_join_wechat, 1)
                    .setConvertListener(object : AutoMarginDialog.ViewHolderCallback() {
                        override fun convert(viewHolder: BaseViewHolder, dialogFragmentHelper: AutoMarginDialog) {
                            val codeImage = viewHolder.getView<ImageView>(R.id.iv_qr_code)
                            // Glide fills the QR view from a remote image. Saving later captures
                            // whatever this view is currently drawing.
                            Glide.with(codeImage.context)
                                    .load("https://assets.example/media/group_qr.png")
                                    .into(codeImage)
                            viewHolder
                                    .setText(R.id.tv_coin_name, R.string.wechat_group_tips)
                                    .setOnClickListener(R.id.iv_close_dialog, View.OnClickListener {
                                        dialogFragmentHelper.dismiss()
                                    })
                                    .setOnClickListener(R.id.fl_save_qr, View.OnClickListener {
                                        // addDisposable ties the permission request to this
                                        // fragment's disposables.
                                        addDisposable(
                                                rxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe({
                                                    // The timestamp in the file name keeps repeated
                                                    // saves from overwriting each other. The path joins
                                                    // t.c() with that name.
                                                    val filePath = "${t.c()}/wechat${System.currentTimeMillis()}.jpg"
                                                    // The toast and the media scan happen only when
                                                    // ImageUtils.save reports success.
                                                    if (ImageUtils.save(ImageUtils.view2Bitmap(codeImage), filePath, Bitmap.CompressFormat.JPEG)) {
                                                        showToast(getString(R.string.save_qrcode_ok, filePath))
                                                        // Scanning registers the new JPEG with the media
                                                        // store so gallery apps can list it. Both callbacks
                                                        // are left empty.
                                                        MediaScannerConnection.scanFile(mContext, arrayOf(filePath), arrayOf("image/jpeg"), object : MediaScannerConnection.MediaScannerConnectionClient {
                                                            override fun onMediaScannerConnected() {

                                                            }

                                                            override fun onScanCompleted(path: String, uri: Uri) {

                                                            }
                                                        })
                                                    }
                                                }, {
                                                    // An error from the permission stream is printed and
                                                    // its message shown as a toast.
                                                    it.printStackTrace()
                                                    showToast(it.message)
                                                })
                                        )
                                    })
                        }
                    }).show(childFragmentManager, "wechat_qrcode")

        }
        requireView().findViewById<TextView>(R.id.tvTelegram).onClick {
            // The link opens in whichever app handles a VIEW intent for that URI.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel")))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
