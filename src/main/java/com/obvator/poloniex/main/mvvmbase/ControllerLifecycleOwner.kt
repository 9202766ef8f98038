/*
 * Gives a Conductor controller an androidx Lifecycle by registering a listener on it at
 * construction and forwarding its callbacks to a LifecycleRegistry. View creation maps to
 * ON_CREATE, attach to ON_START then ON_RESUME, detach to ON_PAUSE then ON_STOP, and controller
 * destruction to ON_DESTROY. The lifecycle therefore reaches resumed only while the view is
 * attached, not merely while the controller exists.
 */
package com.obvator.poloniex.main.mvvmbase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bluelinelabs.conductor.Controller
import android.view.View

class ControllerLifecycleOwner(controller: ViewModelController) :
        Controller.LifecycleListener(), LifecycleOwner {
    /**
     * Owned by this object and exposed through lifecycle; only the listener below moves it between
     * states.
     */
    val lifecycleRegistry = LifecycleRegistry(this)

    init {
        var pageName: String? = null
        var tracked = false

        val properties = LinkedHashMap<String, String?>()

        pageName = controller.title
        properties["\$screen_name"] = controller.title
        controller.addLifecycleListener(object : Controller.LifecycleListener() {
            override fun postAttach(controller: Controller, view: View) {
                // START is sent before RESUME here, and PAUSE before STOP in preDetach, matching
                // the order in which Lifecycle states are passed through.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                if (pageName != null && tracked) {
                    if (controller is ViewModelController) {
                        properties.putAll(emptyMap())
                    }
                }
            }

            override fun preDetach(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun preCreateView(controller: Controller) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

            }

            override fun preDestroy(controller: Controller) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        })
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
