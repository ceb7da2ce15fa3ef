/*
 * Redraws the background music section of the formal settings dialog. It first seeds the one-slot
 * selection holder from the activity's current track id when that slot is still blank.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout

internal class FormalBackgroundMusicRefresh(
    private val selectedBackgroundMusicHolder: Array<String>,
    private val activity: MainActivity,
    private val backgroundMusicContainer: LinearLayout,
) : () -> Unit {
    override fun invoke() {
        // A non-blank slot already holds a pending pick, so a refresh keeps it rather than
        // resetting it to the activity's id.
        if (selectedBackgroundMusicHolder[0].isBlank()) {
            selectedBackgroundMusicHolder[0] = activity.selectedBackgroundMusicId
        }
        activity.showFormalSettingsDialogRerenderBackgroundMusic(
            sectionContainer = backgroundMusicContainer,
            selectedBackgroundMusicHolder = selectedBackgroundMusicHolder,
        )
    }
}
