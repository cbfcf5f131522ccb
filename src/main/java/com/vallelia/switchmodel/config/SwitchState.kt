/*
 * Holds a process-wide flag, read through isEnabled, that starts false.
 */
package com.vallelia.switchmodel.config

object SwitchState {
    private var enabled = false

    fun isEnabled(): Boolean = enabled
}
