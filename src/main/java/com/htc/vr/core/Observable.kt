/*
 * Holds a value and calls every registered observer with the old and new value on each assignment,
 * even when the new value equals the old one.
 */
package com.htc.vr.core

import kotlin.properties.Delegates

class Observable<T>(private val initialValue: T) {
    internal val observers: MutableSet<(T, T) -> Unit> = mutableSetOf()

    var value: T by Delegates.observable(initialValue) { _, oldValue, newValue ->
        observers.forEach {
            it(oldValue, newValue)
        }
    }

    fun addObserver(observer: (T, T) -> Unit): Observable<T> {
        observers.add(observer)
        // An observer added late gets one catch-up call from the initial value, but only if the
        // current value differs from it.
        if(this.value != initialValue) {
            observer(initialValue, this.value)
        }
        return this
    }

    fun removeObserver(observer: (T, T) -> Unit): Observable<T> {
        observers.remove(observer)
        return this
    }

    inline operator fun plusAssign(noinline observer: (T, T) -> Unit) {
        this.addObserver(observer)
    }

    inline operator fun minusAssign(noinline observer: (T, T) -> Unit) {
        this.removeObserver(observer)
    }
}
