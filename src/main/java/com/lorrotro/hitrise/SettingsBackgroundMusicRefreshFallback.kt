/*
 * Has the same body as SettingsBackgroundMusicRefresh. It overwrites slot 0 of the shared holder
 * with the activity's current background music id and redraws the settings dialog's background
 * music section.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout

internal class SettingsBackgroundMusicRefreshFallback(
    private val selectedBackgroundMusicHolder: Array<String>,
    private val activity: MainActivity,
    private val backgroundMusicContainer: LinearLayout,
) : () -> Unit {
    override fun invoke() {
        selectedBackgroundMusicHolder[0] = activity.selectedBackgroundMusicId
        activity.showSettingsDialogRerenderBackgroundMusic(
            sectionContainer = backgroundMusicContainer,
            selectedBackgroundMusicHolder = selectedBackgroundMusicHolder,
        )
    }
}
