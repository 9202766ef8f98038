/*
 * Handles the result of the activity that binds an HTX account: on RESULT_OK with a code extra, it
 * stores code and state on the fragment's view model, then fetches the bind security items.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class HtxBindResultCallback(
  val fragment: WithdrawalHtxFragment
) : ActivityResultCallback<ActivityResult> {

  override fun onActivityResult(result: ActivityResult) {
    // 处理返回结果
    if (result.resultCode == Activity.RESULT_OK) {
      val code = result.data?.getStringExtra("result_htx_code")
      // A missing code extra leaves the view model untouched and nothing is fetched.
      if (code != null) {
        // 存储code
        fragment.viewModel.blockchain = code
        // 存储state
        fragment.viewModel.address = result.data?.getStringExtra("result_htx_state")
        // 获取绑定安全项
        fragment.viewModel.fetchBindSecurityItems()
      }
    }
  }
}
