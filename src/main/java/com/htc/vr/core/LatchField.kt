package com.htc.vr.core

// Holds a value; listeners registered before a non-null value is set run once when it arrives.
class LatchField<T> {
    private var value: T? = null
    private val listeners = mutableListOf<(T) -> Unit>()

    /**
     * Setting null keeps pending listeners queued, and later registrations wait for the next
     * non-null value.
     */
    fun set(value: T?) {
        this.value = value
        value?.let { _value ->
            listeners.forEach { f ->
                f.invoke(_value)
            }
            listeners.clear()
        }
    }

    /**
     * Runs at once if a value is already set.
     */
    fun register(listener: (T) -> Unit) {
        value?.let { _value ->
            listener.invoke(_value)
        }?: run {
            listeners.add(listener)
        }
    }
}
