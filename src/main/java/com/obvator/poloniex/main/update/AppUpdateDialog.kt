/*
 * Shows an upgrade prompt built from an AppUpgradeVersion, with the version text, scrollable
 * release notes, a download button and a close icon. Both views send their clicks to
 * UpdateClickListener, tagged 0 for close and 1 for download. The dialog and the download share
 * state: dismiss disposes downloadDisposable, drops the download link from DownloadUtils.downloads
 * and sets DownloadUtils.cancelled. onDownloadComplete turns progressButton into the install
 * prompt and deletes every other file in the download directory, keeping only the one named by
 * title.
 */
package com.obvator.poloniex.main.update

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.utils.download.DownloadUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogAppUpdateBinding
import io.reactivex.disposables.Disposable
import java.io.File
import timber.log.Timber
import app.update.UpdateClickListener

class AppUpdateDialog(context: Context, val upgradeVersion: AppUpgradeVersion) : Dialog(context, R.style.base_dialog) {
    companion object {
        const val STATE_IDLE = 0
    }

    lateinit var binding: DialogAppUpdateBinding
    /**
     * Name of the downloaded apk that onDownloadComplete keeps. It must be set before the download
     * finishes, or every file in the folder is deleted.
     */
    var title = ""
    /**
     * Cancelled in dismiss, so a download stops when the dialog closes.
     */
    var downloadDisposable: Disposable? = null

    override fun dismiss() {
        super.dismiss()
        downloadDisposable?.dispose()
        DownloadUtils.downloads.remove(upgradeVersion.downLink ?: "")
        DownloadUtils.cancelled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_app_update, null, false)
        binding = DialogAppUpdateBinding.bind(contentView)
        setContentView(contentView)

        // The dialog is the screen width minus 100dp wide and the full screen height tall.
        window?.attributes?.width = ScreenUtils.getScreenWidth() - ViewUtils.dpToPixels(100f)
        window?.attributes?.height = ScreenUtils.getScreenHeight()
        // Back presses and outside touches cannot close the dialog; only the close icon or the
        // download flow can.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        binding.tvUpdateContentDetail.movementMethod = ScrollingMovementMethod.getInstance()
        binding.ivClose.setOnClickListener(UpdateClickListener(this, 0))
        // A forceUpgrade value of 1 hides the close icon, so a forced upgrade offers no way out;
        // any other value shows it.
        if (upgradeVersion.forceUpgrade == 1) {
            binding.ivClose.visibility = View.GONE
        } else {
            binding.ivClose.visibility = View.VISIBLE
        }
        binding.downloadButton.setOnClickListener(UpdateClickListener(this, 1))
        binding.tvUpdateContentDetail.text = upgradeVersion.upgradeContent
        // On Wi-Fi the button label also notes that the download uses no mobile data
        val connectivityManager = binding.root.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when there is no active network, so the plain label is used.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        binding.downloadButton.text = if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            "${binding.root.context.getString(R.string.upgrade_immediately)} (${binding.root.context.getString(R.string.free_traffic)})"
        } else {
            binding.root.context.getString(R.string.upgrade_immediately)
        }
        binding.tvVersion.text = upgradeVersion.appVersion
    }

    /**
     * The download finished: the button offers the install, and older apks in the download
     * folder are deleted.
     */
    fun onDownloadComplete() {
        binding.progressButton.progress = 100
        binding.progressButton.state = 2
        binding.progressButton.text = binding.root.context.getString(
            R.string.install_new_version
        )
        //检测并删除过期的apk
        try {
            val dir = File(DownloadUtils.downloadDir)
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    for (f in files) {
                        // Keeps the current apk, matched by its exact name, and leaves
                        // subdirectories alone.
                        if (f.name != title && f.isFile) {
                            f.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e.message)
        }
    }
}
