package com.velrivex.poloniex.apikumex;

import com.velrivex.poloniex.apikumex.exception.ApiException;
import com.velrivex.poloniex.apikumex.exception.ExceptionFactory;
import com.velrivex.poloniex.domain.model.Response;
import com.velrivex.poloniex.domain.model.VoidEntity;

import io.reactivex.Observable;
import kotlin.Unit;
import timber.log.Timber;

/**
 * The futures API's steps of SchedulingTransformer mode 4 that kotlin.time.a_2 runs, chosen by kind: 24 unwraps a
 * Response, 25 resumes a failure as the futures ApiException, any other kind logs the failure.
 */
public final class FuturesApiSteps {

    private FuturesApiSteps() {
    }

    public static Object step(int kind, Object input) {
        switch (kind) {
            case 24: {
                Response<?> response = (Response<?>) input;
                if (!response.isSuccess()) {
                    throw new ExceptionFactory.ServerException(response.getCode(), response.getResponseMessage());
                }
                // RxJava 2 map rejects null, so a response without data gives a VoidEntity.
                Object data = response.getData();
                return data != null ? data : new VoidEntity(response.getCode(), response.getMessage());
            }
            case 25: {
                Throwable throwable = (Throwable) input;
                if (throwable instanceof ExceptionFactory.ServerException) {
                    ExceptionFactory.ServerException e = (ExceptionFactory.ServerException) throwable;
                    return Observable.error(new ApiException(throwable, e.getCode(), e.getMsg()));
                }
                // Other failures keep the codes the spot API gives them (network, parsing, HTTP, unknown).
                com.velrivex.poloniex.apipolo.exception.ApiException mapped =
                        com.velrivex.poloniex.apipolo.exception.ExceptionFactory.toApiException(throwable);
                return Observable.error(new ApiException(throwable, mapped.getErrorCode(), mapped.getErrorMsg()));
            }
            default:
                Timber.d(String.valueOf(input));
                return Unit.INSTANCE;
        }
    }
}
