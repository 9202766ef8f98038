/*
 * Holds one process-wide provider, set by CommonLifecycleObserver on create.
 */
package com.belbetor.common.lifecycle

object CommonSingleton {

    lateinit var provider: BaseActivityLifecycleProvider
}
