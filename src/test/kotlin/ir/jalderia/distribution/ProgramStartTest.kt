package ir.jalderia.distribution

import android.graphics.Bitmap
import android.graphics.Canvas
import ir.jalderia.tncFramework.HApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as Android does: Robolectric creates App from the manifest and runs its onCreate, then the
 * manifest's launcher activity is launched and what its screen shows is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {
    @Test
    fun programStartsFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, HApplication.getInstance())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: return
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch)
            .setup().get()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
