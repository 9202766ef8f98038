/*
 * Uses checkType to choose between setting a shared Ref.BooleanRef and testing it, so separate
 * callbacks can work on one flag.
 */
package app.remoteconfig

import com.velrivex.poloniex.domain.model.RemoteConfigBean
import com.velrivex.poloniex.domain.model.Response
import kotlin.jvm.internal.Ref

class AutoBorrowFlagFunction(
    val support: Ref.BooleanRef,
    val checkType: Int,
) : (Any?) -> Any {
    override fun invoke(it: Any?): Any {
        return when (checkType) {
            0 -> {
                (it as Response<RemoteConfigBean?>).let {
                    // Stores false when data is null or the check returns anything but true. This
                    // branch yields Unit.
                    support.element = it.data?.isSupportWithdrawalAutoBorrow() == true
                }
            }
            else -> {
                // Returns false only for the first null that arrives while the flag is false. That
                // first null also sets the flag, so any later null returns true.
                if (!support.element && it == null) {
                    support.element = true
                    false
                } else {
                    true
                }
            }

        }
    }
}
