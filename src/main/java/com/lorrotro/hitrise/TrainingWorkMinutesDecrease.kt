/*
 * Lowers the pending work minutes by one, with a floor of 1: 4 becomes 3, and 1 stays 1. It then
 * calls the render function held in the shared Ref.
 */
package com.lorrotro.hitrise

import kotlin.jvm.internal.Ref

internal class TrainingWorkMinutesDecrease(
    private val pending: Ref.ObjectRef<MainActivity.TrainingSessionSetup>,
    private val render: Ref.ObjectRef<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        pending.element = pending.element.copy(
            workMinutes = (pending.element.workMinutes - 1).coerceAtLeast(1),
        )
        render.element.invoke()
    }
}
