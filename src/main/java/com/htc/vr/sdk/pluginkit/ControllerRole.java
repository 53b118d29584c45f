/*
 * Tracks a controller's current role and default role and reports changes to an optional
 * ControllerRoleListener. The controller counts as the dominant hand when the two values are
 * equal.
 */
package com.htc.vr.sdk.pluginkit;

final class ControllerRole {
    /**
     * Stays -1 until the first update, so any first real role counts as a change.
     */
    private int controllerRole = -1;
    private ControllerRoleListener controllerRoleListener = null;
    private int defaultControllerRole;

    public ControllerRole() {
    }

    public int getControllerRole() {
        return this.controllerRole;
    }

    public boolean isDominantHand() {
        return this.defaultControllerRole == this.controllerRole;
    }

    /**
     * The role is stored and announced before the default role, so inside onControllerRoleChange
     * isDominantHand still compares against the old default. For example, a fresh instance given
     * (1, 0) fires only onControllerRoleChange, since defaultControllerRole already starts at 0.
     * Repeating the same values fires nothing.
     */
    public void updateControllerRole(int role, int defaultRole) {
        Logger.Log("updateControllerRole, role: " + role + ", isDefaultRole: " + (defaultRole == role ? "true" : "false"));
        if (this.controllerRole != role) {
            Logger.Log("controller role has been changed, role changed from " + this.controllerRole + " to " + role);
            this.controllerRole = role;
            ControllerRoleListener listener = this.controllerRoleListener;
            if (listener != null) {
                listener.onControllerRoleChange();
            }
        }
        if (defaultRole != this.defaultControllerRole) {
            Logger.Log("dominant hand has been changed, from " + this.defaultControllerRole + " to " + defaultRole);
            this.defaultControllerRole = defaultRole;
            ControllerRoleListener listener = this.controllerRoleListener;
            if (listener != null) {
                listener.onDominantHandChange();
            }
        }
    }

    public void setControllerRoleListener(ControllerRoleListener controllerRoleListener) {
        this.controllerRoleListener = controllerRoleListener;
    }
}
