package com.qu.core.utils

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * Ties an rx stream to a lifecycle: `.compose(Live.bindLifecycle(this))` ends the stream when the
 * owner is destroyed, so a screen that is gone gets no more events.
 */
object Live {

    fun <T> bindLifecycle(owner: LifecycleOwner): Observable.Transformer<T, T> {
        return Observable.Transformer<T, T> { source -> source.takeUntil(destroyed(owner)) }
    }

    /**
     * Emits once when the owner reaches DESTROYED, or at once if it already has. The lifecycle
     * accepts observers only on the main thread, so other threads post the registration there.
     */
    private fun destroyed(owner: LifecycleOwner): Observable<Unit> {
        return Observable.create { subscriber ->
            val main = Handler(Looper.getMainLooper())
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && !subscriber.isUnsubscribed) {
                    subscriber.onNext(Unit)
                    subscriber.onCompleted()
                }
            }
            val register = Runnable {
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    subscriber.onNext(Unit)
                    subscriber.onCompleted()
                } else if (!subscriber.isUnsubscribed) {
                    owner.lifecycle.addObserver(observer)
                }
            }
            subscriber.add(Subscriptions.create {
                val remove = Runnable { owner.lifecycle.removeObserver(observer) }
                if (Looper.myLooper() == Looper.getMainLooper()) remove.run() else main.post(remove)
            })
            if (Looper.myLooper() == Looper.getMainLooper()) register.run() else main.post(register)
        }
    }
}
