/*
 * Carries app events over one process-wide relay with no replay, so a subscriber only sees events
 * posted after it subscribes. post(obj) sends raw objects, matched by class in toObservable(clzz);
 * post(code, o) and postSticky wrap the payload in BusMessage, matched by code and payload type.
 * postSticky also stores the payload per code, and toObservableSticky replays that stored value to
 * each new subscriber. The code-based streams switch delivery to the Android main thread.
 */
package com.qu.core.utils

import com.jakewharton.rxrelay.PublishRelay
import java.util.concurrent.ConcurrentHashMap
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 基于RxBus包装的消息传递
 * 注册 RxBus.toObservable()
 * 发送 RxBus.post()
 */
object RxBus {
    /**
     * A PublishRelay never terminates, so one subscriber's error cannot end the bus for the
     * others.
     */
    private val mBus = PublishRelay.create<Any>()
    /**
     * Holds the last payload passed to postSticky for each code; a later postSticky with the same
     * code overwrites it.
     */
    private val mStickyMap: ConcurrentHashMap<Int, Any>

    init {
        mStickyMap = ConcurrentHashMap()
    }

    /**
     * Pairs a payload with one of the codes below; only the code-based streams unwrap it.
     */
    class BusMessage(var code: Int, var o: Any)

    /**
     * return the relay of rxbus
     *
     * @param clzz type of Event
     * @return return the relay of rxbus
     */
    fun <T> toObservable(clzz: Class<T>): Observable<T> {
        /**
         * There is no observeOn here, so events arrive on whichever thread posted them.
         */
        return mBus.ofType(clzz)
    }

    /**
     * A message passes when its payload is an eventType instance and its code is one of codes;
     * e.g. codes 10003 and 10004 accept a message with code 10004 but not 10005, and an empty
     * codes list accepts nothing.
     */
    fun <T> toObservable(eventType: Class<T>, vararg codes: Int): Observable<T> {
        return mBus.ofType(BusMessage::class.java)
            .filter { rxBusMessage ->
                if (eventType.isInstance(rxBusMessage.o))
                    codes.filter {
                        it == rxBusMessage.code
                    }.any()
                else
                    false
            }
            .map { busMessage -> busMessage.o }
            .cast(eventType).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * There is no payload type check; the whole BusMessage is emitted so the subscriber can branch
     * on its code.
     */
    fun toObservableWithCode(vararg codes: Int): Observable<BusMessage> {
        return mBus.ofType(BusMessage::class.java)
            .filter { rxBusMessage ->
                codes.filter {
                    it == rxBusMessage.code
                }.any()
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * This is the single-code form of the filter above.
     */
    fun <T> toObservable(eventType: Class<T>, code: Int): Observable<T> {
        return mBus.ofType(BusMessage::class.java)
            .filter { rxBusMessage ->
                eventType.isInstance(rxBusMessage.o) && code == rxBusMessage.code
            }
            .map { busMessage -> busMessage.o }
            .cast(eventType).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * return the sticky relay of rxbus
     *
     * @param eventType type of event
     * @param code      code of event
     * @param <T>       Observable's type
     * @return specify sticky relay with event type and code
     */
    fun <T> toObservableSticky(eventType: Class<T>, code: Int): Observable<T> {
        // Uses the same lock as the write in postSticky.
        synchronized(mStickyMap) {
            val observable: Observable<T> = toObservable(eventType, code)
            // The store is keyed by code alone, so the stored value must be an eventType instance
            // or the cast below fails.
            val event = mStickyMap[code]
            if (event != null) {
                // The extra source emits the stored value once, on the subscribing thread rather
                // than the main thread, and never completes.
                return observable.mergeWith(Observable.create {
                    it?.onNext(eventType.cast(event))
                })
            } else {
                return observable
            }
        }
    }

    /**
     * 发布消息
     *
     * @param obj Object
     */
    fun post(obj: Any) {
        mBus.call(obj)
    }

    /**
     * The payload is stored before it is emitted, so current subscribers get the live message and
     * later sticky subscribers get the stored copy.
     */
    fun postSticky(code: Int, o: Any) {
        synchronized(mStickyMap) {
            mStickyMap.put(code, o)
        }
        mBus.call(BusMessage(code, o))
    }

    /**
     * Not stored, so only current subscribers receive it.
     */
    fun post(code: Int, o: Any) {
        mBus.call(BusMessage(code, o))
    }

    /**
     * 是否存在订阅者
     *
     * @return true/false
     */
    fun hasObservers(): Boolean {
        return mBus.hasObservers()
    }

    /**
     * Codes shared by posters and subscribers; two events given the same value would reach each
     * other's streams.
     */
    const val LOGIN_SUCCESS = 10000
    const val PLAYLET_CSJ_INIT = 10001
    const val UIMODEL_CHANGE = 10002
    const val PLAYLET_COLLECT_CHANGE = 10003
    const val PLAYLET_LIKE_CHANGE = 10004
    const val PLAYLET_DELETE_COLLECT = 10005
    const val CHANGE_TOKEN = 10006
    const val LOGIN_OUT = 10007
    const val WEAL_DRAW = 10008
    const val SOCKET_MESSAGE = 10009
    const val IS_TEENAGER = 10010
    const val BING_PHONE = 10011
    const val BING_PHONE_SUCCESS = 10012
    const val CHANGE_ALI_PAYINFO = 10013
    const val KS_PLAY_START_OR_PAUSED = 10014
    const val KS_PLAY_COMPLETED = 10015
}
