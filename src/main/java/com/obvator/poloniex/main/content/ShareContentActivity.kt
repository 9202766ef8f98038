/*
 * Shows a title, text and date passed by intent as a card, plus a QR code for a signup link built
 * from the server's frontend URL and the view model's invite code. onCreate fills the text, wires
 * the save, share and dismiss clicks, and collects view-model state while started. Saving draws
 * every child of the scroll view into one bitmap and writes it to the gallery. The returned Uri is
 * kept in savedImageUri, so later shares reuse it and later saves return early.
 */
package com.obvator.poloniex.main.content

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ShareContentActivityBinding
import com.belbetor.common.BaseActivity
import com.belbetor.common.utils.FileUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ShareContentActivity :
    BaseActivity<ShareContentActivityBinding, ShareContentVM>(ShareContentActivityBinding::inflate) {

    companion object {
        /**
         * The extra keys must match the ones read in onCreate; date is read there as epoch
         * milliseconds.
         */
        fun newIntent(context: Context, date: Long, title: String, content: String): Intent {
            return Intent(context, ShareContentActivity::class.java).apply {
                putExtra("date", date)
                putExtra("title", title)
                putExtra("content", content)
            }
        }
    }

    @Inject
    lateinit var serverManager: ServerManager
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Assigned from the gallery write result; while it is non-null, saveScreenshot returns at once
     * and share sends it directly.
     */
    private var savedImageUri: Uri? = null

    // Renders the whole scroll content into an image and stores it; runs [next] afterwards if given,
    // otherwise shows a confirmation toast.
    fun saveScreenshot(next: (() -> Unit)?) {
        // On API 32 and below the gallery write needs storage permission; without it, this
        // requests permission with code 427 and returns, so neither the save nor next runs in this
        // call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 427)
                return
            }
        }
        if (savedImageUri != null) return
        val view = binding.scrollView
        // Full content height, not only the visible part of the scroll view
        var sumHeight = 0
        // Sums the children's heights so content beyond the viewport is captured. For example, one
        // 2400 px child in a 1600 px scroll view gives a 2400 px tall bitmap.
        view.children.forEach {
            sumHeight += it.height
        }
        val bitmap = if (sumHeight > 0) {
            Bitmap.createBitmap(view.width, sumHeight, Bitmap.Config.RGB_565).apply {
                view.draw(Canvas(this))
            }
        } else {
            null
        }
        if (bitmap != null) {
            // The current time in milliseconds is used as the file name, so separate saves get
            // separate names.
            FileUtils.saveBitmapToGallery(
                this,
                bitmap,
                Bitmap.CompressFormat.JPEG,
                "image/jpeg",
                System.currentTimeMillis().toString()
            ).apply {
                savedImageUri = this
                // Only a direct save shows the toast; the share path continues into next instead.
                if (next != null) {
                    next()
                } else {
                    PoloToast.showResource(
                        this@ShareContentActivity,
                        R.string.save_successful,
                        iconId = R.drawable.design_ic_toast_success
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transparent window and status bar let the screen underneath show around the card.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT

        // Only on API 35 and later, padding comes from the system-bar insets inside post, which
        // runs after the root view is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.root.post {
                // Keep the content clear of the system bars drawn edge to edge
                val insets = ViewCompat.getRootWindowInsets(binding.root)
                    ?.getInsets(WindowInsetsCompat.Type.systemBars()) ?: return@post
                binding.root.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            }
        }

        ViewUtils.onClick(binding.llSave) {
            saveScreenshot(null)
        }
        ViewUtils.onClick(binding.llShare) {
            // The explicit Unit gives this lambda the () -> Unit type that saveScreenshot expects.
            // The read-grant flag lets the chosen app open the content Uri.
            val share = {
                savedImageUri?.let { uri ->
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/jpeg"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(Intent.createChooser(shareIntent, null))
                }
                Unit
            }
            // If saving stops early, for example on a permission request or a zero content height,
            // savedImageUri stays null and no chooser opens.
            if (savedImageUri == null) {
                saveScreenshot(share)
            } else {
                share()
            }
        }
        // A tap on the root view closes the screen.
        ViewUtils.onClick(binding.root) {
            finish()
        }

        // A missing date falls back to 0, which formats as the epoch start in local time.
        val date = intent.getLongExtra("date", 0L)
        binding.tvDate.text = dateFormat.format(date)
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.tvContent.text = intent.getStringExtra("content")

        // This loads the profile, whose invite code later drives the QR code below.
        viewModel.getReferralProfile()
        lifecycleScope.launch {
            // Collection restarts on each return to STARTED. mapNotNull skips states without an
            // invite code.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .mapNotNull { it.inviteCode }
                    .collectLatest {
                        // A frontend URL "F" and code "ABC" give "F/signup?c=ABC".
                        val registrationUrl = "${serverManager.getServer().getFrontendUrl()}/signup?c=$it"
                        val size = ViewUtils.dpToPixels(48f)
                        // The QR bitmap is encoded on the io scheduler and set on the main thread.
                        // A null result leaves the current image unchanged.
                        Flowable.just(registrationUrl)
                            .map { QrEncoder.encode(size, it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { bitmap ->
                                if (bitmap != null) {
                                    binding.ivCode.setImageBitmap(bitmap)
                                }
                            }
                    }
            }
        }
    }
}
