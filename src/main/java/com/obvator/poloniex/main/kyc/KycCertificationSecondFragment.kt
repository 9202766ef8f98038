/*
 * Runs the second KYC step, where the user adds photos of the front and, unless the card type is
 * 2, the back of an ID. Each picked photo is previewed, compressed into the app's external DCIM
 * folder and uploaded through the view model under a ticket that observeData fetches. The Next
 * button is enabled only when the required upload results exist; pressing it submits the card and
 * then opens the third step. The ticket, upload results, photo paths and pending side are written
 * to the saved state, and observeData reads them back once after onCreate has stored the bundle.
 */
package com.obvator.poloniex.main.kyc

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ImageUtils
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.KycCertificationSecondControllerBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.widget.dialog.AddPhotoDialog
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import java.io.File
import kotlinx.coroutines.launch

/**
 * KYC认证 - 第二步：双面上传
 */
class KycCertificationSecondFragment : BaseFragment<KycCertificationSecondControllerBinding, KycCertificationSecondViewModel>(
    KycCertificationSecondControllerBinding::inflate
) {

    /**
     * Set to true in observeData when cardType is 2; the back layout is then hidden and the back
     * upload is not needed to enable Next.
     */
    var backNotRequired: Boolean = false
    /**
     * Chosen in observeData from the way and type arguments and passed to getTicket.
     */
    var authItem = "C1_SELF"
    /**
     * The upload success callback checks this so it does not touch the binding after
     * onDestroyView; setUpViews sets it back to false.
     */
    var viewDestroyed = false

    var frontPhotoPath: String? = null
    var backPhotoPath: String? = null
    /**
     * The side last chosen in the dialog, so onImagePicked can route a picked path to it; 0 means
     * no side is pending.
     */
    var pendingFileType: Int = noFileType
    /**
     * Copied in onCreate and cleared by observeData after it restores from it.
     */
    var savedInstanceState: Bundle? = null

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusHeight: Int, navigationHeight: Int) {
        binding.root.setPadding(0, statusHeight, 0, navigationHeight)
    }

    fun updateNextButtonState() {
        // For example, with cardType 2 backNotRequired is true, so the button is enabled once
        // frontResult is non-null.
        binding.btnNext.isEnabled = viewModel.frontResult != null
                && (backNotRequired || viewModel.backResult != null)
    }

    fun showAddPhotoDialog(fileType: Int) {
        pendingFileType = fileType
        AddPhotoDialog(
            binding.root.context,
            { openCamera { uploadPhoto(fileType, it) } },
            { openAlbum { uploadPhoto(fileType, it) } }
        ).show()
    }

    fun openThirdStep() {
        CommonController.addFragment?.invoke(KycCertificationThirdFragment().apply {
            arguments = Bundle().apply {
                // Falls back to 1 only when this fragment has no arguments; a bundle without the
                // key gives 0 from getInt.
                putInt("way", this@KycCertificationSecondFragment.arguments?.getInt("way") ?: 1)
            }
        })
    }

    fun uploadPhoto(fileType: Int, filePath: String) {
        // 1 is the front and 2 is the back; any other value changes no preview but still continues
        // to the upload steps below.
        when (fileType) {
            1 -> {
                frontPhotoPath = filePath
                binding.groupFrontEmpty.visibility = View.GONE
                binding.groupFrontPhoto.visibility = View.VISIBLE
                Glide.with(requireContext()).load(filePath).into(binding.ivFront)
            }
            2 -> {
                backPhotoPath = filePath
                binding.groupBackEmpty.visibility = View.GONE
                binding.groupBackPhoto.visibility = View.VISIBLE
                Glide.with(requireContext()).load(filePath).into(binding.ivBack)
            }
        }

        val externalMediaDirs = binding.root.context.getExternalFilesDir(Environment.DIRECTORY_DCIM)
        // The compressed copy gets a fresh name from the current time in milliseconds, so each
        // upload writes a new file.
        val outFile = externalMediaDirs?.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
        val context = requireContext()
        val onError = defaultOnError
        // Without a ticket nothing is uploaded
        if (viewModel.kycTicket == null) {
            return
        }
        // An empty path is reported to defaultOnError with code "-1" and nothing is compressed.
        if (filePath.isEmpty()) {
            onError?.invoke("-1", "File Not Found")
            return
        }
        try {
            // If compression throws, the exception message is reported and the upload is skipped.
            ImageUtils.compressAndSaveImage(context, Uri.parse(filePath), outFile, 1200)
        } catch (e: Exception) {
            onError?.invoke("-1", e.message ?: "File Not Found")
            return
        }
        viewModel.viewModelScope.launch {
            // The upload runs in viewModelScope and can finish after the view is gone, so the
            // button is only refreshed while the view exists.
            viewModel.upload(fileType, outFile, onError, onSuccess = {
                if (!viewDestroyed) {
                    updateNextButtonState()
                }
            })
        }
    }

    override fun observeData() {
        // If countryId or cardType is missing, -1 stops the rest of the setup, including the
        // ticket fetch and the tracking event.
        val countryId = arguments?.getInt("countryId", -1) ?: -1
        val number = arguments?.getInt("cardType", -1) ?: -1
        val countryCode = arguments?.getString("countryCode")
        if (countryId < 0 || number < 0) {
            return
        }
        if (number == 2) {
            binding.layoutBack.visibility = View.GONE
            backNotRequired = true
        }
        val way = arguments?.getInt("way") ?: 1
        val type = arguments?.getInt("type")
        // For example, way 0 gives C1_SELF_V4 whatever the type is, way 1 with type 2 gives
        // C1_SELF_V3, and anything else gives C1_SELF.
        authItem = if (way == 0) "C1_SELF_V4" else if (type == 2) "C1_SELF_V3" else "C1_SELF"

        savedInstanceState?.let { state ->
            this.savedInstanceState = null
            // The ticket and both results are restored so a recreated fragment does not fetch a
            // new ticket or lose finished uploads.
            val secondState = state.getSerializable("kyc_second_vm_state") as? KycCertificationSecondViewModel.SecondState
            if (secondState != null) {
                viewModel.kycTicket = secondState.ticket
                viewModel.frontResult = secondState.frontResult
                viewModel.backResult = secondState.backResult
            }
            frontPhotoPath = state.getString("kyc_second_front_photo_path")
            backPhotoPath = state.getString("kyc_second_back_photo_path")
            pendingFileType = state.getInt("kyc_second_pending_file_type", noFileType)
            // The preview group is shown if either a result or a path exists, but an image is
            // loaded only when a path was saved.
            if (viewModel.frontResult != null || frontPhotoPath != null) {
                binding.groupFrontEmpty.visibility = View.GONE
                binding.groupFrontPhoto.visibility = View.VISIBLE
                frontPhotoPath?.let { Glide.with(requireContext()).load(it).into(binding.ivFront) }
            }
            // This depends on backNotRequired, which was set above from cardType, so the back
            // preview stays hidden for one-sided cards.
            if (!backNotRequired && (viewModel.backResult != null || backPhotoPath != null)) {
                binding.groupBackEmpty.visibility = View.GONE
                binding.groupBackPhoto.visibility = View.VISIBLE
                backPhotoPath?.let { Glide.with(requireContext()).load(it).into(binding.ivBack) }
            }
            updateNextButtonState()
        }

        // A ticket is fetched only when none was restored.
        if (viewModel.kycTicket == null) {
            viewModel.viewModelScope.launch {
                viewModel.getTicket(authItem, countryId, number, defaultOnError)
            }
        }

        DataAnalysis.trackEvent("kyc_KycIdUpload_view", arrayOf(
            Pair("country_selection", countryCode),
            Pair("id_type", number.toIdType())
        ).toMap())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        // Paired with onKycCertificationExit in onDestroy.
        CommonController.onKycCertificationEnter()
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonController.onKycCertificationExit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDestroyed = true
    }

    override fun onImagePicked(path: String) {
        val type = pendingFileType
        // A picked image is ignored unless a side was chosen first.
        if (type > noFileType) {
            uploadPhoto(type, path)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(
            "kyc_second_vm_state",
            KycCertificationSecondViewModel.SecondState(
                ticket = viewModel.kycTicket,
                frontResult = viewModel.frontResult,
                backResult = viewModel.backResult
            )
        )
        // Null paths are left out, so the restore step reads null for them.
        frontPhotoPath?.let { outState.putString("kyc_second_front_photo_path", it) }
        backPhotoPath?.let { outState.putString("kyc_second_back_photo_path", it) }
        outState.putInt("kyc_second_pending_file_type", pendingFileType)
    }

    override fun setUpViews() {
        ViewUtils.onClick(binding.ibBack) {
            activity?.onBackPressed()
        }
        ViewUtils.onClick(binding.ibClose) {
            KycCertificationResultFragment.popKycFragments()
        }
        ViewUtils.onClick(binding.layoutFront) {
            showAddPhotoDialog(1)
        }
        ViewUtils.onClick(binding.layoutBack) {
            showAddPhotoDialog(2)
        }
        ViewUtils.onClick(binding.btnNext) {
            // The uploaded sides are submitted first; the liveness step opens once they are taken.
            viewModel.cardSubmuit(arguments?.getInt("countryId") ?: -1, arguments?.getInt("cardType") ?: -1, defaultOnError) {
                openThirdStep()
            }
        }
        // Set back to false so that upload callbacks work again after the view is recreated.
        viewDestroyed = false
    }

    companion object {
        /**
         * The value for no pending side; the real sides are 1 and 2.
         */
        const val noFileType = 0
    }

}
