/*
 * Raises the pending work minutes by one, with a cap of 10: 9 becomes 10, and 10 stays 10. It then
 * calls the render function held in the shared Ref.
 */
package com.lorrotro.hitrise

import kotlin.jvm.internal.Ref

internal class TrainingWorkMinutesIncrease(
    private val pending: Ref.ObjectRef<MainActivity.TrainingSessionSetup>,
    private val render: Ref.ObjectRef<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        pending.element = pending.element.copy(
            workMinutes = (pending.element.workMinutes + 1).coerceAtMost(10),
        )
        render.element.invoke()
    }
}
