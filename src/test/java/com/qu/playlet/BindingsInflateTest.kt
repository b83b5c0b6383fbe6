package com.qu.playlet

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest : AppTestSupport() {

    /** The binding classes the build compiled in [pkg], found through the class loader. */
    private fun bindings(pkg: String): List<String> =
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith("Binding.class") && '$' !in it }
            .map { pkg + "." + it.removeSuffix(".class") }
            .distinct()

    /** Every binding inflates its layout through its own inflate method, in the app's theme; a
     *  FragmentActivity's inflater also places the fragment ActivityWealBinding's container names. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val inflater = controller.setup().get().layoutInflater
        val names = bindings("com.qu.playlet.databinding") + bindings("com.qu.core.databinding")
        assertTrue("found ${names.size} bindings", names.size >= 120)
        val failed = names.mapNotNull { name ->
            try {
                Class.forName(name).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: Throwable) {
                "$name: ${e.cause ?: e}"
            }
        }
        if (failed.isNotEmpty()) fail("${failed.size} bindings can't inflate:\n" + failed.joinToString("\n"))
    }
}
