/*
 * Adapts one two-argument function to three behaviours chosen by kind: 0 starts an HTX bind with
 * the token, 1 clears whiteListOnly in the view model state, and any other kind forwards an Int
 * code and a nullable message as strings.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.update

class HtxActionFunction(
  val target: Any?,
  val kind: Int
) : Function2<Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?): Any {
      when (kind) {
          0 -> {
              val fragment = (target as WithdrawalHtxFragment)
              val authToken = p1 as String
              // BizType values other than THIRD_BIND do nothing but still return Unit.
              when (p2 as BizType) {
                  BizType.THIRD_BIND -> {
                      fragment.viewModel.htxBind(authToken)
                  }
                  else -> {}
              }

              return Unit
          }
          1 -> {
              // The cast throws ClassCastException if p1 is not an Int.
              p1 as Int
              (target as WithdrawalHtxViewModel).mutableState.update {
                  it.copy(whiteListOnly = false)
              }
              return Unit
          }
          else -> {
              // 以字符串形式转发 code 和 message
              (target as ((String, String) -> Unit)?)?.invoke((p1 as Int).toString(), (p2 as String?) ?: "")
              return Unit
          }
      }
  }

}
