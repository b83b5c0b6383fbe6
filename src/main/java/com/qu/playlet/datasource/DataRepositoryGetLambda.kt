/*
 * A function object whose every call builds and returns a new DataRepository instance.
 */
package com.qu.playlet.datasource

internal object DataRepositoryGetLambda: ()-> DataRepository{
    override fun invoke(): DataRepository {
        return DataRepository()
    }

}
