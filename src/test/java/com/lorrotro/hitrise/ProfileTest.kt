/*
 * Exercises the Edit Profile dialog from an activated home screen. Each test fills the dialog's
 * first text field and presses its positive button, then checks the home screen and the profile
 * the server stored for the device's serial. A blank nickname is refused by the server, and the
 * dialog stays open with that message. A picked image is fed back through Robolectric's recorded
 * activity result and must show in the dialog and then on home.
 */
package com.lorrotro.hitrise

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest : HomeTest() {
    @Before
    fun openEditProfile() {
        activity.screen().tap("Edit Profile")
    }

    /**
     * Returns the dialog so the caller can wait on isShowing, which stays true when the server
     * refuses the nickname.
     */
    private fun save(nickname: String): AlertDialog {
        val dialog = latestDialog() as AlertDialog
        firstEditText(dialog.view())!!.setText(nickname)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return dialog
    }

    @Test
    fun aSavedProfileShowsOnHomeAndReachesTheCloud() {
        latestDialog().view().tap("Avatar color 3")
        val dialog = save("Ali")
        waitUntil { !dialog.isShowing }
        assertTrue(activity.screen().texts().contains("Nickname: Ali"))
        val serial = stub.devices.values.single().serial
        assertEquals("Ali", stub.profiles.getValue(serial).getString("nickname"))
        // This ties the third swatch, labelled Avatar color 3, to the stored value #E65A4F.
        assertEquals("#E65A4F", stub.profiles.getValue(serial).getString("avatarColor"))

        activity.screen().tap("Edit Profile")
        waitUntil { !save("Bo").isShowing }
        assertTrue(activity.screen().texts().contains("Nickname: Bo"))
    }

    @Test
    fun aBlankNicknameKeepsTheDialogOpenWithTheServersMessage() {
        val dialog = save("  ")
        waitUntil { dialog.view().texts().contains("The nickname must not be blank.") }
        assertTrue(dialog.isShowing)
        // The home line still ends empty, because the refused nickname is not applied.
        assertTrue(activity.screen().texts().contains("Nickname: "))
    }

    @Test
    fun aPickedPictureReachesThePreview() {
        latestDialog().view().tap("Avatar")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picture = Uri.fromFile(java.io.File("src/main/res/drawable/palette_p03_linen_green.png").absoluteFile)
        // Hands the file back as the picker's RESULT_OK result for the intent that was just
        // started.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picture))
        assertTrue(showsPicture(latestDialog().view()))

        waitUntil { !save("Ali").isShowing }
        assertTrue(showsPicture(activity.screen()))
    }

    /**
     * Recurses through visible views and counts any ImageView that holds a drawable; a hidden
     * parent hides its whole subtree.
     */
    private fun showsPicture(view: View): Boolean = view.visibility == View.VISIBLE &&
        ((view is ImageView && view.drawable != null) ||
            (view is ViewGroup && (0 until view.childCount).any { showsPicture(view.getChildAt(it)) }))
}
