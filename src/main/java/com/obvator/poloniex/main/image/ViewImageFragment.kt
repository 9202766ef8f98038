/*
 * Shows one image, loaded by URL with Glide, full screen, and can offer a download button that
 * asks the view model to save that image. setUpViews reads the URL and the button flag from the
 * arguments, then wires the close toolbar and the download click. On API levels below 33 without
 * write-storage permission, the click asks for it, and the save resumes in
 * onRequestPermissionsResult. observeData turns the view model state's success and error fields
 * into toasts.
 */
package com.obvator.poloniex.main.image

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.PermissionChecker
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.view.PoloToast
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ViewImageControllerBinding
import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ViewImageFragment : BaseFragment<ViewImageControllerBinding, ViewImageViewModel>(
    ViewImageControllerBinding::inflate) {

    /**
     * Set only when the ARG_URL argument is present and non-null; while it stays null, both save
     * paths do nothing.
     */
    var imageUrl: String? = null
    /**
     * The default of true lasts only when there are no arguments; with a bundle that lacks the
     * key, getBoolean returns false and the button is hidden.
     */
    private var showDownload: Boolean = true


    override fun observeData() {
        // mapNotNull drops every state whose saveSuccess is null, so only states carrying a value
        // reach the toast.
        val saveSuccess = viewModel.state
            .mapNotNull { it.saveSuccess }
        lifecycleScope.launch {
            // repeatOnLifecycle starts the collection when the lifecycle reaches CREATED and
            // cancels it when the lifecycle falls below that state.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                saveSuccess.collectLatest {
                    PoloToast.showResource(
                        binding.root.context,
                        R.string.save_successful,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_positive
                    )
                }
            }
        }
        // The same filtering applies to error messages; each non-null message is shown as an error
        // toast.
        val saveErrorMessage = viewModel.state
            .mapNotNull { it.saveErrorMessage }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                saveErrorMessage.collectLatest {
                    PoloToast.show(
                        requireContext(),
                        it,
                        iconId = R.drawable.design_ic_toast_error
                    )
                }
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Padding at the top and bottom keeps the content clear of the status bar and the
        // navigation bar.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        arguments?.let {
            val url = it.getString(ARG_URL)
            url?.let {
                this.imageUrl = it
                Glide.with(requireContext()).load(url).into(binding.photo)
            }
        }
        arguments?.let {
            // Inside let the arguments are non-null, so requireArguments returns that same bundle.
            showDownload = requireArguments().getBoolean(ARG_SHOW_IMAGE)
        }

        ToolbarMode.CLOSE.let {
            binding.toolbar.setupToolbar(
                toolbarMode = it,
                onNavigationClicked = {
                    activity?.onBackPressed()
                }
            )
        }

        binding.download.apply {
            visibility = if (showDownload) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        binding.download.onClick {
            // From API 33 (TIRAMISU) this check is skipped and the save runs at once; below 33, a
            // missing write-storage grant defers the save until the request completes.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && PermissionChecker.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                != PermissionChecker.PERMISSION_GRANTED
            ) {
                // The result will be received in onRequestPermissionsResult().
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    SAVE_REQUEST
                )
            } else {
                imageUrl?.let {
                    viewModel.saveImage(requireContext(), it)
                }
            }
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only SAVE_REQUEST is handled; results for any other request code are ignored.
        when (requestCode) {
            SAVE_REQUEST -> {
                // Check if the only required permission has been granted
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Storage permission has been granted, the image can be saved
                    imageUrl?.let {
                        viewModel.saveImage(requireContext(), imageUrl!!)
                    }
                } else {
                    // Permission request was denied.
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        activity?.let {
                            Snackbar.make(
                                it.findViewById(android.R.id.content),
                                R.string.save_gallery_permission_snackbar,
                                Snackbar.LENGTH_LONG
                            ).setAction(R.string.settings) {

                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // The package URI opens this app's own details page in system
                                    // settings.
                                    data = Uri.fromParts("package", requireContext().packageName, null)
                                }.let {
                                    startActivity(it)
                                }
                            }.show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
        const val ARG_URL = "url"
        const val ARG_SHOW_IMAGE = "show_download"
        /**
         * Links the requestPermissions call in the download click to the SAVE_REQUEST branch of
         * the result callback.
         */
        private const val SAVE_REQUEST = 426
    }
}
