/*
 * Covers the Settings and Training dialogs. Each test opens one from home, waits until both cloud
 * lists have loaded, acts on its rows and buttons, then reads the home texts. The chosen language,
 * palette, track and effect must show on home and survive a new launch. The counters must stop at
 * their bounds, and the negative button must discard edits. A refresh must pick up catalogue
 * changes, and a failed refresh must leave the loaded rows usable.
 */
package com.lorrotro.hitrise

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest : HomeTest() {
    /** Opens a dialog from home and waits for both cloud lists. */
    private fun open(button: String): AlertDialog {
        activity.screen().tap(button)
        val dialog = latestDialog() as AlertDialog
        // Dawn Run is a background track and Whistle a sound effect in the sample catalogue, so
        // seeing both means both fetches have finished.
        waitUntil { dialog.view().find("Dawn Run") != null && dialog.view().find("Whistle") != null }
        return dialog
    }

    private fun AlertDialog.press(which: Int) {
        getButton(which).performClick()
        // Waiting until the dialog is dismissed lets the work started by the button finish before
        // home is read.
        waitUntil { !isShowing }
    }

    private fun homeTexts() = activity.screen().texts()

    @Test
    fun chosenLanguagePaletteTrackAndEffectShowOnHomeAndAfterARestart() {
        val dialog = open("Settings")
        listOf("French", "Deep Blue Pink", "Dawn Run", "Whistle").forEach { dialog.view().tap(it) }
        dialog.press(AlertDialog.BUTTON_POSITIVE)

        val expected = listOf("Musique de fond: Dawn Run", "Effets sonores: Whistle", "Modifier le profil")
        assertTrue(homeTexts().toString(), homeTexts().containsAll(expected))
        val background = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).background
        // Picking Deep Blue Pink sets the root view's background to #020613.
        assertEquals(Color.parseColor("#020613"), (background as ColorDrawable).color)

        // A new activity shows only what was kept, so the same texts prove the choices persisted.
        activity = launch()
        assertTrue(homeTexts().containsAll(expected))
    }

    @Test
    fun workAndRestStayWithinTheirBoundsAndCancelDropsChanges() {
        val dialog = open("Training")
        // Expects each row to show its title, then the minus button, then the value, so the value
        // sits two texts after the title.
        fun value(title: String) = dialog.view().texts().let { it[it.indexOf(title) + 2] }
        // Extra taps past each end prove clamping: work stays between 1 and 10, and rest between 0
        // and 5. Rest moves in half steps, so three taps up from 0 give 1.5.
        repeat(3) { dialog.view().tap("−") }
        assertEquals("1", value("Work (min)"))
        repeat(10) { dialog.view().tap("+") }
        assertEquals("10", value("Work (min)"))
        // The second minus and plus buttons belong to the Rest row.
        repeat(3) { dialog.view().tap("−", 1) }
        assertEquals("0", value("Rest (min)"))
        repeat(3) { dialog.view().tap("+", 1) }
        assertEquals("1.5", value("Rest (min)"))
        repeat(8) { dialog.view().tap("+", 1) }
        assertEquals("5", value("Rest (min)"))
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(homeTexts().contains("Work (min): 10 · Rest (min): 5"))

        val again = open("Training")
        again.view().tap("−")
        again.view().tap("Dawn Run")
        // Cancel must drop both the counter change and the track picked in this dialog.
        again.press(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(homeTexts().containsAll(listOf("Work (min): 10 · Rest (min): 5", "Background music: ")))
    }

    @Test
    fun aRefreshShowsWhatTheCatalogueGained() {
        val dialog = open("Training")
        // The server rereads this file on every list request, so the added track appears on the
        // next fetch.
        testCatalogue.writeText(
            testCatalogue.readText().replace("\"backgroundMusic\": [", "\"backgroundMusic\": [{\"id\": \"bgm-night\", \"name\": \"Night Rounds\"},"),
        )
        dialog.view().tap("Refresh Cloud")
        waitUntil { dialog.view().find("Night Rounds") != null }
        dialog.view().tap("Night Rounds")
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(homeTexts().contains("Background music: Night Rounds"))
    }

    @Test
    fun aFailedFetchKeepsTheRowsAndTheDialogUsable() {
        val dialog = open("Settings")
        stub.stop()
        // Taps the second Refresh Cloud button while the server is down, so its fetch fails.
        dialog.view().tap("Refresh Cloud", 1)
        waitUntil { dialog.view().find("The cloud list could not be loaded.") != null }
        dialog.view().tap("Whistle")
        dialog.press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(homeTexts().contains("Sound effects: Whistle"))
    }
}
