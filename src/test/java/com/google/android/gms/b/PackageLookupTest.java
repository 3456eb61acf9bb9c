/*
 * Uses the app's own package, known under Robolectric, to check each lookup of an: info by name
 * and flags, the label, version info, and whether a uid owns a package; an absent package must
 * throw NameNotFoundException from the label lookup.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageLookupTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final an packages = new an(context);

    @Test
    public void givesAnApplicationsInfoLabelAndPackageInfoAndWhoOwnsIt() throws Exception {
        String name = context.getPackageName();
        assertEquals(name, packages.a(name, 0).packageName);
        assertEquals("Numbers in Order", packages.a(name).toString());
        assertEquals("1.0", packages.b(name, 0).versionName);
        int uid = packages.a(name, 0).uid;
        // Ownership needs both uid and name to match: the next uid or an absent package gives
        // false.
        assertTrue(packages.a(uid, name));
        assertFalse(packages.a(uid + 1, name));
        assertFalse(packages.a(uid, "com.example.absent"));
        try {
            packages.a("com.example.absent");
            fail("an absent package has a label");
        } catch (PackageManager.NameNotFoundException expected) {
        }
    }
}
