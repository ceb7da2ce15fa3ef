/*
 * Records a track picked in the formal settings dialog and redraws the background music section.
 * The holder is a one-element array shared with the dialog, so slot 0 carries the pending choice.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout
import com.lorrotro.hitrise.cloud.CloudBackgroundMusic

internal class FormalBackgroundMusicSelected(
    private val selectedBackgroundMusicHolder: Array<String>,
    private val activity: MainActivity,
    private val backgroundMusicContainer: LinearLayout,
) : (CloudBackgroundMusic) -> Unit {
    override fun invoke(track: CloudBackgroundMusic) {
        selectedBackgroundMusicHolder[0] = track.id
        // The id is stored before the redraw so the section renders with the new track marked.
        activity.showFormalSettingsDialogRerenderBackgroundMusic(
            sectionContainer = backgroundMusicContainer,
            selectedBackgroundMusicHolder = selectedBackgroundMusicHolder,
        )
    }
}
