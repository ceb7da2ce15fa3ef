/*
 * Records a sound effect picked in the formal settings dialog and redraws that section. Slot 0 of
 * the shared one-element holder keeps the pending choice between redraws.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout
import com.lorrotro.hitrise.cloud.CloudSoundEffect

internal class FormalSoundEffectSelected(
    private val selectedCloudEffectHolder: Array<String>,
    private val activity: MainActivity,
    private val soundEffectsContainer: LinearLayout,
) : (CloudSoundEffect) -> Unit {
    override fun invoke(effect: CloudSoundEffect) {
        // The id is written before the redraw so the new effect shows as selected.
        selectedCloudEffectHolder[0] = effect.id
        activity.showFormalSettingsDialogRerenderSoundEffects(
            sectionContainer = soundEffectsContainer,
            selectedCloudEffectHolder = selectedCloudEffectHolder,
        )
    }
}
