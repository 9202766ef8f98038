package com.obvator.poloniex.main.earn

import android.text.Editable
import android.text.TextWatcher
import com.obvator.poloniex.databinding.SpotEarnProductControllerBinding

internal class SearchTextWatcher(private val fragment: SpotEarnProductFragment) : TextWatcher {
  /**
   * The filter is read from the search input rather than the editable argument, then the list is
   * rebuilt so each edit applies at once.
   */
  override fun afterTextChanged(editable: Editable?) {
    (fragment.viewModel as SpotEarnProductVM).also { vm ->
      vm.currentFilter =
        (fragment.binding as SpotEarnProductControllerBinding).search.viewInput.text?.toString()
      vm.buildProductList()
    }
  }

  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
