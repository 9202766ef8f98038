package com.obvator.poloniex.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.dialog.listeners.AddPhotoDialogClickListener
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R

/**
 * Asks where a photo should come from: the camera runs cameraAction, the album runs albumAction,
 * and cancel closes the dialog with neither.
 */
class AddPhotoDialog(
    context: Context,
    @JvmField val cameraAction: () -> Any?,
    @JvmField val albumAction: () -> Any?,
) : Dialog(context, R.style.base_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_photo)
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        findViewById<View>(R.id.tv_cancel).setOnClickListener(AddPhotoDialogClickListener(this, 0))
        findViewById<View>(R.id.tv_album).setOnClickListener(AddPhotoDialogClickListener(this, 1))
        findViewById<View>(R.id.tv_camera).setOnClickListener(AddPhotoDialogClickListener(this, 2))
    }
}
