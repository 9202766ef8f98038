/*
 * No-argument callback whose invocation does nothing and returns Unit.
 */
package com.cylabex.kumex.trade

private object EmptyAction : () -> Unit {

    override fun invoke() {

    }

}
