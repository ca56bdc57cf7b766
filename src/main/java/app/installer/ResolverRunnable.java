package app.installer;

import androidx.core.os.u39fperationCompat;

public final class ResolverRunnable implements Runnable {

    public final PackageService service;

    static {
        u39fperationCompat.init0(553);
    }

    public ResolverRunnable(PackageService service) {
        this.service = service;
    }

    @Override
    public final native void run();
}
