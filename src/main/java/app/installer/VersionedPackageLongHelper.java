package app.installer;

import android.content.pm.VersionedPackage;

public abstract class VersionedPackageLongHelper {
    public static VersionedPackage createVersionedPackage(String packageName, long versionCode) {
        return new VersionedPackage(packageName, versionCode);
    }
}
