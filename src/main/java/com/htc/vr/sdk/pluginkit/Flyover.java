/*
 * Keeps a list of ArgumentListener objects and fans arguments out to them. setArgument goes to
 * every listener in registration order. getArgument returns the first non-null, non-empty answer,
 * or null if none gives one. The list is not synchronized, and a listener registered twice is
 * called twice.
 */
package com.htc.vr.sdk.pluginkit;

import java.util.ArrayList;

class Flyover {
    private ArrayList<ArgumentListener> mArgumentListeners = new ArrayList<>();

    public void registerListener(ArgumentListener listener) {
        mArgumentListeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry.
     */
    public void unregisterListener(ArgumentListener listener) {
        mArgumentListeners.remove(listener);
    }

    public void setArgument(String intent) {
        for (ArgumentListener listener : mArgumentListeners) {
            listener.setArgument(intent);
        }
    }

    public String getArgument(String intent) {
        for (ArgumentListener listener : mArgumentListeners) {
            String argument = listener.getArgument(intent);
            if (null != argument && !argument.isEmpty()) {
                return argument;
            }
        }
        return null;
    }
}
