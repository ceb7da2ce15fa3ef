/*
 * Redraws the settings dialog's sound effect section from the shared holder without changing it. A
 * pending pick in slot 0 therefore survives the refresh.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout

internal class SettingsSoundEffectsRefresh(
    private val activity: MainActivity,
    private val soundEffectsContainer: LinearLayout,
    private val selectedCloudEffectHolder: Array<String>,
) : () -> Unit {
    override fun invoke() {
        activity.showSettingsDialogRerenderSoundEffects(
            sectionContainer = soundEffectsContainer,
            selectedCloudEffectHolder = selectedCloudEffectHolder,
        )
    }
}
