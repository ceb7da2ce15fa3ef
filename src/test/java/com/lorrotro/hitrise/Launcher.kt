package com.lorrotro.hitrise

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (README), not part of the test run: starts the stub with the sample catalogue,
 * points the app at it, launches MainActivity, waits for activation, then plays the steps given in
 * the system property hitrise.steps ("tap:<text>" or "type:<text>", separated by ";"), printing the
 * screen's texts after each and saving the last screen as target/hitrise-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Launcher {
    @Test
    fun start() {
        val stub = startStub()
        val activity = launch()
        waitUntil { stub.devices.isNotEmpty() && activity.screen().texts().isNotEmpty() }
        var shown = show(activity, "start")
        System.getProperty("hitrise.steps").orEmpty().split(";").filter { it.isNotBlank() }.forEach { step ->
            val (verb, argument) = step.trim().split(":", limit = 2)
            when (verb) {
                "tap" -> shown.tap(argument)
                else -> firstEditText(shown)!!.setText(argument)
            }
            Thread.sleep(300)
            shown = show(activity, step.trim())
        }
        val bitmap = Bitmap.createBitmap(shown.width, shown.height, Bitmap.Config.ARGB_8888)
        shown.draw(Canvas(bitmap))
        File("target/hitrise-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/hitrise-screen.png")
        stub.stop()
    }

    /** Prints and returns what is on top: the open dialog, else the activity's screen. */
    private fun show(activity: MainActivity, step: String): View {
        waitUntil { true }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val view = dialog?.view() ?: activity.screen()
        println("== $step\n" + view.texts().joinToString("\n"))
        return view
    }
}
