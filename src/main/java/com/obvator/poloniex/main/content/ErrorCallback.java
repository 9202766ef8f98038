/*
 * Converts a failure into a call on a two-argument callback: variants 0 and 1 share identical
 * logic that reports a code plus message, while any other variant logs the error and reports false
 * plus its message.
 */
package com.obvator.poloniex.main.content;

import com.velrivex.poloniex.apipolo.exception.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class ErrorCallback implements Function1 {
  public final int variant;

  public final Function2 callback;

  public ErrorCallback(int variant, Function2 callback) {
    this.variant = variant;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object p1) {
    // p1 must be a Throwable or the cast fails; a null p1 with a non-null callback ends in an
    // exception before the callback runs.
    Throwable error = (Throwable) p1;
    switch (variant) {
      case 0: {
        Function2 callback = this.callback;
        if (callback != null) {
          if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            String errorMsg = apiException.getErrorMsg();
            // A null error message becomes an empty string, so the callback never sees a null
            // message.
            callback.invoke(apiException.getErrorCode(), errorMsg != null ? errorMsg : "");
          } else {
            String localizedMessage = error.getLocalizedMessage();
            // Errors that are not ApiException report the fixed code "-1" with their localized
            // message.
            callback.invoke("-1", localizedMessage != null ? localizedMessage : "");
          }
        }
        return Unit.INSTANCE;
      }
      case 1: {
        Function2 callback = this.callback;
        if (callback != null) {
          if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            String errorMsg = apiException.getErrorMsg();
            callback.invoke(apiException.getErrorCode(), errorMsg != null ? errorMsg : "");
          } else {
            String localizedMessage = error.getLocalizedMessage();
            callback.invoke("-1", localizedMessage != null ? localizedMessage : "");
          }
        }
        return Unit.INSTANCE;
      }
      default: {
        Timber.Forest.i(error);
        String message = error.getMessage();
        // No null check here, so callback must be non-null for this variant.
        callback.invoke(Boolean.FALSE, message == null ? "" : message);
        return Unit.INSTANCE;
      }
    }
  }
}
