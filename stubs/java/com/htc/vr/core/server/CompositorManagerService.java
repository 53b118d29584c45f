// A plain stand-in for the VR server's compositor manager and a compositor it hosts, not a rebuild
// of them: it keeps what clients register and tells subscribed listeners when a compositor comes
// and goes.
package com.htc.vr.core.server;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.Surface;

import com.htc.vr.core.IVRCompositor;
import com.htc.vr.core.IVRCompositorLayer;
import com.htc.vr.core.IVRCompositorListener;
import com.htc.vr.core.IVRCompositorManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CompositorManagerService extends IVRCompositorManager.Stub {
    public final Map<IVRCompositor, Bundle> compositors = new LinkedHashMap<>();
    public final List<IVRCompositorListener> listeners = new ArrayList<>();

    @Override
    public synchronized void registerCompositor(IVRCompositor compositor, Bundle info) throws RemoteException {
        compositors.put(compositor, info);
        for (IVRCompositorListener listener : listeners) {
            listener.compositorAvailable(compositor, info);
        }
    }

    @Override
    public synchronized void unregisterCompositor(IVRCompositor compositor) throws RemoteException {
        if (!compositors.containsKey(compositor)) {
            return;
        }
        compositors.remove(compositor);
        for (IVRCompositorListener listener : listeners) {
            listener.compositorUnavailable(compositor);
        }
    }

    @Override
    public synchronized void subscribeListener(IVRCompositorListener listener) throws RemoteException {
        listeners.add(listener);
        for (Map.Entry<IVRCompositor, Bundle> entry : compositors.entrySet()) {
            listener.compositorAvailable(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public synchronized void unsubscribeListener(IVRCompositorListener listener) {
        listeners.remove(listener);
    }

    /** A compositor: one output surface, and the layers registered with it. */
    public static class Compositor extends IVRCompositor.Stub {
        public IBinder outputToken;
        public Surface outputSurface;
        public final Map<IBinder, Layer> layers = new LinkedHashMap<>();

        @Override
        public synchronized void registerOutputSurface(IBinder token, Surface surface, int width, int height) {
            outputToken = token;
            outputSurface = surface;
        }

        @Override
        public synchronized void unregisterOutputSurface(IBinder token) {
            if (token == outputToken) {
                outputToken = null;
                outputSurface = null;
            }
        }

        @Override
        public synchronized void registerLayer(IVRCompositorLayer layer, int width, int height, int order, Bundle config) {
            layers.put(layer.asBinder(), new Layer(width, height, order, config));
        }

        @Override
        public synchronized void unregisterLayer(IVRCompositorLayer layer) {
            layers.remove(layer.asBinder());
        }
    }

    public static class Layer {
        public final int width, height, order;
        public final Bundle config;

        Layer(int width, int height, int order, Bundle config) {
            this.width = width;
            this.height = height;
            this.order = order;
            this.config = config;
        }
    }
}
