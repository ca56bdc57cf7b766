/*
 * Implements InstallObserver by holding an AppRegistry supplied at construction; its native d
 * takes the same user id, flags, ids and name parameters as AppRegistry.l.
 */
package app.installer;

import androidx.core.os.u39fperationCompat;

public final class CallbackAdapter implements InstallObserver {
    public final AppRegistry registry;

    static {
        u39fperationCompat.init0(561);
    }

    public CallbackAdapter(AppRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final native void d(int userId, int flags, int[] ids, String name);

}
