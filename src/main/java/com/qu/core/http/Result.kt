package com.qu.core.http

/**
 * State of one request as the view models hand it to the screens. NOTHING is the value before any
 * request, Loading while one runs, then Success with the payload or Failure with the cause.
 * The class is abstract rather than sealed: screens list only the states they react to.
 */
abstract class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Failure(val exception: Exception) : Result<Nothing>()

    object Error : Result<Nothing>()

    object Loading : Result<Nothing>()

    object NOTHING : Result<Nothing>()
}
