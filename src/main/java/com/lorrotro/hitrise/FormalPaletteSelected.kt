/*
 * Stores the picked palette's id in slot 0 of the shared one-element holder. It then redraws the
 * formal settings dialog's palette options so they show that pending choice.
 */
package com.lorrotro.hitrise

import android.widget.LinearLayout

internal class FormalPaletteSelected(
    private val selectedPaletteHolder: Array<String>,
    private val activity: MainActivity,
    private val paletteContainer: LinearLayout,
) : (AppPalette) -> Unit {
    override fun invoke(palette: AppPalette) {
        selectedPaletteHolder[0] = palette.id
        activity.showFormalSettingsDialogRerenderPaletteOptions(
            sectionContainer = paletteContainer,
            selectedPaletteHolder = selectedPaletteHolder,
        )
    }
}
