package com.obvator.poloniex.main.image.viewmodel

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.bumptech.glide.Glide
import io.reactivex.functions.Function
import java.io.IOException

object ApkActions {

    /**
     * Loads the image at the url through Glide and writes it to the gallery as a PNG. Runs
     * blocking, so it belongs on a background scheduler; returns the saved image's Uri.
     */
    fun downloadAndSaveImage(context: Context): Function<String, Uri> = Function { url ->
        val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "image_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("Cannot create gallery entry")
        val stream = resolver.openOutputStream(uri) ?: throw IOException("Cannot open $uri")
        stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        uri
    }
}
