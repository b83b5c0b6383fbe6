/*
 * Hosts the welfare screen: it finds the HomeWealFragment declared in its layout, calls showBack
 * on it and keeps a reference. While bound to this activity's lifecycle, it listens on RxBus under
 * WEAL_DRAW for UserReceiveGoldBody events, which WealWebActivity.JsInterface posts. It passes
 * each event to the fragment's registRewardVideo on the main thread. After a state restore it
 * looks the fragment up again and also calls onLoadData on it.
 */
package com.qu.playlet.weal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.qu.core.base.BaseActivity
import com.qu.core.utils.Live
import com.qu.core.utils.RxBus
import com.qu.playlet.databinding.ActivityWealBinding
import com.qu.playlet.weal.HomeWealFragment
import com.qu.playlet.weal.model.UserReceiveGoldBody

import rx.android.schedulers.AndroidSchedulers

class WealActivity : BaseActivity<ActivityWealBinding>() {
    /**
     * Null when no fragment is attached under R.id.fragment; both the bus handler and the restore
     * path go through it.
     */
    private var wealFragment: HomeWealFragment? = null

    override fun onCreateView(): ActivityWealBinding {
        return ActivityWealBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val fragment = supportFragmentManager.findFragmentById(com.qu.playlet.R.id.fragment) as HomeWealFragment?
        fragment?.showBack()
        wealFragment = fragment

        // The subscription is registered with addSubscription and wrapped by Live.bindLifecycle
        // with keepWhileStopped = false.
        RxBus.toObservable(UserReceiveGoldBody::class.java, RxBus.WEAL_DRAW)
            .observeOn(AndroidSchedulers.mainThread())
            .compose<UserReceiveGoldBody>(Live.bindLifecycle(this, keepWhileStopped = false))
            .subscribe { event ->
                event?.let{ wealFragment?.registRewardVideo(it) }
            }.also { addSubscription(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    //called after a savedInstanceState
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The fragment is fetched again because the restored instance is not the object held
        // before, and onLoadData is called only on this restore path.
        val fragment = supportFragmentManager.findFragmentById(com.qu.playlet.R.id.fragment) as HomeWealFragment?
        fragment?.showBack()
        fragment?.onLoadData()
        wealFragment = fragment
    }

    companion object {
        /**
         * Request code passed to startActivityForResult by startActivity below.
         */
        var requestResult = 100
        var KEY_ISREDRAIN = "isRedRain"

        /**
         * 跳转领福利
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, WealActivity::class.java)
            activity.startActivityForResult(intent, requestResult)
        }
    }
}
