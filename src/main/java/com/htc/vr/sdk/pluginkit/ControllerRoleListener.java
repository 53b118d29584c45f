/*
 * Callbacks from ControllerRole when the role or dominant hand changes.
 */
package com.htc.vr.sdk.pluginkit;

public interface ControllerRoleListener {
    void onControllerRoleChange();

    void onDominantHandChange();
}
