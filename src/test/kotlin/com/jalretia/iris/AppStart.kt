package com.jalretia.iris

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalretia.iris.activities.main.MainActivity
import com.jalretia.zextrasauth.screens.ZxAuthActivity
import java.io.File
import java.nio.file.Path
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.MailServer

/**
 * The start command (README): the stand-in server with the sample accounts, then the app from its launcher, as a user
 * starts it. What the first screen shows is written to app/target/app-start/ (its visible texts, and a PNG when
 * Robolectric's native graphics run here). Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = MailServer(0, Path.of("../stubs/server/accounts.txt")).start()
        val out = File("target/app-start").apply { mkdirs() }
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val app = RuntimeEnvironment.getApplication()
            var intent = shadowOf(app).nextStartedActivity
            for (i in 0 until 50) {
                if (intent != null) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(100)
                intent = shadowOf(app).nextStartedActivity
            }
            val screen = Robolectric.buildActivity(ZxAuthActivity::class.java, intent).setup().get().window.decorView
            val texts = mutableListOf<String>()
            fun collect(view: View) {
                if (view.isShown && view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
            }
            collect(screen)
            File(out, "screen.txt").writeText("Server: ${server.url()}\n" + texts.joinToString("\n") + "\n")
            runCatching {
                val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                screen.draw(Canvas(bitmap))
                File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println(File(out, "screen.txt").readText())
        } finally {
            server.stop()
        }
    }
}
