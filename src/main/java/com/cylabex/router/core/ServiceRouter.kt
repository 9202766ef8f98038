package com.cylabex.router.core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.ServiceLoader

/**
 * The futures module's router: services are found by their interface (through the class path's
 * service registrations), screens by a "module/path" route opened as `<internalName>://module/path`.
 */
object ServiceRouter {

    private var config: RouterConfig? = null

    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    val instance: ServiceRouter
        get() = this

    @JvmStatic
    fun init(config: RouterConfig) {
        this.config = config
    }

    /** The one implementation registered for [clazz], created on first use and kept. */
    @JvmStatic
    @Synchronized
    fun <T> getService(clazz: Class<T>): T {
        // Runs under the method's lock, so two threads cannot load the same service twice. Only
        // the first provider found is taken. If there is none, the exception leaves nothing
        // cached, so a later call tries again.
        val service = services.getOrPut(clazz) {
            ServiceLoader.load(clazz, clazz.classLoader).firstOrNull()
                ?: throw IllegalStateException("No service registered for ${clazz.name}")
        }
        return clazz.cast(service)!!
    }

    @JvmStatic
    fun <T> service(clazz: Class<T>): T = getService(clazz)

    @JvmStatic
    fun build(path: String): Route = Route(path)

    @JvmStatic
    fun createRoute(path: String): Route = Route(path)

    class Route(val path: String) {

        private val extras = Bundle()

        fun putExtra(key: String, value: Any?): Route = apply {
            // Order matters: a String is also Serializable, so it is checked first and stored with
            // putString. A boxed Int is stored as Serializable. A null value adds no key at all.
            when (value) {
                null -> Unit
                is String -> extras.putString(key, value)
                is Parcelable -> extras.putParcelable(key, value)
                is Serializable -> extras.putSerializable(key, value)
                else -> extras.putString(key, value.toString())
            }
        }

        fun param(key: String, value: Any?): Route = putExtra(key, value)

        fun navigate(context: Context? = null) {
            val config = config ?: throw IllegalStateException("ServiceRouter.init was not called")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${config.internalName}://$path")).putExtras(extras)
            // Without an activity, the start goes through the config's context, which needs a new
            // task to launch an activity.
            if (context == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                (context ?: config.context).startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no activity handles the URI, the failure goes to the configured handler
                // instead of crashing.
                config.errorHandler(e)
            }
        }

        fun open(context: Context? = null) = navigate(context)
    }
}
