/*
 * Gives fragments a common base: it inflates a view binding through the constructor lambda, builds
 * the view model from the second generic type argument with the injected factory, and shows or
 * hides a loading dialog from the view model's loading flow. onViewCreated sets up the window,
 * calls setUpViews and then observeData, and only then starts collecting loading state. openAlbum
 * and openCamera store a result callback, check permissions, and either launch an activity result
 * contract or request permissions. onRequestPermissionsResult resumes the launch or offers an app
 * settings shortcut. The camera target Uri lives in imgUri and is kept across instance state so a
 * returning camera result can still be read.
 */
package com.belbetor.common

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet.Companion.setPositiveLabel
import com.google.android.material.snackbar.Snackbar
import com.belbetor.common.utils.FileUtils
import dagger.android.support.DaggerFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * inflate is called with attachToParent false, because the fragment manager attaches the returned
 * root itself.
 */
abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel<*>>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DaggerFragment() {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: VB get() = _binding!!

    private var loadingDialog: PoloLoadingDialog? = null

    /**
     * Camera output target: set by launchCamera, cleared when the capture or pick is cancelled,
     * saved in onSaveInstanceState and restored in onCreateView.
     */
    var imgUri: Uri? = null

    /**
     * Once set, it stays set for later results and takes the place of onImagePicked, because a
     * non-null invoke yields Unit and skips the elvis branch.
     */
    private var imgPthCallBack: ((String) -> Unit)? = null

    /**
     * Bound to the view lifecycle, so it can only be read after onCreateView, and its coroutines
     * are cancelled when the view is destroyed.
     */
    val lifecycleScope: LifecycleCoroutineScope get() = viewLifecycleOwner.lifecycleScope

    /**
     * Must be injected before viewModel is first read, because the lazy delegate uses it on first
     * access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Called in onViewCreated before observeData, so observers can rely on views that are already
     * configured.
     */
    abstract fun setUpViews()

    abstract fun observeData()

    // support custom view model
    @Suppress("UNCHECKED_CAST")
    open val viewModelClass: Class<VM>
        get() {
            // Index 1 selects VM from <VB, VM>. For example, class X : BaseFragment<XBinding,
            // XViewModel> resolves to XViewModel. The cast throws if the direct superclass is not
            // parameterized.
            val recipeIndex = 1
            val superclass = javaClass.genericSuperclass as ParameterizedType
            return superclass.actualTypeArguments[recipeIndex] as Class<VM>
        }

    open fun extraProperty(): Map<String, Any?> = emptyMap()

    open val viewModel: VM by lazy {
        // Scoped to this fragment as the ViewModelStoreOwner, so the same instance survives
        // configuration changes.
        ViewModelProvider(this, viewModelFactory)
            .get(viewModelClass)
    }

    /**
     * The first argument is ignored; runCatching swallows the failure that requireContext throws
     * when the fragment is detached.
     */
    val defaultOnError: (String, String) -> Unit = { _, msg ->
        runCatching {
            PoloToast.show(requireContext(), msg, PoloToast.Duration.SHORT)
        }
    }

    /**
     * A non-null color is applied to the activity window once, just before the root view's first
     * draw.
     */
    open fun getStatusBarColor(): Int? = null

    open val fragmentTag: String?
        get() = null

    /**
     * Called only on API 35 and above, and only when the top system bar inset is greater than
     * zero.
     */
    open fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
    }


    open val uploadPage: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // imgUri is restored before the camera result callback runs, because that callback reads
        // it.
        savedInstanceState?.getString(KEY_SAVED_IMG_URI)?.let {
            imgUri = Uri.parse(it)
        }
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog so it does not stay on screen after its view is gone.
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Changes the hosting activity's window, so the setting also affects other content in that
        // activity.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        getStatusBarColor()?.let { color ->
            OneShotPreDrawListener.add(binding.root) {
                activity?.window?.statusBarColor = color
            }
        }

        // A new dialog is created every time the view is created, matching the dismissal in
        // onDestroyView.
        loadingDialog = PoloLoadingDialog(requireContext(), true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // post defers the read until the view is attached and rootWindowInsets is available;
            // if the view is gone by then, the block returns without doing anything.
            view.post {
                val rootInsets = this@BaseFragment.view?.rootWindowInsets ?: return@post
                val statusBarInsets = WindowInsetsCompat.toWindowInsetsCompat(rootInsets)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                if (statusBarInsets.top > 0) {
                    handStatusBarHeightAndNavigationBarHeight(
                        statusBarInsets.top,
                        statusBarInsets.bottom
                    )
                }
            }
        }

        setUpViews()
        observeData()

        lifecycleScope.launch {
            // collectLatest drops stale values; true shows the dialog only when it is not already
            // showing, and false dismisses it.
            viewModel.isLoading().collectLatest { isLoading ->
                if (isLoading && loadingDialog?.isShowing == false) {
                    loadingDialog?.show()
                } else {
                    loadingDialog?.let {
                        it.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. A true result passes the Uri string, not a file path, to the
     * callback or onImagePicked.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) {
        if (it) {
            imgUri?.let { uri ->
                val path = uri.toString()
                imgPthCallBack?.invoke(path) ?: onImagePicked(path)
            }
            context?.let { ctx ->
                //noinspection ObjectLiteralToLambda
                var connection: MediaScannerConnection? = null
                connection = MediaScannerConnection(
                    ctx,
                    object : MediaScannerConnection.MediaScannerConnectionClient {
                        override fun onMediaScannerConnected() {
                            // Scans the file named by the Uri's last path segment inside
                            // FileUtils.imageDirectory, and only while connected.
                            connection?.takeIf { it.isConnected }
                                ?.scanFile(
                                    FileUtils.imageDirectory + File.separator + imgUri?.lastPathSegment,
                                    null
                                )
                        }

                        override fun onScanCompleted(path: String?, uri: Uri?) {
                            // Disconnects once the scan completes, so each capture opens and
                            // closes its own connection.
                            connection?.disconnect()
                        }
                    }
                )
                connection.connect()
            }
        } else {
            imgUri = null
        }
    }

    /**
     * GetContent yields null when the user cancels. Otherwise the content is copied to a local
     * image file, and that file path is delivered; a copy failure shows the generic error toast.
     */
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it == null) {
            imgUri = null
            return@registerForActivityResult
        }
        val filePath = runCatching { FileUtils.copyUriToImageFile(requireContext(), it) }.getOrNull()
        if (filePath == null) {
            runCatching { PoloToast.showResource(requireContext(), R.string.generic_error_message, PoloToast.Duration.SHORT) }
        } else {
            imgPthCallBack?.invoke(filePath) ?: onImagePicked(filePath)
        }
    }

    fun openAlbum(action: (String) -> Unit) {
        imgPthCallBack = action
        // READ_EXTERNAL_STORAGE is checked only on API 32 and below; after the request,
        // onRequestPermissionsResult with READ_PERMISSION launches the picker.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            activity?.let {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    READ_PERMISSION
                )
            }
            return
        }
        try {
            // Launch failures are reported with the generic error toast.
            pickImageLauncher.launch("image/*")
        } catch (e: Exception) {
            runCatching { PoloToast.showResource(requireContext(), R.string.generic_error_message, PoloToast.Duration.SHORT) }
        }
    }

    fun openCamera(action: (String) -> Unit) {
        imgPthCallBack = action
        // CAMERA is always checked, and WRITE_EXTERNAL_STORAGE only on API 32 and below; both are
        // requested together under CAMERA_PERMISSION.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED ||
            (
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                )
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                CAMERA_PERMISSION
            )
            return
        }
        launchCamera()
    }

    fun launchCamera() {
        try {
            // The file name comes from the current time in milliseconds. Only
            // ActivityNotFoundException is caught here, so other exceptions from createImageUri
            // propagate.
            imgUri = FileUtils.createImageUri(requireContext(), "${System.currentTimeMillis()}.jpg")
            imgUri?.let {
                takePictureLauncher.launch(it)
            }
        } catch (e: ActivityNotFoundException) {
            e.message
            // Shows the toast only while the fragment is still attached to an activity.
            if (activity != null) {
                PoloToast.showResource(
                    requireContext(),
                    R.string.generic_error_message,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
        }
    }

    /**
     * Fallback hook that runs only when no callback has been stored by openAlbum or openCamera.
     */
    open fun onImagePicked(path: String) {
    }

    companion object {
        /**
         * Request codes passed to requestPermissions and matched in onRequestPermissionsResult.
         */
        const val CAMERA_PERMISSION = 420

        const val REQUEST_CAMERA = 2

        const val REQUEST_ALBUM = 3

        const val WRITE_PERMISSION = 426

        const val READ_PERMISSION = 427

        private const val KEY_SAVED_IMG_URI = "base_fragment_saved_img_uri"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked. For example, with CAMERA granted and
        // WRITE_EXTERNAL_STORAGE denied, grantResults[0] is granted and the camera launches.
        when (requestCode) {
            CAMERA_PERMISSION -> {
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    launchCamera()
                } else {
                    // When no rationale should be shown, a snackbar offers a Settings action that
                    // opens this app's details page.
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        activity?.let { activity ->
                            Snackbar.make(
                                activity.findViewById<View>(android.R.id.content)!!,
                                R.string.save_gallery_permission_snackbar,
                                Snackbar.LENGTH_LONG
                            ).setAction(R.string.settings) {
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", requireContext().packageName, null)
                                    )
                                )
                            }.show()
                        }
                    }
                }
            }

            READ_PERMISSION -> {
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    try {
                        pickImageLauncher.launch("image/*")
                    } catch (e: Exception) {
                        runCatching { PoloToast.showResource(requireContext(), R.string.generic_error_message, PoloToast.Duration.SHORT) }
                    }
                } else {
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        activity?.let { activity ->
                            Snackbar.make(
                                activity.findViewById<View>(android.R.id.content)!!,
                                R.string.save_gallery_permission_snackbar,
                                Snackbar.LENGTH_LONG
                            ).setAction(R.string.settings) {
                                startActivity(
                                    Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", requireContext().packageName, null)
                                    )
                                )
                            }.show()
                        }
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * getString needs the fragment to be attached, even though the sheet uses the context that is
     * passed in.
     */
    fun showTipsDialog(context: Context, title: String, content: String) {
        val dialog = SimpleBottomSheet(context, title, content)
        dialog.setPositiveLabel(getString(R.string.close))
        dialog.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null Uri is written, so a missing key on restore leaves imgUri null.
        imgUri?.let {
            outState.putString(KEY_SAVED_IMG_URI, it.toString())
        }
    }
}
