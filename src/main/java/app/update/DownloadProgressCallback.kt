/*
 * Serves as a callback for a download stream: type 0 handles progress updates and any other type
 * handles the error.
 */
package app.update

import com.velrivex.design.R
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.download.DownloadInfo
import com.obvator.poloniex.main.update.AppUpdateDialog

class DownloadProgressCallback(private val dialog: AppUpdateDialog, private val type: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                val info = p1 as DownloadInfo
                // Multiplying before dividing keeps integer precision: 512 of 2048 gives 51200 /
                // 2048 = 25, whereas dividing first would give 0.
                val percent = (info.downloadLength * 100 / info.totalLength).toInt()
                dialog.binding.progressButton.progress = percent
                // The file name stored here is what the install step later appends to the download
                // directory.
                dialog.title = info.fileName
            }
            else -> {
                val it = p1 as Throwable
                PoloToast.show(
                    dialog.binding.root.context, it.message
                        ?: dialog.binding.root.context.getString(R.string.error),
                    PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative
                )
                // After a failure the toast falls back to the generic error string when the
                // throwable has no message, and then the dialog closes.
                dialog.dismiss()
            }
        }
    }
}
