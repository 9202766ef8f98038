/*
 * Shows a swipeable pager of image URLs passed in the fragment arguments and lets the user save
 * the image on screen. The pager is filled from "url_list" and opened at "index". The download
 * button either requests the storage write permission or saves right away. The permission callback
 * reruns the same save when the permission is granted, or offers a link to app settings when the
 * system will no longer ask. Saving is handed to the view model, and its state is watched as two
 * separate flows for the success and error toasts.
 */
package com.obvator.poloniex.main.image

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.view.PoloToast
import com.google.android.material.snackbar.Snackbar
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ViewImagesControllerBinding
import com.obvator.poloniex.main.image.adapter.ViewImageAdapter
import com.obvator.poloniex.main.image.viewmodel.ViewImageViewModel
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ViewImagesFragment :
	BaseFragment<ViewImagesControllerBinding, ViewImageViewModel>(ViewImagesControllerBinding::inflate) {

	/**
	 * The download tap and the permission callback both read the current URL from this one adapter
	 * instance.
	 */
	private val adapter: ViewImageAdapter by lazy { ViewImageAdapter() }

	companion object {
		const val DEFAULT_INDEX = 0
	}

	override fun setUpViews() {
		binding.imageViewpager.adapter = adapter
		// When the arguments or the key are missing, the list is empty and the pager shows no
		// pages.
		val urlList = arguments?.getStringArrayList("url_list") ?: arrayListOf()
		adapter.items = urlList

		// A missing bundle and a missing key both fall back to 0; for example, index 3 with five
		// URLs opens the fourth image.
		val index = arguments?.getInt("index", DEFAULT_INDEX) ?: DEFAULT_INDEX
		binding.imageViewpager.setCurrentItem(index)

		binding.toolbar.setupToolbar(
			toolbarMode = ToolbarMode.CLOSE,
			onNavigationClicked = {
				requireActivity().onBackPressedDispatcher.onBackPressed()
			}
		)

		binding.download.onClick {
			// When the permission is missing, the save does not run here; it resumes in
			// onRequestPermissionsResult under the same request code.
			if (ContextCompat.checkSelfPermission(
					requireContext(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				) != PackageManager.PERMISSION_GRANTED
			) {
				// 426 is the storage permission request code
				requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 426)
			} else {
				saveCurrentImage()
			}
		}
	}

	override fun observeData() {
		// States without a successful save result are skipped, so only a true value shows a toast.
		val saveSuccessFlow = viewModel.state.mapNotNull { it.saveSuccess?.takeIf { success -> success } }
		lifecycleScope.launch {
			// Collection runs while the lifecycle is at least CREATED and is cancelled when it
			// drops below that.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				saveSuccessFlow.collectLatest {
					PoloToast.showResource(
						binding.root.context,
						R.string.save_successful,
						PoloToast.Duration.SHORT,
						R.drawable.design_svg_polotoast_positive
					)
				}
			}
		}
		// Any non-null message is shown as it is, with no filtering on its text.
		val saveErrorFlow = viewModel.state.mapNotNull { it.saveErrorMessage }
		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				saveErrorFlow.collectLatest { message ->
					PoloToast.show(
						requireContext(),
						message,
						iconId = R.drawable.design_ic_toast_error
					)
				}
			}
		}
	}

	/**
	 * Both the download tap and the permission-granted branch save through this method.
	 */
	fun saveCurrentImage() {
		// The pager position indexes straight into items, so an empty list throws here, and a null
		// entry fails on the cast below.
		val currentUrl = adapter.items[binding.imageViewpager.currentItem]
		viewModel.saveImage(requireContext(), currentUrl as String)
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		// This must match the code passed to requestPermissions, and other codes are ignored.
		if (requestCode == 426) {
			when {
				// Only the first entry is checked, since exactly one permission is requested.
				grantResults.isNotEmpty() &&
					grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
					saveCurrentImage()
				}
				// A denial with the rationale flag false is treated as permanent, while a denial
				// that still allows a rationale matches no branch and does nothing.
				permissions.isNotEmpty() &&
					!shouldShowRequestPermissionRationale(permissions[0]) -> {
					activity?.let { activity ->
						// The permission was denied permanently
						// Show snackbar that send users to the app details to manually grant
						// the permission
						Snackbar.make(
							activity.findViewById<View>(android.R.id.content),
							R.string.save_gallery_permission_snackbar,
							Snackbar.LENGTH_LONG
						).setAction(R.string.settings) {
							// Opens this app's own details screen, found through a package URI
							// built from its package name.
							startActivity(
								Intent(
									Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
									Uri.fromParts("package", requireContext().packageName, null)
								)
							)
						}
							.show()
					}
				}
			}
		}
	}

}
