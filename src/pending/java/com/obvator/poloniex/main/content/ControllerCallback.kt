/*
 * Gives the content list controller lazy access to its parts, chosen by flag. Flag 0 returns the
 * view model factory and flag 1 returns a new tag adapter. Flag 2 calls z on a router, and any
 * other flag opens the filter dialog.
 */
package com.obvator.poloniex.main.content

class ControllerCallback(
        private val controller: ContentListContainerController,
        private val flag: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (flag) {
            0 -> controller.viewModelFactory
            1 -> controller.TagAdapter()
            // Flag 2 and any other flag act instead of building something, so they return Unit.
            2 -> {
                // Prefer the host router when one is set, else the controller's own router
                (controller.hostRouter ?: controller.router).z()
                Unit
            }
            else -> {
                // A null tag list opens the dialog with no items. Saving in it calls
                // ObserverCallback with flag 2, which takes that callback's price snapshot branch.
                controller.viewModel.tagsEvent.value.let {
                    ContentFilterDialog(controller.context, it ?: listOf(),
                            ObserverCallback(controller, 2)).show()
                }
                Unit
            }
        }
    }
}
