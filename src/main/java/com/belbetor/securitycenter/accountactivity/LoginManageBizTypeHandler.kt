/*
 * Two-argument callback: mode 0 stores the second argument into a String ref, and any other mode
 * finishes deleting a session on a LoginManageFragment once verification returns an auth token.
 */
package com.belbetor.securitycenter.accountactivity

import com.velrivex.poloniex.domain.model.BizType
import kotlin.jvm.internal.Ref

/** Two-argument callback; [mode] selects what is done with [target]. */
class LoginManageBizTypeHandler(
  private val target: Any?,
  private val mode: Int,
) : (Any?, Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(first: Any?, second: Any?) {
    when (mode) {
      0 -> {
        (target as Ref.ObjectRef<String?>).element = second as String?
      }
      else -> {
        val fragment = target as LoginManageFragment
        val authToken = first as String
        val bizType = second as BizType
        // Other biz types are ignored, and pendingToken is kept.
        if (bizType == BizType.DELETE_SESSION) {
          fragment.viewModel.deleteSession(fragment.pendingToken, authToken)
          fragment.pendingToken = null
        }
      }
    }
  }
}
