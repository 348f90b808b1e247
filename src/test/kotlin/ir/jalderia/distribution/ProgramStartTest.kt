package ir.jalderia.distribution

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import ir.jalderia.tncFramework.HApplication
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as Android does: Robolectric creates App from the manifest and runs its onCreate, the
 * manifest's launcher activity leads to the login screen, whose connection settings are pointed at the stand-in
 * company server started here; what the login screen then shows is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStartTest {
    @Test
    fun programStartsFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, HApplication.getInstance())

        val driver = AppDriver()
        try {
            driver.chooseBackupFolder()
            val login = driver.start()
            driver.connect(login)
            save(login.window.decorView, File("target/start.png"))
        } finally {
            driver.stop()
        }
    }

    private fun save(root: View, file: File) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
