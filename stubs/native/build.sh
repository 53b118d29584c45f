#!/usr/bin/env bash
# Builds the native stand-ins into the folder given ($1) against the JDK's jni.h.
set -euo pipefail
out=$1
here=$(dirname "$0")
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for lib in pluginkit_jni hmd_jni vrcore_device VRCORE_DEVICE_wrap; do
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$lib.so" "$here/$lib.c"
done
