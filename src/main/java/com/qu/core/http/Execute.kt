package com.qu.core.http

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one request. The block turns the reply's envelope into Success or Failure itself; anything
 * it throws (no network, a non-2xx status, a body that does not parse) becomes Failure too, so
 * callers only ever see a Result. Cancellation is passed on.
 */
suspend fun <T> execute(block: suspend () -> Result<T>): Result<T> {
    return try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
