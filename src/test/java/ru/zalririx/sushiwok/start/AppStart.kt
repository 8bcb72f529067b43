package ru.zalririx.sushiwok.start

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.zalririx.sushiwok.AppUser

/**
 * The program's start, not a test (scripts/start.sh runs it; its name matches none of the test
 * run's patterns): the stand-in backend, then the app under Robolectric from the manifest's
 * Application and the launcher MainActivity, with the main looper running until the screen
 * settles. The texts of each screen it reaches are printed and a screenshot is saved in
 * app/target/start/. With -Dstart.country and -Dstart.city it taps that country and city on the
 * city choice, as a user would, and shows the screen that follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val user = AppUser.start()
        show(user, "1-start")
        val country = System.getProperty("start.country")?.takeIf { it.isNotBlank() }
        val city = System.getProperty("start.city")?.takeIf { it.isNotBlank() }
        if (country != null && user.tap(country)) {
            user.settle()
            show(user, "2-cities")
        }
        if (city != null && user.tap(city)) {
            user.settle()
            show(user, "3-after-city")
        }
    }

    private fun show(user: AppUser, name: String) {
        println("start: ---- screen $name ----")
        user.texts().forEach { println("start: | $it") }
        val dir = File("target/start").apply { mkdirs() }
        val root = user.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screenshot ${File(dir, "$name.png").absolutePath}")
    }
}
