package com.obvator.poloniex.widget.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.obvator.poloniex.R

/**
 * Asks where a photo should come from: the camera runs onCamera, the album runs onAlbum, and
 * cancel closes the dialog with neither.
 */
class AddPhotoDialog(
    context: Context,
    private val onCamera: () -> Any?,
    private val onAlbum: () -> Any?,
) {
    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setItems(arrayOf(context.getString(R.string.camera), context.getString(R.string.album))) { _, which ->
            if (which == 0) onCamera() else onAlbum()
        }
        .setNegativeButton(R.string.cancel, null)
        .create()

    fun show() = dialog.show()
}
