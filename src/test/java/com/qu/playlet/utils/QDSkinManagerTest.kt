package com.qu.playlet.utils

import com.qu.core.utils.RxBus
import com.qu.playlet.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QDSkinManagerTest : AppTestSupport() {

    // The preference manager is a process-wide singleton: later tests start in the day skin again.
    @After
    fun backToDay() {
        QDPreferenceManager.getInstance(RuntimeEnvironment.getApplication()).skinIndex = 1
    }

    /** A skin change is kept on the device (the next start restores it) and posted as RxBus 10002,
     *  in the form the open screens listen for. */
    @Test
    fun changeSkinPersistsAndPostsTheEvent() {
        val app = RuntimeEnvironment.getApplication()
        val seen = mutableListOf<Int>()
        val sub = RxBus.toObservable(Integer::class.java, 10002).subscribe { seen.add(it.toInt()) }

        QDSkinManager.changeSkin(2)
        runFor(200)
        sub.unsubscribe()

        assertEquals(listOf(2), seen)
        assertEquals(2, QDPreferenceManager.getInstance(app).skinIndex)
        QDSkinManager.install(app)
        assertEquals(2, QDSkinManager.getCurrentSkin())
    }
}
