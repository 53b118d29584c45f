/*
 * Converts objects to and from Android Bundles by reflection, with one Bundle entry per non-static
 * declared field, keyed by the field name. toBundle walks the fields and passes each value to
 * putBundle, which picks the typed put call. fromBundle goes the other way, writing each key back
 * into the field of that name. An optional mapper sits between field and Bundle in both
 * directions.
 */
package com.htc.vr.core

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import java.io.Serializable
import java.lang.reflect.Modifier

/**
 * The cast is checked at runtime because T is reified, so an element that is not a T throws
 * ClassCastException during the copy.
 */
private inline fun <reified T> Array<*>.toTypedArray(): Array<T> = map { it as T }.toTypedArray()

@Suppress("unchecked_cast")
private inline fun <reified T> List<*>.toTypedArray(): Array<T> = Array(size) { this[it] as T }

object BundleHelper {

    private fun putBundle(bundle: Bundle, name: String, value: Any) {
        // Boxed Int, Long, Float, Double and Boolean values are all Serializable, so these checks
        // must stay ahead of the Serializable branch, or those values would be written with
        // putSerializable instead of their typed calls.
        if (value is Int) {
            bundle.putInt(name, value)
        } else if (value is Long) {
            bundle.putLong(name, value)
        } else if (value is Float) {
            bundle.putFloat(name, value)
        } else if (value is Double) {
            bundle.putDouble(name, value)
        } else if (value is Boolean) {
            bundle.putBoolean(name, value)
        } else if (value is IntArray) {
            bundle.putIntArray(name, value)
        } else if (value is LongArray) {
            bundle.putLongArray(name, value)
        } else if (value is FloatArray) {
            bundle.putFloatArray(name, value)
        } else if (value is DoubleArray) {
            bundle.putDoubleArray(name, value)
        } else if (value is Serializable) {
            bundle.putSerializable(name, value)
        } else if (value is Parcelable) {
            bundle.putParcelable(name, value)
        } else if (value is IBinder) {
            bundle.putBinder(name, value)
        } else if (value is List<*>) {
            bundle.putParcelableArray(name, value.toTypedArray<Parcelable>())
        } else if (value is Array<*>) {
            bundle.putParcelableArray(name, value.toTypedArray<Parcelable>())
        } else {
            throw RuntimeException("unsupported type: name=$name, value=$value, type=${value::class}")
        }
    }

    /**
     * Reads only fields declared on the runtime class itself, not inherited ones. The mapper may
     * replace a value, or return null to leave that field out of the Bundle.
     */
    fun toBundle(any: Any, mapper: (name: String, value: Any?) -> Any? = { _, value -> value }): Bundle {
        val clazz = any.javaClass
        val bundle = Bundle()

        clazz.declaredFields
                .filter { !Modifier.isStatic(it.modifiers) }
                .forEach { f ->
                    f.isAccessible = true
                    val name = f.name
                    val value = f.get(any)
                    mapper(name, value)?.let {
                        putBundle(bundle, name, it)
                    }
                }

        return bundle
    }

    /**
     * T needs a no-argument constructor. A Bundle key with no matching declared field makes
     * getDeclaredField throw NoSuchFieldException, and the mapper result is assigned as is, so it
     * must fit the field's type.
     */
    inline fun <reified T> fromBundle(bundle: Bundle, mapper: (name: String, value: Any?) -> Any? = { _, value -> value }): T {
        val any = T::class.java.newInstance()

        bundle.keySet().forEach { name ->
            val value = bundle[name]
            T::class.java.getDeclaredField(name).let {
                it.isAccessible = true
                it.set(any, mapper(name, value))
            }
        }

        return any
    }

    fun toBundles(list: List<*>): List<Bundle> {
        // A null element fails the cast to Any.
        return list.map { BundleHelper.toBundle(it as Any) }
    }

    /**
     * Takes Any so that both a List and an Array of Bundles are accepted, such as an array read
     * back with getParcelableArray; any other type throws.
     */
    inline fun <reified T> fromBundles(bundles: Any): List<T> {
        return if (bundles is List<*>) {
            @Suppress("unchecked_cast")
            bundles.map { (it as Bundle).let { fromBundle<T>(it) } }
        } else if (bundles is Array<*>) {
            @Suppress("unchecked_cast")
            bundles.map { (it as Bundle).let { fromBundle<T>(it) } }
        } else {
            throw RuntimeException("unsupported type: $bundles")
        }
    }
}
