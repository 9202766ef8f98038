/*
 * Loads the user's favorites as a set of numbered callbacks on one repository, with type choosing
 * what a call does. Type 0 starts the load from the session: when fully signed in, it fetches
 * favorites remotely and maps them through MappingFunction and ResultMapper; otherwise it reads
 * them from local storage. Most other types are the success or error handlers that those
 * subscriptions build. A success handler pushes Result.Success with the list into
 * repository.processor, and an error handler pushes Result.Failure with the error message. Types
 * 3, 4, 14 and the default branch start a remote fetch without checking the session.
 */
package app.rx

import app.consumers.FunctionConsumer
import app.consumers.MappingFunction
import app.consumers.ResultMapper
import com.velrivex.poloniex.data.future.FutureRepositoryImpl
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * p1 has to match the type: a Session for 0, a List for success handlers, and a Throwable for
 * error handlers. Anything else throws ClassCastException.
 */
class FutureRepositoryCallback(val repository: FutureRepositoryImpl, val type: Int) :
    (Any?)->Any {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                val compositeDisposable = repository.disposables
                if ((p1 as Session).isFullySignedIn()) {
                    // Clearing first cancels any favorites subscription still held in the
                    // repository's disposables, so an older response cannot push into processor
                    // after the new load has started.
                    compositeDisposable.clear()
                    repository.remoteService.fetchFavorites().map(MappingFunction(10, ResultMapper(20)))
                        .subscribe(
                            FunctionConsumer(25, FutureRepositoryCallback(repository, 15)),
                            FunctionConsumer(26, FutureRepositoryCallback(repository, 16))
                        )
                        .let { compositeDisposable.add(it) }
                } else {
                    // Local results are observed on the Android main thread, while the remote path
                    // leaves threading to the service.
                    repository.localService.getFavorites()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            FunctionConsumer(27, FutureRepositoryCallback(repository, 17)),
                            FunctionConsumer(29, FutureRepositoryCallback(repository, 18))
                        )
                        .let { compositeDisposable.add(it) }
                }
            }

            1 -> {
                val list = p1 as List<*>
                repository.processor.onNext(Result.Success(list))
            }

            2 -> {
                val it = p1 as Throwable
                // For a Throwable with no message, toString on the null message yields the text
                // "null", so the Failure message is never null.
                repository.processor.onNext(Result.Failure(message = it.message.toString()))
            }

            3 -> {
                // Handlers 8 and 9 take this result. This subscription is not added to
                // disposables, so clear in type 0 does not cancel it. The same holds for types 4
                // and 14 and the default branch.
                repository.remoteService.fetchFavorites().map(MappingFunction(7, ResultMapper(17)))
                    .subscribe(
                        FunctionConsumer(18, FutureRepositoryCallback(repository, 8)),
                        FunctionConsumer(19, FutureRepositoryCallback(repository, 9))
                    )
            }

            4 -> {
                // Handlers 5 and 7 take the success and error results of this fetch.
                repository.remoteService.fetchFavorites().map(MappingFunction(6, ResultMapper(16)))
                    .subscribe(
                        FunctionConsumer(16, FutureRepositoryCallback(repository, 5)),
                        FunctionConsumer(17, FutureRepositoryCallback(repository, 7))
                    )
            }
            5 -> {
                val list = p1 as List<*>
                repository.processor.onNext(Result.Success(list))
            }

            6 -> {
                val it = p1 as List<*>
                // Writes the list to local storage, with SaveLogAction(0) subscribed to the
                // completion. Nothing is pushed into processor here.
                repository.localService.replaceFavorites(it)
                    .subscribe(SaveLogAction(0))
            }

            7 -> {
                val it = p1 as Throwable
                repository.processor.onNext(Result.Failure(message = it.message.toString()))
            }

            8 -> {
                val list = p1 as List<*>
                repository.processor.onNext(Result.Success(list))
            }

            9 -> {
                val it = p1 as Throwable
                repository.processor.onNext(Result.Failure(message = it.message.toString()))
            }

            10 -> {
                val it = p1 as List<*>
                repository.processor.onNext(Result.Success(it))
            }

            11 -> {
                val it = p1 as Throwable
                repository.processor.onNext(Result.Failure(message = it.message.toString()))
            }

            12 -> {
                val it = p1 as List<*>
                repository.processor.onNext(Result.Success(it))
            }

            13 -> {
                val it = p1 as Throwable
                repository.processor.onNext(Result.Failure(message = it.message.toString()))
            }

            14 -> {
                // Handlers 10 and 11 take the success and error results of this fetch.
                repository.remoteService.fetchFavorites().map(MappingFunction(8, ResultMapper(18)))
                    .subscribe(
                        FunctionConsumer(21, FutureRepositoryCallback(repository, 10)),
                        FunctionConsumer(22, FutureRepositoryCallback(repository, 11))
                    )
            }

            15 -> {
                val it = p1 as List<*>
                repository.processor.onNext(Result.Success(it))
            }

            16 -> {
                val it = p1 as Throwable
                repository.processor.onNext(Result.Failure(message = it.message.toString()))
            }

            17 -> {
                val list = p1 as List<*>
                repository.processor.onNext(Result.Success(list))
            }

            18 -> {
                val it = p1 as Throwable
                repository.processor.onNext(Result.Failure(message = it.message.toString()))
            }

            else -> {
                // Any type not listed above lands here, such as 19 or a negative value, and starts
                // a remote fetch whose results go to handlers 12 and 13.
                repository.remoteService.fetchFavorites().map(MappingFunction(9, ResultMapper(19)))
                    .subscribe(
                        FunctionConsumer(23, FutureRepositoryCallback(repository, 12)),
                        FunctionConsumer(24, FutureRepositoryCallback(repository, 13))
                    )
            }

        }
        // Every branch returns Unit, since results reach callers only through processor.
        return Unit
    }

}
