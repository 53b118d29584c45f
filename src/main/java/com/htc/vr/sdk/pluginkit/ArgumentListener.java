/*
 * Interface pairing a lookup of an argument by name with a name-only setter.
 */
package com.htc.vr.sdk.pluginkit;

interface ArgumentListener {
    String getArgument(String name);

    void setArgument(String name);
}
