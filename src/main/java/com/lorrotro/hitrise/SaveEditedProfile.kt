/*
 * Sends the edited profile through cloudSyncService.updateProfile: the nickname, the activity's
 * language, the chosen avatar color and the app version name. It then hands the result and the
 * dialog to showEditProfileResult.
 */
package com.lorrotro.hitrise

import androidx.appcompat.app.AlertDialog
import com.lorrotro.hitrise.auth.ActivationState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveEditedProfile(
    activity: MainActivity,
    state: ActivationState,
    nickname: String,
    selectedAvatarColor: Ref.ObjectRef<String>,
    dialog: AlertDialog,
) {
    val result = activity.cloudSyncService.updateProfile(
        state,
        nickname,
        activity.selectedLanguage,
        selectedAvatarColor.element,
        BuildConfig.VERSION_NAME,
    )
    // Switching to the main dispatcher keeps the dialog work on the UI thread, whatever dispatcher
    // ran the update.
    withContext(Dispatchers.Main) {
        activity.showEditProfileResult(result, dialog)
    }
}
