/*
 * Holds one named color theme as hex strings and turns them into Android color ints when asked,
 * with the theme name chosen by app language.
 */
package com.lorrotro.hitrise

import android.graphics.Color
import androidx.annotation.DrawableRes
import com.lorrotro.hitrise.model.AppLanguage

/**
 * Colors stay as strings until color() is called, so a malformed value only fails at that call;
 * iconRes may be null.
 */
data class AppPalette(
    val id: String,
    val nameZh: String,
    val nameEn: String,
    val nameFr: String,
    val nameTh: String,
    val shortZh: String,
    @DrawableRes val iconRes: Int?,
    val previewColors: List<String>,
    val backgroundTop: String,
    val backgroundBottom: String,
    val surfaceTop: String,
    val surfaceBottom: String,
    val card: String,
    val cardAlt: String,
    val stroke: String,
    val strokeStrong: String,
    val textPrimary: String,
    val textSecondary: String,
    val textMuted: String,
    val accent: String,
    val accentSoft: String,
    val accentHot: String,
    val button: String,
    val buttonText: String,
    val success: String,
    val warning: String,
    val danger: String,
    val forceLow: String,
    val forceMid: String,
    val forceHigh: String,
) {
    /**
     * The when must cover every AppLanguage value, so adding a language requires a branch here.
     */
    fun displayName(language: AppLanguage): String = when (language) {
        AppLanguage.Chinese -> nameZh
        AppLanguage.English -> nameEn
        AppLanguage.French -> nameFr
        AppLanguage.Thai -> nameTh
    }

    /**
     * Parses any string given, for example color(accent); "#FF0000" yields 0xFFFF0000, and invalid
     * text throws IllegalArgumentException.
     */
    fun color(hex: String): Int = Color.parseColor(hex)
}
