/*
 * Lowers the pending rest by one step, with a floor of 0: 3 becomes 2, and 0 stays 0. It then runs
 * whichever render function the Ref holds at that moment.
 */
package com.lorrotro.hitrise

import kotlin.jvm.internal.Ref

internal class TrainingRestDecrease(
    private val pending: Ref.ObjectRef<MainActivity.TrainingSessionSetup>,
    private val render: Ref.ObjectRef<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        pending.element = pending.element.copy(
            restHalfMinutes = (pending.element.restHalfMinutes - 1).coerceAtLeast(0),
        )
        render.element.invoke()
    }
}
