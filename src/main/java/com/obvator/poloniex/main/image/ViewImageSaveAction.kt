/*
 * A callback for ViewImageFragment picked by action code. Code 0 hides the keyboard and goes back.
 * Any other code saves the current image through the view model once storage write access is in
 * place, and does nothing when there is no image URL.
 */
package com.obvator.poloniex.main.image

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel

class ViewImageSaveAction(private val fragment: ViewImageFragment, private val action: Int) : Function0<Unit> {
    override fun invoke(): Unit {
        when (action) {
            0 -> {
                fragment.activity?.apply {
                    ViewUtils.hideKeyboard(this)
                    onBackPressed()
                }
            }
            else -> {
                if (fragment.imageUrl != null) {
                    // Only API 32 and older need WRITE_EXTERNAL_STORAGE before saving; newer
                    // versions save directly. When the permission is missing, it is requested with
                    // code 426 and this call returns without saving.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
                        ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 426)
                    } else {
                        // The nullable property is read again through let, because the null check
                        // above does not smart-cast a property of another object.
                        fragment.imageUrl?.let {
                            ((fragment.viewModel as ViewImageViewModel).saveImage(fragment.requireContext(), it))
                        }
                    }
                }
            }
        }
    }
}
