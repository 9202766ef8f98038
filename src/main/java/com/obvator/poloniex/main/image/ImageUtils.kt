/*
 * Builds the image, video and image-gallery fragments with their arguments packed into a Bundle
 * under fixed string keys. VideoFragment reads "url" back in setUpViews, so a key changed here
 * must change on the reading side too.
 */
package com.obvator.poloniex.main.image

import android.os.Bundle

/**
 * The private constructor leaves the companion's functions as the only entry points, and JvmStatic
 * lets Java call them as static methods.
 */
class ImageUtils private constructor() {


    companion object {
        @JvmStatic
        fun newViewImageFragment(
            url: String,
            showDownload: Boolean
        ): ViewImageFragment = ViewImageFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
                putBoolean("show_download", showDownload)
            }
        }

        @JvmStatic
        fun newVideoFragment(
            url: String
        ): VideoFragment = VideoFragment().apply {
            arguments = Bundle().apply {
                putString("url", url)
            }
        }


        @JvmStatic
        fun newViewImagesFragment(
            urls: ArrayList<String>,
            select: Int,
        ): ViewImagesFragment = ViewImagesFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("url_list", urls)
                // The starting position into urls is stored as given, with no range check here.
                putInt("index", select)
            }
        }
    }
}
