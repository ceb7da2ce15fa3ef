/*
 * Records a sound effect picked in the settings dialog and redraws that section. Slot 0 of the
 * shared one-element holder keeps the pending choice between redraws.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout
import com.lorrotro.hitrise.cloud.CloudSoundEffect

internal class SettingsSoundEffectSelected(
    private val selectedCloudEffectHolder: Array<String>,
    private val activity: MainActivity,
    private val soundEffectsContainer: LinearLayout,
) : (CloudSoundEffect) -> Unit {
    override fun invoke(effect: CloudSoundEffect) {
        // The id is written first so the redraw shows the new effect as selected.
        selectedCloudEffectHolder[0] = effect.id
        activity.showSettingsDialogRerenderSoundEffects(
            sectionContainer = soundEffectsContainer,
            selectedCloudEffectHolder = selectedCloudEffectHolder,
        )
    }
}
