package com.qu.playlet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.qu.playlet.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): brings up the backend replacement, launches the manifest's launcher activity
 * with the manifest's Application, taps what a first-time user taps and saves a PNG of each screen
 * it reaches into target/. Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : AppTestSupport() {

    @Test
    fun start() {
        val splash = launch().get() as SplashActivity
        runFor(2000)
        shot(splash.window.decorView, "SplashActivity")
        val agreement = dialog(splash, "AGREEMENT_DIALOG")!!
        shot(agreement.dialog!!.window!!.decorView, "SplashActivity-AgreementDialog")
        agreement.dialog!!.findViewById<View>(R.id.agreement_agree)!!.performClick()
        waitFor("the splash to open the main screen") { shadowOf(splash).peekNextStartedActivity() != null }
        val main = follow(splash, MainActivity::class.java).get()
        runFor(4000)
        shot(main.window.decorView, "MainActivity")
    }

    private fun shot(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: $name -> ${file.absolutePath}")
    }
}
