/*
 * Bundles a PackageService.ActionReceiver, an action string and a boolean into final fields so
 * they can be handed along as one Runnable; the work itself happens in the native run method.
 */
package app.installer;

import androidx.core.os.u39fperationCompat;

public final class ActionRunnable implements Runnable {
    public final PackageService.ActionReceiver receiver;
    public final String action;
    public final boolean state;

    static {
        u39fperationCompat.init0(559);
    }

    /**
     * All three fields are final, so the values captured here are the ones run sees, however late
     * it executes.
     */
    public ActionRunnable(PackageService.ActionReceiver receiver, String action, boolean state) {
        this.receiver = receiver;
        this.action = action;
        this.state = state;
    }

    @Override
    public final native void run();

}
