/*
 * Acts as a one-shot latch. Callbacks connected while the value is false wait until set(true),
 * which runs them in order and drops them. Once the value is true, connect runs a callback at
 * once, and set(false) makes connect queue callbacks again.
 */
package com.htc.vr.core

class TriggerProperty {
    private var value = false
    private val triggers = mutableListOf<()->Unit>()

    fun set(v: Boolean) {
        this.value = v;
        if(value) {
            for(trigger in triggers) {
                trigger()
            }
            triggers.clear()
        }
    }

    fun connect(trigger: ()->Unit ) {
        if(this.value) {
            trigger()
        } else {
            this.triggers.add(trigger)
        }
    }
}
