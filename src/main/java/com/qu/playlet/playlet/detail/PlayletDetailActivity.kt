/*
 * Screen for one playlet's detail; it inflates its view binding and does nothing more once the
 * view is created.
 */
package com.qu.playlet.playlet.detail

import android.os.Bundle
import com.qu.core.base.BaseActivity
import com.qu.playlet.databinding.ActivityPlayletDetailBinding

class PlayletDetailActivity :BaseActivity<ActivityPlayletDetailBinding>() {
    override fun onViewCreated(savedInstanceState: Bundle?) {
    }

    override fun onCreateView(): ActivityPlayletDetailBinding {
       return ActivityPlayletDetailBinding.inflate(layoutInflater)
    }
}
