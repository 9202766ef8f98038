/*
 * Takes a picked image's path and asks the fragment's view model for an upload signature, with the
 * media type and a new local JPEG path.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.os.Environment
import java.io.File

class ImageUploadHandler(
        val fragment: AddPayMethodFragment,
        val mediaType: Int,
        // Both variants upload the picked image the same way.
        val variant: Int,
) : (String) -> Unit {
    override fun invoke(it: String) {
        with(fragment) {
            // Names the target file by the current time in milliseconds, inside the app's external
            // DCIM folder.
            val imgPath = binding.root.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath +
                    File.separator + System.currentTimeMillis() + ".jpg"
            viewModel.getUploadSign(requireContext(), mediaType, it, imgPath)
        }
    }
}
