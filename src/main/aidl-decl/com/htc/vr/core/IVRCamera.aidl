package com.htc.vr.core;

// Declares the hand-written IVRCamera.java to aidl; it is not generated.
interface IVRCamera {
}
