/*
 * Writes the token from a completed Task into the device repository, and writes an empty token
 * when the task fails. Every update starts with subscribe(), and its result is dropped.
 */
package com.obvator.poloniex

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

class DeviceTokenListener(
    val app: PoloniexApplication
) : OnCompleteListener<String>, OnFailureListener {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            // A successful task with a null result updates nothing.
            task.result?.let {
                val deviceManager = app.deviceManager
                deviceManager.deviceRepository.updateDeviceToken(it).subscribe()
            }
        } else {
            Timber.d("getInstanceId failed: ${task.exception}")
            val deviceManager = app.deviceManager
            deviceManager.deviceRepository.updateDeviceToken("").subscribe()
        }
    }

    /**
     * This runs for a failed task when the listener is registered for failures. It logs the error
     * and writes an empty token, as the unsuccessful branch of onComplete does.
     */
    override fun onFailure(exception: Exception) {
        Timber.e(exception, "getInstanceId failed")
        val deviceManager = app.deviceManager
        deviceManager.deviceRepository.updateDeviceToken("").subscribe()
    }
}
