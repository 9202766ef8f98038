/*
 * Base for Conductor controllers that pair a view binding with a BaseViewModel. onCreateView
 * inflates the view, creates the loading dialog and subscribes to the view model's UI events, then
 * calls the subclass hooks. Subclasses therefore supply inflateView, viewModel, initViews and
 * initObservers. Injection in onContextAvailable fills sharedPreferences and sessionManager, which
 * onAttach reads so it can sign out when a stored flag is set. The camera and gallery flow takes
 * two steps: a granted permission result starts the capture or pick activity, and onActivityResult
 * handles its answer, with pendingImageUri shared between the two.
 */
package com.obvator.poloniex.main.mvvmbase

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.velrivex.poloniex.domain.session.SessionManager
import com.google.android.material.snackbar.Snackbar
import com.rallazo.contributer.conductor.ConductorInjection
import com.obvator.poloniex.R
import com.belbetor.common.utils.FileUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * DB is the subclass's view binding type and VM is the view model whose uiChangeLiveData events
 * this class turns into toasts, the loading dialog and finishing the activity.
 */
abstract class BaseMvvmController<DB : ViewBinding, VM : BaseViewModel> : ViewModelController {
    companion object {
        const val NONE = 0
    }

    /**
     * Created on first use and cleared, not disposed, in onDestroyView, so the same container can
     * take new subscriptions when the view is recreated.
     */
    val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    /**
     * Null until onCreateView builds it, so showing or dismissing before the first view exists
     * does nothing.
     */
    private var loadingDialog: PoloLoadingDialog? = null
    /**
     * Copy of the activity's display metrics, taken before each view is created and written back
     * when that view is destroyed.
     */
    var displayMetrics: DisplayMetrics? = null
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Falls back to a formatted resource string when message is blank, so code must be numeric
     * text. Code "500" with message "" shows that string filled with 500, while a non-numeric code
     * makes toInt throw NumberFormatException.
     */
    val showErrorToast: (String, String) -> Unit = { code, message ->
        PoloToast.show(context, if (message.isBlank()) context.getString(R.string.something_went_wrong_try_again, code.toInt()) else message, iconId = R.drawable.design_ic_toast_error)
    }

    abstract val viewModel: VM

    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup): View

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Not assigned here, so a subclass must set it before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DB
    /**
     * Set from the inflated view's context in onCreateView. The toasts, snackbars and image
     * helpers below read it, so they must not run before the first view is created.
     */
    lateinit var context: Context
    /**
     * Output location for the camera capture. It is set when permission 420 is granted, kept after
     * an OK capture and cleared when either image request returns a non-OK result.
     */
    var pendingImageUri: Uri? = null
    /**
     * Runs inside onCreateView right after inflation, before the view model observers, initViews
     * and initObservers.
     */
    open fun onViewCreated(view: View) {}
    abstract fun initObservers()

    abstract fun initViews()

    /**
     * Called at the end of every onAttach, after the sign-out check.
     */
    open fun onViewAttached() {}

    /**
     * Both constructors register the same lifecycle listener, so a controller gets the display
     * metrics save and restore whichever way it is built.
     */
    constructor() : super() {
        addLifecycleListener(object : Controller.LifecycleListener() {
            override fun preAttach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preAttach: $title")
            }

            override fun preCreateView(controller: Controller) {
                Timber.d("Lifecycle Event preCreateView: $title")
                // Copies the values instead of keeping a reference, because the activity's
                // DisplayMetrics object is live and would change along with any later edits.
                displayMetrics = activity?.resources?.displayMetrics?.let { DisplayMetrics().apply { setTo(it) } }

            }

            override fun preDestroyView(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preDestroyView: $title")
                // Writes the saved values back into the activity's metrics, undoing changes made
                // to them while this view was shown.
                activity?.resources?.displayMetrics?.setTo(displayMetrics)
            }

            override fun preDetach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preDetach: $title")
            }
        })
    }

    /**
     * Same listener as the no-argument constructor, for controllers built with arguments.
     */
    constructor(args: Bundle?) : super(args) {
        addLifecycleListener(object : Controller.LifecycleListener() {
            override fun preAttach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preAttach: $title")
            }

            override fun preCreateView(controller: Controller) {
                Timber.d("Lifecycle Event preCreateView: $title")
                displayMetrics = activity?.resources?.displayMetrics?.let { DisplayMetrics().apply { setTo(it) } }

            }

            override fun preDestroyView(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preDestroyView: $title")
                activity?.resources?.displayMetrics?.setTo(displayMetrics)
            }

            override fun preDetach(controller: Controller, view: View) {
                Timber.d("Lifecycle Event preDetach: $title")
            }
        })
    }

    fun dismissLoadingDialog() {
        // Dismisses only a dialog that is showing; if no dialog was created, nothing happens.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    open fun onResultDelivered(requestCode: Int, resultCode: Int) {

    }

    fun showLoadingDialog(transparentBg: Boolean) {
        // Shows the dialog only if it is not already visible, so repeated loading events do not
        // stack; transparentBg is only logged.
        loadingDialog?.let {
            if (!it.isShowing) {
                Timber.i("transparentBg=$transparentBg")
                it.show()
            }
        }
    }

    /**
     * Code 2 is the camera capture started after permission 420, and code 3 is the gallery pick
     * after 427. A non-OK result for either clears pendingImageUri. An OK capture keeps the photo's
     * uri in pendingImageUri and shows the error only when there is none. Other codes, including the
     * settings screens, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2 -> {
                if (resultCode == Activity.RESULT_OK) {
                    pendingImageUri ?: PoloToast.showResource(context, R.string.generic_error_message, PoloToast.Duration.SHORT)
                } else {
                    pendingImageUri = null
                }
            }
            3 -> {
                Timber.d("uri-->" + data?.data)
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        (data?.data ?: null)?.let {
                        } ?: PoloToast.showResource(context, R.string.generic_error_message, PoloToast.Duration.SHORT)
                    }
                    else -> pendingImageUri = null
                }
            }
        }
    }

    override fun onAttach(view: View) {
        // The flag is read on every attach, so while it stays true, each attach calls signOut
        // before onViewAttached.
        if (sharedPreferences.getBoolean("sign_out", false)) {
            sessionManager.signOut()
        }
        onViewAttached()
    }

    override fun onContextAvailable(context: Context) {
        // Fills the @Inject fields that onAttach reads, so this must happen before the controller
        // attaches.
        ConductorInjection.inject(this)
    }

    /**
     * Final, so subclasses take part only through the hooks, which run in a fixed order:
     * inflateView, onViewCreated, the view model observers, initViews, initObservers.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = inflateView(inflater, container).apply {
            // Stores the inflated view's context before any hook runs, since the dialog below and
            // the subclass hooks use it.
            this@BaseMvvmController.context = this.context
            loadingDialog = PoloLoadingDialog(context, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                post {
                    Timber.d("SDK_INT VANILLA_ICE_CREAM")
                }
            }
            onViewCreated(this)
        }

        // The controller is the lifecycle owner for these observers, so LiveData delivers events
        // only while that lifecycle is at least started.
        viewModel.uiChangeLiveData.apply {
            toastEvent.observe(this@BaseMvvmController, { message ->
                PoloToast.show(context, message, iconId = R.drawable.design_ic_toast_error)
            })

            permissionEvent.observe(this@BaseMvvmController, {
            })
            dialogEvent.observe(this@BaseMvvmController, {
            })
            navigationEvent.observe(this@BaseMvvmController, {
            })
            loadingEvent.observe(this@BaseMvvmController, {
                // True shows the dialog and false dismisses it; BaseViewModel's showLoadingDialog
                // and hideLoadingDialog send these values.
                if (it) showLoadingDialog(true) else dismissLoadingDialog()
            })

            finishEvent.observe(this@BaseMvvmController, {
                // Finishes the hosting activity, not only this controller; with no activity
                // attached, nothing happens.
                activity?.finish()
            })
        }
        initViews()
        initObservers()
        return view
    }

    override fun onDestroyView(view: View) {
        // Also clears the view model's subscriptions, so that work stops each time the view is
        // destroyed rather than only when the view model is cleared.
        disposables.clear()
        viewModel.disposables.clear()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            420 -> {
                // Proceeds only when the first permission is granted; an empty grantResults array,
                // as from an interrupted request, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Each capture gets a new file named by the current time in milliseconds plus
                    // .jpg.
                    pendingImageUri =
                            FileUtils.createImageUri(context, "${System.currentTimeMillis()}.jpg")
                    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri)
                    // Code 2 routes the result to the capture branch of onActivityResult, which
                    // keeps or clears pendingImageUri.
                    this.startActivityForResult(cameraIntent, 2)
                } else if (permissions.isNotEmpty() && !activity!!.shouldShowRequestPermissionRationale(permissions[0])) {
                    activity?.let {
                        Snackbar.make(it.findViewById<View>(android.R.id.content)!!, R.string.save_gallery_permission_snackbar,
                                Snackbar.LENGTH_LONG)
                                .setAction(R.string.settings) {
                                    // Opens this app's details screen with code 0, which
                                    // onActivityResult does not handle.
                                    startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", it.context.packageName, null)),
                                            0)
                                }.show()
                    }
                }
            }
            427 -> {
                // Same grant check as for 420, here leading to the gallery pick.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    // setDataAndType keeps the same uri set by the constructor and adds an image
                    // type filter.
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    try {
                        // 注意这里是startActivityForResult
                        startActivityForResult(intent, 3)
                    } catch (e: Exception) {
                        // 不能找到这个相册intent
                        Timber.d("不能找到这个相册intent")
                    }
                } else if (permissions.isNotEmpty() && !activity!!.shouldShowRequestPermissionRationale(permissions[0])) {
                    activity?.let {
                        Snackbar.make(it.findViewById<View>(android.R.id.content)!!, R.string.save_gallery_permission_snackbar,
                                Snackbar.LENGTH_LONG)
                                .setAction(R.string.settings) {
                                    // Code 1, which onActivityResult also ignores.
                                    startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", it.context.packageName, null)),
                                            1)
                                }.show()
                    }
                }
            }
        }
    }
}
