/*
 * Emits one string per subscription: itemRef.element when valueLoaded is true, otherwise an empty
 * string, for every switchValue.
 */
package app.upload.rx

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import kotlin.jvm.internal.Ref

class ConditionalEmitter(
    val valueLoaded: Boolean?,
    val itemRef: Ref.ObjectRef<String>,
    val switchValue: Int
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        when (switchValue) {
            0 -> {
                // valueLoaded!! throws NullPointerException when it is null, before anything is
                // emitted.
                emitter.onNext(if (valueLoaded!!) itemRef.element else "")
            }
            else -> {
                emitter.onNext(if (valueLoaded!!) itemRef.element else "")
            }
        }
    }
}
