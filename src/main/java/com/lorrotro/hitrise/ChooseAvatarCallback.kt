/*
 * Handles the result of an avatar picker by storing a non-null Uri in the shared holder and
 * redrawing the preview through bindAvatarPresentation. The preview uses the current nickname text
 * and the chosen color.
 */
package com.lorrotro.hitrise

import android.net.Uri
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import kotlin.jvm.internal.Ref

internal class ChooseAvatarCallback(
    private val selectedAvatarUri: Ref.ObjectRef<Uri?>,
    private val activity: MainActivity,
    private val avatarPreviewShell: FrameLayout,
    private val avatarPreviewImageView: ImageView,
    private val avatarPreviewFallbackView: TextView,
    private val nicknameInput: EditText,
    private val selectedAvatarColor: Ref.ObjectRef<String>,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null Uri leaves the stored Uri and the preview as they were. The holders are Refs
        // shared with the dialog code, so that code sees the new Uri later.
        if (uri != null) {
            selectedAvatarUri.element = uri
            activity.bindAvatarPresentation(
                avatarPreviewShell,
                avatarPreviewImageView,
                avatarPreviewFallbackView,
                nicknameInput.text?.toString(),
                selectedAvatarColor.element,
                selectedAvatarUri.element,
            )
        }
    }
}
