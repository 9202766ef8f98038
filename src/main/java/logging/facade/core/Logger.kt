package logging.facade.core

import timber.log.Timber

/**
 * The app's logging front: each call goes to the planted Timber trees.
 */
object Logger {
    @JvmStatic
    fun e(t: Throwable, message: String) {
        Timber.e(t, message)
    }
}
