package com.lorrotro.hitrise

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lorrotro.hitrise.cloud.CloudSyncService
import com.lorrotro.hitrise.stub.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The stub's catalogue: a copy of the sample that a test may change. */
val testCatalogue: File = File.createTempFile("catalogue", ".json").apply { deleteOnExit() }

/** Starts the stub on a fresh copy of the sample catalogue and points the app at it. */
fun startStub(): StubServer {
    File("stubs/catalogue.json").copyTo(testCatalogue, overwrite = true)
    return StubServer(testCatalogue).start().also {
        System.setProperty(CloudSyncService.BASE_URL_PROPERTY, it.baseUrl)
    }
}

fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** Starts the stub and brings the app to its home screen, activated, before each test. */
abstract class HomeTest {
    lateinit var stub: StubServer
    lateinit var activity: MainActivity

    @Before
    fun startAtHome() {
        stub = startStub()
        activity = launch()
        waitUntil { activity.screen().texts().contains("Ready to Train") }
    }

    @After
    fun stopStub() = stub.stop()
}

/** Runs the main looper until the condition holds, for the app's background calls. */
fun waitUntil(condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

fun MainActivity.screen(): View = window.decorView

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.view(): View = window!!.decorView

/** The texts of all shown views, in order. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown views with this text or content description, in order. */
fun View.findAll(label: String): List<View> = when {
    visibility != View.VISIBLE -> emptyList()
    (this is TextView && text.toString() == label) || contentDescription == label -> listOf(this)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findAll(label) }
    else -> emptyList()
}

fun View.find(label: String): View? = findAll(label).firstOrNull()

fun firstEditText(view: View): EditText? = view as? EditText
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstEditText(group.getChildAt(it)) } }

/** Taps the view with this label, the nth one where several have it. */
fun View.tap(label: String, nth: Int = 0) {
    (findAll(label).getOrNull(nth) ?: throw AssertionError("no \"$label\" in ${texts()}")).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
