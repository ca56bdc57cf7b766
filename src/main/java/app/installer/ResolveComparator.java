package app.installer;

import androidx.core.os.u39fperationCompat;

import java.util.Comparator;

public final class ResolveComparator implements Comparator {
    static {
        u39fperationCompat.init0(550);
    }

    @Override
    public final native int compare(Object obj, Object obj2);
}
