/*
 * Stand-in for libvrcore_device, which every VRDeviceService loads (not a rebuild). No project
 * code reaches any of its functions, so it is empty.
 */
