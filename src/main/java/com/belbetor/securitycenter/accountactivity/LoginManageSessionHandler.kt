/*
 * One-argument callback: mode 0 handles a tapped ActiveSession on a LoginManageFragment, and any
 * other mode stores a SecurityItems value into a ref.
 */
package com.belbetor.securitycenter.accountactivity

import com.velrivex.poloniex.domain.model.ActiveSession
import com.velrivex.poloniex.domain.model.SecurityItems
import kotlin.jvm.internal.Ref

/** One-argument callback; [mode] selects what is done with [target]. */
class LoginManageSessionHandler(
  private val target: Any?,
  private val mode: Int,
) : (Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?) {
    when (mode) {
      0 -> {
        val fragment = target as LoginManageFragment
        val session = value as ActiveSession
        // A null currentDevice counts as another device and takes the verification path.
        if (session.currentDevice == true) {
          fragment.viewModel.deleteSession(session.sessionHash, null)
        } else {
          // Other devices need verification before their session is deleted
          fragment.pendingToken = session.sessionHash
          // pendingToken is set first so that LoginManageBizTypeHandler can pass it to
          // deleteSession when the DELETE_SESSION result arrives.
          fragment.viewModel.requestDeleteSessionVerification(session.sessionHash)
        }
      }
      else -> {
        (target as Ref.ObjectRef<SecurityItems?>).element = value as SecurityItems?
      }
    }
  }
}
