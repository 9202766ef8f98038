/*
 * Kotlin two-argument error callback for CountryListViewModel that takes a code and a message,
 * hands the message on for a toast and returns Unit.
 */
package com.belbetor.commonui.country.fragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class CountryListErrorHandler implements Function2 {
   public final CountryListViewModel viewModel;

   public CountryListErrorHandler(CountryListViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object code, Object message) {
      ((Number)code).intValue();
      String errorMessage = (String)message;
      CountryListViewModel model = this.viewModel;
      // Shows the error as a toast from the view model's scope.
      BuildersKt.d(ViewModelKt.getViewModelScope(model), null, null,
            new CountryListViewModel$sendToastError$1(model, errorMessage, null), 3);
      return Unit.INSTANCE;
   }
}
