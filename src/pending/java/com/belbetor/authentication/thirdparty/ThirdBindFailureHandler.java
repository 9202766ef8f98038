/*
 * Kotlin two-argument failure callback for ThirdBindViewModel that takes an error code and a
 * message, ends the pending request, passes a text to Timber.a.a and shows the error message. The
 * two branches differ only in the word bind or login inside that text.
 */
package com.belbetor.authentication.thirdparty;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class ThirdBindFailureHandler implements Function2 {
   // 0 handles bind failures, any other value login failures.
   public final int actionId;
   public final ThirdBindViewModel viewModel;

   public ThirdBindFailureHandler(ThirdBindViewModel viewModel, int actionId) {
      this.actionId = actionId;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object code, Object message) {
      int action = this.actionId;
      Unit result;
      ThirdBindViewModel model;
      int errorCode;
      String errorMessage;
      String logMessage;
      switch(action) {
      case 0:
         // Casting and unboxing mean code must be a non-null Integer, or this throws; message must
         // be a String or null.
         errorCode = (Integer)code;
         errorMessage = (String)message;
         model = this.viewModel;
         ThirdBindViewModel.finishRequest(model);
         // For code 401 and message Expired, the text reads Fetching Third Party bind failed:
         // [401, Expired].
         logMessage = "Fetching Third Party bind failed: [" + errorCode + ", " + errorMessage + "]";
         Timber.a.a(logMessage);
         model.showErrorMessage(errorMessage);
         result = Unit.INSTANCE;
         return result;
      default:
         errorCode = (Integer)code;
         errorMessage = (String)message;
         model = this.viewModel;
         ThirdBindViewModel.finishRequest(model);
         logMessage = "Fetching Third Party login failed: [" + errorCode + ", " + errorMessage + "]";
         Timber.a.a(logMessage);
         model.showErrorMessage(errorMessage);
         result = Unit.INSTANCE;
         return result;
      }
   }
}
