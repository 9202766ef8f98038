/*
 * Wraps a suspending block so callers can run it with invoke syntax.
 */
package ixrerex.core

private class SuspendBlockRunner(private val block: suspend () -> Unit) {

    suspend operator fun invoke() {
        block()
    }
}
