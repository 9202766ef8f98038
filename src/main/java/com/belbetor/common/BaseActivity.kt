/*
 * Base activity that inflates a view binding, resolves its view model by reflection through an
 * injected factory, and forwards lifecycle events to a shared provider. attachBaseContext hands
 * the activity and context to the provider before super runs, and every resource lookup goes
 * through the provider's wrapper. onCreate builds the binding and a loading dialog, then collects
 * the view model's loading flow to show or dismiss that dialog. Touches outside a focused EditText
 * clear its focus and hide the keyboard.
 */
package com.belbetor.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.velrivex.design.widgets.PoloLoadingDialog
import com.belbetor.common.lifecycle.BaseActivityLifecycleProvider
import com.belbetor.common.lifecycle.CommonSingleton
import dagger.android.support.DaggerAppCompatActivity
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class BaseActivity<VB : ViewBinding, VM : BaseViewModel<*>>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : DaggerAppCompatActivity() {

    private var _binding: VB? = null

    /**
     * Set in onCreate and dropped in onDestroy; reading it outside that span throws.
     */
    val binding: VB
        get() = _binding!!
    private var loadingDialog: PoloLoadingDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val lifecycleProvider: BaseActivityLifecycleProvider by lazy { CommonSingleton.provider }
    /**
     * Lazy, and first read in onCreate's coroutine, which starts after super.onCreate has injected
     * viewModelFactory.
     */
    val viewModel: VM by lazy {
        // The view model class is the second type argument of the concrete activity
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        ViewModelProvider(this, viewModelFactory)[viewModelClass]
    }

    open fun isStartEnabled(): Boolean {
        return true
    }

    open fun isTouchFocusEnabled(): Boolean {
        return true
    }

    final override fun attachBaseContext(newBase: Context) {
        lifecycleProvider.attachActivity(this)
        lifecycleProvider.attachContext(newBase)
        super.attachBaseContext(newBase)
    }

    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isTouchFocusEnabled()) {
            val view = currentFocus
            try {
                // Fields tagged "ignore" keep focus and the keyboard on outside taps.
                if (view is EditText && "ignore" != view.tag) {
                    val outRect = Rect()
                    view.getGlobalVisibleRect(outRect)
                    // Raw coordinates are screen-based like the global rect, e.g. a tap at y=900
                    // under a field spanning y 200..300 clears it.
                    if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                        view.clearFocus()
                        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        manager.hideSoftInputFromWindow(window.decorView.rootView.windowToken, 0)
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
        // If normal dispatch throws, the event is reported as unhandled instead of propagating.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }

    final override fun getResources(): Resources {
        return lifecycleProvider.wrapResources(super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleProvider.onCreate()
        super.onCreate(savedInstanceState)
        // No parent and no attach; setContentView adds the root afterwards.
        val vb = inflate(this.layoutInflater, null, false)
        _binding = vb
        setContentView(vb.root)
        loadingDialog = PoloLoadingDialog(this, true)

        // Runs in the lifecycle scope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.isLoading().collect {
                loadingDialog?.run {
                    // Only true while hidden shows the dialog; every other emission, including
                    // true while already showing, calls dismiss.
                    if (it && !isShowing) {
                        show()
                    } else {
                        dismiss()
                    }
                }
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so reading binding from here on throws.
        _binding = null
        lifecycleProvider.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        lifecycleProvider.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleProvider.onResume()
    }

    override fun onStart() {
        super.onStart()
        // onStart passes isStartEnabled to setDebugMode instead of a start callback.
        lifecycleProvider.setDebugMode(isStartEnabled())
    }

    override fun onStop() {
        super.onStop()
        lifecycleProvider.onStop()
    }
}
