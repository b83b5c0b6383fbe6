package com.qu.core.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import rx.Observable
import rx.subscriptions.Subscriptions

/**
 * Ties an rx stream to a lifecycle as LiveData does: `.compose(Live.bindLifecycle(this))` lets an
 * item through only while the owner is started (an activity that is finishing no longer counts),
 * and ends the stream when the owner is destroyed.
 *
 * An item that arrives while the owner is stopped is kept, the latest only, and delivered when the
 * owner starts again, so a screen under another still catches up with a state change (skin,
 * teenager mode, login). With [keepWhileStopped] false it is dropped instead: for events that only
 * the screen in front may act on (a dialog, a reward flow, a popup).
 */
object Live {

    fun <T> bindLifecycle(owner: LifecycleOwner, keepWhileStopped: Boolean = true): Observable.Transformer<T, T> {
        return Observable.Transformer<T, T> { source ->
            Observable.create { subscriber ->
                val main = Handler(Looper.getMainLooper())
                // The lifecycle is read and observed on the main thread only.
                fun onMain(block: () -> Unit) {
                    if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
                }
                var kept: Any? = NOTHING
                fun active() = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                    (owner as? Activity)?.isFinishing != true
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) subscriber.onCompleted()
                    else if (event == Lifecycle.Event.ON_START && kept !== NOTHING && active()) {
                        @Suppress("UNCHECKED_CAST") val item = kept as T
                        kept = NOTHING
                        subscriber.onNext(item)
                    }
                }
                val onItem = { item: T ->
                    if (active()) subscriber.onNext(item)
                    else if (keepWhileStopped && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) kept = item
                }
                subscriber.add(Subscriptions.create { onMain { owner.lifecycle.removeObserver(observer) } })
                onMain {
                    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        subscriber.onCompleted()
                    } else if (!subscriber.isUnsubscribed) {
                        owner.lifecycle.addObserver(observer)
                        subscriber.add(source.subscribe({ item -> onMain { onItem(item) } }, { e -> onMain { subscriber.onError(e) } }, { onMain { subscriber.onCompleted() } }))
                    }
                }
            }
        }
    }

    private val NOTHING = Any()
}
