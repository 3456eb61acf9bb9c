/*
 * Wraps a Context to answer package questions through PackageManager and, on KitKat and newer,
 * AppOpsManager. The info and label lookups pass NameNotFoundException to the caller when the
 * package is unknown, while a(int, String) reports uid ownership as a boolean.
 */
package com.google.android.gms.b;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;

public class an {
    protected final Context a;

    public an(Context context) {
        this.a = context;
    }

    public ApplicationInfo a(String packageName, int flag) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationInfo(packageName, flag);
    }

    public CharSequence a(String packageName) throws PackageManager.NameNotFoundException {
        // Fetches ApplicationInfo with flags 0 only to resolve the label from it.
        return this.a.getPackageManager().getApplicationLabel(this.a.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * Returns true only when uid owns packageName. On KitKat and newer, checkPackage decides, and a
     * SecurityException on mismatch maps to false.
     */
    @TargetApi(19)
    public boolean a(int uid, String packageName) {
        boolean isOfUid = false;
        if (PlatformVersion.isAtLeastKitKat()) {
            try {
                ((AppOpsManager) this.a.getSystemService("appops")).checkPackage(uid, packageName);
                isOfUid = true;
            } catch (SecurityException e) {
            }
        } else {
            // Before KitKat the uid's package list is scanned, and a null list or null packageName
            // leaves the result false. For packages {"p1", "p2"} with packageName "p2", the loop
            // returns true on the second entry.
            String[] packages = this.a.getPackageManager().getPackagesForUid(uid);
            if (!(packageName == null || packages == null)) {
                int length = packages.length;
                for (int i = 0; i < length; i++) {
                    if (packageName.equals(packages[i])) {
                        return true;
                    }
                }
            }
        }
        return isOfUid;
    }

    public PackageInfo b(String packageName, int flag) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, flag);
    }
}
