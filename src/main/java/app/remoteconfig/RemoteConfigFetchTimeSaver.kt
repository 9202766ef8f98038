/*
 * A CompletableSource that writes the current time in epoch milliseconds to the preference store
 * and then completes.
 */
package app.remoteconfig

import com.velrivex.poloniex.data.remoteConfig.DataRemoteConfigRepository
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import java.util.Date

class RemoteConfigFetchTimeSaver(val repository: DataRemoteConfigRepository) :
    CompletableSource {
    override fun subscribe(it: CompletableObserver) {
        it.also {
            repository.preferenceStore.putLong(Date().time)
            // Completion is signalled synchronously, right after the write call returns, and
            // onError is never called.
            it.onComplete()
        }
    }
}
