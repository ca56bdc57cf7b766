package app.installer;

import android.content.pm.VersionedPackage;

public abstract class VersionedPackageIntHelper {
    public static VersionedPackage createVersionedPackage(String packageName, int versionCode) {
        return new VersionedPackage(packageName, versionCode);
    }
}
