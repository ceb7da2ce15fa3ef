/*
 * Raises the pending rest by one step, with a cap of 10: 9 becomes 10, and 10 stays 10. It then
 * runs whichever render function the Ref holds at that moment.
 */
package com.lorrotro.hitrise

import kotlin.jvm.internal.Ref

internal class TrainingRestIncrease(
    private val pending: Ref.ObjectRef<MainActivity.TrainingSessionSetup>,
    private val render: Ref.ObjectRef<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        pending.element = pending.element.copy(
            restHalfMinutes = (pending.element.restHalfMinutes + 1).coerceAtMost(10),
        )
        render.element.invoke()
    }
}
