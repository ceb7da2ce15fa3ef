/*
 * Resets slot 0 of the shared holder to the activity's current background music id, then redraws
 * the settings dialog's background music section.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout

internal class SettingsBackgroundMusicRefresh(
    private val selectedBackgroundMusicHolder: Array<String>,
    private val activity: MainActivity,
    private val backgroundMusicContainer: LinearLayout,
) : () -> Unit {
    override fun invoke() {
        // Unlike the formal dialog's refresh, this overwrites any pending pick every time.
        selectedBackgroundMusicHolder[0] = activity.selectedBackgroundMusicId
        activity.showSettingsDialogRerenderBackgroundMusic(
            sectionContainer = backgroundMusicContainer,
            selectedBackgroundMusicHolder = selectedBackgroundMusicHolder,
        )
    }
}
