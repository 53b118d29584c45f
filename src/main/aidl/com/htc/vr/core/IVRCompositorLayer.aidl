package com.htc.vr.core;

interface IVRCompositorLayer {
}
