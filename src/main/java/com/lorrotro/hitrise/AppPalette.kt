package com.lorrotro.hitrise

import android.graphics.Color
import androidx.annotation.DrawableRes
import com.lorrotro.hitrise.model.AppLanguage

data class AppPalette(
    val id: String,
    val label: String,
    val english: String,
    val french: String,
    val thai: String,
    val paletteLabel: String,
    @DrawableRes val previewDrawable: Int?,
    val palette: List<String>,
    val background: String,
    val backgroundAlt: String,
    val panel: String,
    val panelSoft: String,
    val inputBackground: String,
    val chip: String,
    val line: String,
    val divider: String,
    val textPrimary: String,
    val textMuted: String,
    val textSoft: String,
    val accentPrimary: String,
    val accentPrimarySoft: String,
    val accentOrange: String,
    val accentBlue: String,
    val accentTextDark: String,
    val accentTeal: String,
    val accentYellow: String,
    val accentPink: String,
    val statusReady: String,
    val statusError: String,
    val statusBusy: String,
) {
    /**
     * There is no else branch, so adding an AppLanguage value stops this from compiling until it
     * gets a name field.
     */
    fun displayName(language: AppLanguage): String = when (language) {
        AppLanguage.Chinese -> label
        AppLanguage.English -> english
        AppLanguage.French -> french
        AppLanguage.Thai -> thai
    }

    /**
     * Throws IllegalArgumentException for a string Color can't parse, so every color field must be
     * "#RRGGBB" or "#AARRGGBB". The value is parsed again on each call.
     */
    fun color(hex: String): Int = Color.parseColor(hex)
}
