/*
 * Supplies a value lazily from the controller. caseId 0 returns its viewModelFactory. Any other
 * caseId reads navigator.status, discards both the value and any exception thrown, and returns
 * Unit.
 */
package app.ralvovo.ui

import com.obvator.poloniex.main.common.CommonController

class LazyFactoryProvider(
    val controller: CommonController,
    val caseId: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (caseId){
            0 -> {
                return controller.viewModelFactory
            }
            else -> {
                runCatching {
                    controller.navigator.status
                }
                return Unit
            }
        }
    }
}
