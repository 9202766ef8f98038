/*
 * Shows a share card, optionally with a QR code, and lets the user save or share a screenshot of
 * it. The image comes from a bitmap set in the companion object before the fragment is shown, or
 * else from the "imageUrl" argument loaded with Glide. The QR code encodes either the "qrLink"
 * argument or a signup link built from the view model's invite code. Saving renders the scroll
 * view's full content into a bitmap and writes it to the gallery. The resulting URI is cached and
 * reused by the share action.
 */
package com.obvator.poloniex.main.share

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ShareWebControllerBinding
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.FileUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ShareWebFragment : BaseFragment<ShareWebControllerBinding, ShareWebViewModel>(
    ShareWebControllerBinding::inflate
) {

    companion object {
        // 用于传递 Bitmap 的静态变量
        private var sharedBitmap: Bitmap? = null

        /**
         * Only non-null values are put into the Bundle, so observeData sees a missing key as null.
         * "enableBottom" is always written.
         */
        fun create(
            imageUrl: String? = null,
            qrLink: String? = null,
            shareText: String? = null,
            enableBottom: Boolean = false
        ): ShareWebFragment {
            return ShareWebFragment().apply {
                val args = Bundle()
                imageUrl?.let { args.putString("imageUrl", it) }
                qrLink?.let { args.putString("qrLink", it) }
                shareText?.let { args.putString("shareText", it) }
                args.putBoolean("enableBottom", enableBottom)
                arguments = args
            }
        }
        
        /**
         * Must be called before observeData runs, because the bitmap is only read there. It stays
         * in the companion object, shared by every instance, until a non-configuration-change
         * onDestroy recycles it.
         */
        fun setBitmap(bitmap: Bitmap) {
            sharedBitmap = bitmap
        }

    }

    @Inject
    lateinit var serverManager: ServerManager

    fun generateQrCode(qrLink: String) {
        // The QR code is square, 48dp converted to pixels on each side. Encoding runs on the io
        // scheduler and the image view is set on the main thread.
        val size = ViewUtils.dpToPixels(48f)
        Flowable.just(qrLink)
            .map {
                QRCodeUtils.createQRCode(qrLink, size, size)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.ivCode.setImageBitmap(it)
            }
    }

    override fun setUpViews() {
        ViewUtils.onClick(binding.llSave) {
            //保存截图到相册中
            saveScreenshot(null)
        }

        // The share callback runs only after saveScreenshot has a URI. If saving left
        // savedImageUri null, nothing is shared.
        ViewUtils.onClick(binding.llShare) {
            //调用系统分享分享出去
            saveScreenshot {
                savedImageUri?.let { FileUtils.share(requireContext(), it) }
            }
        }

        // Any tap on the root that no child consumes acts as a back press.
        ViewUtils.onClick(binding.root) {
            activity?.onBackPressed()
        }
    }

    /**
     * 保存截图, 只支持 View 的部分保存
     */
    var savedImageUri: Uri? = null
    fun saveScreenshot(onSaved: (() -> Unit)?) {
        // Storage permission is only checked on API 32 (S_V2) and below. Newer versions save
        // without it. When permission is missing, this call only requests it and saves nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            activity?.let { it1 ->
                ActivityCompat.requestPermissions(
                    it1,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    427
                )
            }
        } else {
            // The first saved URI is kept for this fragment, so later taps skip saving and the
            // toast, but still run the callback.
            if (savedImageUri == null) {
                val view = binding.scrollView
                // Summing the children's heights makes the bitmap cover the whole scrolled
                // content, not just the visible window. For example, children of 800 and 1200 px
                // give a 2000 px bitmap even inside a 900 px ScrollView.
                var h = 0
                for (child in view.children) {
                    h += child.height
                }
                val w = view.width
                // A zero height, meaning no children or not yet laid out, skips saving. In that
                // case there is no toast, no callback, and savedImageUri stays null.
                val b = if (h > 0) {
                    createBitmap(view = view, width = w, height = h)
                } else null
                if (b != null) {
                    val bitmap = b
                    savedImageUri = FileUtils.saveBitmapToGallery(
                        context = requireContext(),
                        bitmap = bitmap,
                        format = Bitmap.CompressFormat.JPEG,
                        mimeType = "image/jpeg",
                        displayName = System.currentTimeMillis().toString()
                    )

                    //如果传入回调，回调后即不在此处理结果提示
                    if (onSaved != null) {
                        onSaved()
                    } else {
                        PoloToast.show(
                            requireContext(),
                            getString(R.string.save_successful),
                            iconId = R.drawable.design_ic_toast_success
                        )
                    }
                }
            } else {
                onSaved?.invoke()
            }
        }
    }

    private fun createBitmap(view: View, width: Int, height: Int): Bitmap {
        // RGB_565 drops alpha and uses 2 bytes per pixel, so a 1080 × 2000 capture takes about 4.3
        // MB.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    override fun getStatusBarColor(): Int? {
        return ContextCompat.getColor(requireContext(), R.color.ixrerex_black_alpha50)
    }

    /**
     * v is applied as top padding on the root, and n as bottom padding on the button row.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(v: Int, n: Int) {
        binding.root.setPadding(0, v, 0, 0)
        binding.layoutButton.updatePadding(bottom = n)
    }

    override fun observeData() {
        // 从 ViewModel 获取用户信息
        val flow = viewModel.state.mapNotNull { it.inviteCode }.distinctUntilChanged()

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { inviteCode ->
                    val domain = serverManager.getServer().getFrontendUrl()
                    // 推荐码获取成功后，生成二维码
                    generateQrCode("$domain/signup?c=$inviteCode")
                }
            }
        }

        // 优先使用静态 Bitmap，如果没有则尝试加载图片 URL
        if (sharedBitmap != null) {
            binding.image.setImageBitmap(sharedBitmap)
        } else {
            val imgUrl = arguments?.getString("imageUrl")
            // Both null and empty URLs fall through to closing the screen.
            if (!imgUrl.isNullOrEmpty()) {
                Glide.with(binding.image).load(imgUrl).into(binding.image)
            } else {
                // With neither a bitmap nor a URL there is nothing to show, so the screen closes.
                activity?.onBackPressed()
            }
        }

        //是否显示底部二维码区域
        if (arguments?.getBoolean("enableBottom") == true) {
            binding.llBottom.visibility = View.VISIBLE
            val qrLink = arguments?.getString("qrLink")
            val shareText = arguments?.getString("shareText")

            // A passed qrLink takes priority. Otherwise the QR code only appears once the
            // invite-code flow collected above emits.
            if (qrLink != null) {
                // 如果有传入的链接，直接生成二维码
                generateQrCode(qrLink)
            } else {
                // 否则通过 ViewModel 获取用户邀请码并生成二维码
                viewModel.getReferralProfile()
            }

            binding.tvShareText.text = if (shareText.isNullOrEmpty()) getString(R.string.position_share_qrcode_tips) else shareText
        } else {
            binding.llBottom.visibility = View.GONE
        }
    }
    

    override fun onDestroy() {
        super.onDestroy()
        // 清理静态 Bitmap
        if (sharedBitmap != null && activity?.isChangingConfigurations != true) {
            sharedBitmap?.recycle()
            sharedBitmap = null
        }
    }
   
}
