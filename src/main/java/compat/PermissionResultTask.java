/*
 * Runnable that reports a permission result with no system dialog. It checks each permission
 * against the package manager for the activity's own package, then calls the activity's result
 * callback with the same request code.
 */
package compat;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Before runtime permissions: works out each permission's grant from the package manager and
 * hands the result to the activity.
 */
public final class PermissionResultTask implements Runnable {
    public final String[] permissions;
    /**
     * The activity must implement OnRequestPermissionsResultCallback, or run fails with
     * ClassCastException.
     */
    public final Activity activity;
    public final int requestCode;

    public PermissionResultTask(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // One result for each permission, in the same order, so the two arrays passed back line up
        // index by index.
        int[] grantResults = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        for (int i = 0; i < permissions.length; i++) {
            // Each entry is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
