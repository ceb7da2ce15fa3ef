/*
 * Redraws the formal settings dialog's sound effect section from the shared holder without
 * touching it. The background music refresh, unlike this one, seeds a blank holder first.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout

internal class FormalSoundEffectsRefresh(
    private val activity: MainActivity,
    private val soundEffectsContainer: LinearLayout,
    private val selectedCloudEffectHolder: Array<String>,
) : () -> Unit {
    override fun invoke() {
        activity.showFormalSettingsDialogRerenderSoundEffects(
            sectionContainer = soundEffectsContainer,
            selectedCloudEffectHolder = selectedCloudEffectHolder,
        )
    }
}
