package com.htc.packageinstallerforvr.permission;

interface IPermissionCallback {
}
