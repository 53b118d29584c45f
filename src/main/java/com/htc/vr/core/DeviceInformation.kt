/*
 * Describes one input device: its id, its type, per-input button, touch and analog masks, a map of
 * axis types keyed by input id, and count, the number of inputs with any capability. Each
 * constructor computes count through calCount, and it is not refreshed when the masks change
 * later. Instances are turned into Bundles and back through BundleHelper, field by field.
 */
package com.htc.vr.core

import android.os.Bundle

class DeviceInformation {

    companion object {
        fun from(bundle: Bundle?): DeviceInformation {
            // A null Bundle yields a default instance. Otherwise the no-argument constructor runs
            // first, and then every Bundle key, count included, overwrites its field.
            return bundle?.let { BundleHelper.fromBundle<DeviceInformation>(it) } ?: DeviceInformation()
        }
    }

    var type: Int = 0
    var id: Int = -1
    var axisType = HashMap<Int, Int>()
    var count: Int = 0
    var button: Int = 0
    var touch: Int = 0
    var analog: Int = 0

    constructor() {
        count = calCount()
    }

    constructor(id: Int, type: Int, button: Int, touch: Int, analog: Int) {
        this.type = type
        this.id = id
        this.button = button
        this.touch = touch
        this.analog = analog
        this.count = calCount()
    }

    /**
     * Copies axisType entry by entry into this instance's own map, so a later setAxisType on
     * either object does not affect the other. count is recalculated rather than copied.
     */
    constructor(device: DeviceInformation) {
        this.type = device.type
        this.id = device.id
        this.button = device.button
        this.touch = device.touch
        this.analog = device.analog
        this.count = calCount()
        device.axisType.forEach {
            this.axisType[it.key] = it.value
        }
    }

    /**
     * Does not update count.
     */
    fun setAxisType(inputId: Int, type: Int) {
        axisType[inputId] = type
    }

    /**
     * According to input_id, to retrieve capability field from button, touch and analog.
     */
    fun getCapability(inputId: Int): Int {
        var capability = 0

        // button bit: [0], touch bit: [1], analog bit: [2]
        capability = capability or Utils.getValueInt(button, inputId).shl(0)
        capability = capability or Utils.getValueInt(touch, inputId).shl(1)
        capability = capability or Utils.getValueInt(analog, inputId).shl(2)

        return capability
    }

    /**
     * Calculate the total input amount what user can use
     * according to button, touch and analog bitmask.
     *
     * @return The input amount
     */
    fun calCount(): Int {
        // Checks inputs 0 to 31; for example, if only inputs 0, 3 and 5 have a nonzero capability,
        // the result is 3.
        val capability = IntArray(32, { getCapability(it) })
        return capability.count { it != 0 }
    }

    override fun toString(): String {
        var retStr = "(type, button, touch, analog, count) = ("
        retStr = retStr.plus("$type, $button, $touch, $analog, $count)")
        retStr = retStr.plus("\n")
        // info
        var infoStr = ""
        axisType.forEach {
            infoStr = infoStr.plus("  InputId_${it.key} = ${it.value}" + "\n")
        }
        retStr = retStr.plus(infoStr)
        // device analysis
        retStr = retStr.plus("\n")
        // index
        var indexStr = ""
        // Builds the column header from a space before each group of four and the last digit of
        // each index, giving " 0123 4567 8901 2345 6789 0123 4567 8901".
        for (i in 0..31) {
            if (i % 4 == 0) {
                indexStr = indexStr.plus(" ")
            }
            indexStr = indexStr.plus("${i % 10}")
        }
        retStr = retStr.plus("Index \t$indexStr" + "\n")
        retStr = retStr.plus("Button\t${Utils.getBitmaskString(button)}\n")
        retStr = retStr.plus("Touch \t${Utils.getBitmaskString(touch)}\n")
        retStr = retStr.plus("Analog\t${Utils.getBitmaskString(analog)}\n")
        return retStr
    }

    fun toBundle(): Bundle {
        return BundleHelper.toBundle(this)
    }
}
