/*
 * Callback receiving driver events, plus a separate error signal without details.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.VRDriverEvent;

interface VREventListenter {
    void onEvent(VRDriverEvent event);
    void onError();
}
