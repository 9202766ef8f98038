package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide

/**
 * A comment's text with one attachable photo: buttons for the camera, the album, removing the
 * photo and closing, all reported to the listener. While new photos are forbidden the camera and
 * album buttons do nothing.
 */
class ImagePickerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnCameraListener {
        fun onClickClose()
        fun onClickCamera()
        fun onClickAlbum()
        fun onClickDelete()
        fun unForbidInputNewPhoto(permission: String)
    }

    private val input = EditText(context)
    private val photo = ImageView(context)
    private val actions = LinearLayout(context)
    private var listener: OnCameraListener? = null
    private var forbidInputNewPhoto = false

    init {
        orientation = VERTICAL
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        photo.visibility = View.GONE
        photo.setOnClickListener { listener?.onClickDelete() }
        addView(photo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(actions, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addAction(android.R.drawable.ic_menu_camera) { if (!forbidInputNewPhoto) listener?.onClickCamera() }
        addAction(android.R.drawable.ic_menu_gallery) { if (!forbidInputNewPhoto) listener?.onClickAlbum() }
        addAction(android.R.drawable.ic_menu_close_clear_cancel) { listener?.onClickClose() }
    }

    private fun addAction(icon: Int, onClick: () -> Unit) {
        actions.addView(ImageView(context).apply {
            setImageResource(icon)
            setOnClickListener { onClick() }
        })
    }

    fun setListener(listener: OnCameraListener) {
        this.listener = listener
    }

    fun setContent(content: String?) {
        input.setText(content)
    }

    /** Shows the photo at url, or hides the photo when url is null or empty. */
    fun setPhotoImage(url: String?) {
        if (url.isNullOrEmpty()) {
            photo.visibility = View.GONE
            photo.setImageDrawable(null)
        } else {
            photo.visibility = View.VISIBLE
            Glide.with(photo).load(url).into(photo)
        }
    }

    fun setForbidInputNewPhoto(forbid: Boolean) {
        forbidInputNewPhoto = forbid
    }
}
