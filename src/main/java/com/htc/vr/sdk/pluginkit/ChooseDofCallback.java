/*
 * Callback reporting which EnumDof value, THREE_DOF or SIX_DOF, was chosen.
 */
package com.htc.vr.sdk.pluginkit;

public interface ChooseDofCallback {

    public enum EnumDof {
        THREE_DOF,
        SIX_DOF
    }

    void onChose(EnumDof enumDof);
}
