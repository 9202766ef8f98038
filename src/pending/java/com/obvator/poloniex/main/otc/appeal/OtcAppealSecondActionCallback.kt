/*
 * Handles picture and submission results for OtcAppealSecondFragment, chosen by kind. Kinds 0 and
 * 1 upload a picked or captured image path, and kind 2 drops a picture URL. Any other kind stops
 * the submit spinner and goes back. For kinds 0 to 2, p1 must be a String.
 */
package com.obvator.poloniex.main.otc.appeal

import android.os.Environment
import java.io.File
import kotlinx.coroutines.flow.updateAndGet

/**
 * Picture and result callbacks of the second appeal screen, selected by [kind].
 */
class OtcAppealSecondActionCallback(
    private val fragment: OtcAppealSecondFragment,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> with(fragment) {
                // The output name joins the app's external DCIM directory with the current time in
                // milliseconds and a .jpg suffix.
                val outputFile = binding.rootLayout.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                viewModel.uploadProof(
                    requireContext(),
                    p1 as String,
                    outputFile
                )
                Unit
            }
            1 -> with(fragment) {
                val outputFile = binding.rootLayout.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                viewModel.uploadProof(
                    requireContext(),
                    p1 as String,
                    outputFile
                )
                Unit
            }
            2 -> with(fragment) {
                // Copies the URL list, removes the first match from the copy and writes the copy
                // back, so a null list stays null.
                val urls = viewModel.mutableState.value.urls?.toMutableList()?.also { list -> list.remove(p1 as String) }
                viewModel.mutableState.updateAndGet { it.copy(urls = urls) }
                viewModel.refreshSubmitEnabled()
                Unit
            }
            else -> with(fragment) {
                binding.submitButton.stopLoading()
                activity?.onBackPressed()
                Unit
            }
        }
    }
}
