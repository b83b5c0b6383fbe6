/*
 * Opens a screen that only sets its title-bar text and closes itself from the title bar's back
 * action. startActivity launches it from any Activity without extras.
 */
package com.qu.playlet.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.qu.core.base.BaseActivity
import com.qu.playlet.databinding.ActivityMyShareBinding

class MyShareActivity :BaseActivity<ActivityMyShareBinding>(){
    override fun onCreateView(): ActivityMyShareBinding {
        return ActivityMyShareBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("邀请好友") { finish() }
    }

    companion object{
        fun startActivity(activity: Activity){
            activity.startActivity(Intent(activity,MyShareActivity::class.java))

        }
    }
}
