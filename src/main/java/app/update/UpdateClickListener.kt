/*
 * Handles the two buttons of the update dialog: type 0 closes it, and any other type drives the
 * upgrade flow. An upgrade click first tries the store route, then checks the download link, and
 * ignores taps while a download runs. Otherwise it either starts the download or installs the
 * finished file. Download progress and errors return to the dialog through
 * DownloadProgressCallback, completion goes to the dialog's own method, and the subscription is
 * kept on the dialog.
 */
package app.update

import android.util.TypedValue
import android.view.View
import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.download.DownloadUtils
import com.obvator.poloniex.main.update.AppUpdateDialog
import com.obvator.poloniex.main.update.UpdateAnalysisHelp
import com.obvator.poloniex.utils.AppUtils
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateClickListener(private val dialog: AppUpdateDialog, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
                val version = dialog.upgradeVersion
                // The tracking code ranks the cases: a called version gives 4 regardless of
                // forceUpgrade, otherwise forceUpgrade 1 gives 2 and anything else gives 1; e.g.
                // called false with forceUpgrade 0 yields 1.
                val rec = if (version.called) 4 else if (version.forceUpgrade == 1) 2 else 1
                DataAnalysis.trackEvent(
                    "guidePopup_click",
                    UpdateAnalysisHelp.buildUpgradeParams(rec, version.page, "点击关闭")
                )
            }
            else -> {
                // 最新的升级数据
                val version = dialog.upgradeVersion

                if (AppUtils.installFromGp()) {
                    AppUtils.goToGp(dialog.binding.root.context)
                    val rec = if (version.called) 4 else if (version.forceUpgrade == 1) 2 else 1
                    DataAnalysis.trackEvent(
                        "guidePopup_click",
                        UpdateAnalysisHelp.buildUpgradeParams(rec, version.page, "点击升级")
                    )
                    // Returning here skips the link check and the download entirely when
                    // installFromGp is true.
                    return
                }

                // 下载地址有效性判断
                if (version.downLink.isNullOrEmpty()) {
                    PoloToast.showResource(
                        dialog.binding.root.context, R.string.download_address_cannot_be_empty,
                        PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative
                    )
                    return
                }

                // 正在下载
                if (dialog.binding.progressButton.state == 1) {
                    // State 1 is set below when a download starts, so repeated taps during a
                    // download do nothing.
                    return
                }

                // Progress below 100 means no download has finished yet, so the tap starts one; a
                // full bar means the file is ready to install.
                if (dialog.binding.progressButton.progress < 100) {
                    val rec = if (version.called) 4 else if (version.forceUpgrade == 1) 2 else 1
                    DataAnalysis.trackEvent(
                        "guidePopup_click",
                        UpdateAnalysisHelp.buildUpgradeParams(rec, version.page, "点击升级")
                    )
                    // 从主题属性解析按钮背景色
                    val typedValue = TypedValue()
                    // resolveAttribute returns false when the theme lacks the attribute; color is
                    // then null and the button background stays unchanged.
                    val color = if (dialog.binding.root.context.theme.resolveAttribute(
                            R.attr.design_text300, typedValue, true
                        )
                    ) typedValue.data else null
                    color?.let {
                        dialog.binding.progressButton.setCurrentBgColor(it)
                    }
                    dialog.binding.progressButton.state = 1
                    dialog.binding.progressButton.text =
                        dialog.binding.root.context.getString(R.string.app_downloading)
                    // The download runs on the IO scheduler while the callbacks arrive on the main
                    // thread, since they touch dialog views; the returned disposable is kept
                    // reachable from the dialog.
                    dialog.downloadDisposable = DownloadUtils.downloads(version.downLink ?: "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            DownloadProgressCallback(dialog, 0),
                            DownloadProgressCallback(dialog, 1),
                            dialog::onDownloadComplete
                        )
                } else {
                    val rec = if (version.called) 4 else if (version.forceUpgrade == 1) 2 else 1
                    DataAnalysis.trackEvent(
                        "guidePopup_click",
                        UpdateAnalysisHelp.buildUpgradeParams(rec, version.page, "点击安装")
                    )
                    if (AppUtils.installFromGp()) {
                        AppUtils.goToGp(dialog.binding.root.context)
                    } else {
                        // The path relies on dialog.title having been set to the downloaded file
                        // name by the progress callback.
                        AppUtils.installApk(
                            dialog.binding.root.context,
                            DownloadUtils.downloadDir + dialog.title
                        )
                    }
                    dialog.dismiss()
                }
            }
        }
    }
}
