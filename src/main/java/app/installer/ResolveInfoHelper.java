package app.installer;

import android.content.pm.ResolveInfo;

public abstract class ResolveInfoHelper {
    public static void setInstantAppAvailable(ResolveInfo resolveInfo, boolean available) {
        resolveInfo.isInstantAppAvailable = available;
    }
}
