/*
 * Declares a Binder IPC contract for content and sync calls that take Account, authority,
 * SyncRequest, Uri and observer arguments. ContentSyncStub receives transactions through a native
 * onTransact and leaves every method abstract for a subclass. ContentSyncProxy wraps a remote
 * IBinder and gives every method a native body. ContentSyncParcels adds a native List writer
 * alongside Parcelable read and write helpers. Each nested class calls u39fperationCompat.init0 in
 * its static initializer, once, before any of its native methods can run.
 */
package app.account;

import app.core.StringCodec;
import app.sync.PeriodicSyncInfo;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.PeriodicSync;
import android.content.SyncAdapterType;
import android.content.SyncRequest;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.u39fperationCompat;

import java.util.List;

/**
 * All methods are declared in one block ahead of the nested classes. A new method needs a native
 * body in ContentSyncProxy, the only concrete class in the file, or that class stops compiling.
 */
public interface ContentSyncApi extends IInterface {
    List<PeriodicSyncInfo> C3();

    SyncAdapterType[] v0(int userId);

    List<PeriodicSyncInfo> t1(int userId);

    void u2(Account account, String authority, ComponentName component);

    void I3(int mask, IBinder callback);

    /**
     * Returns framework PeriodicSync elements, unlike C3 and t1, which return PeriodicSyncInfo, so
     * the two kinds of list are not interchangeable at compile time.
     */
    List<PeriodicSync> b1(Account account, String authority, ComponentName component);

    void A1(Account account, String authority, Bundle extras);

    void P0(Account account, String authority, boolean enabled, int userId);

    boolean D(Account account, String authority);

    void L0(boolean enabled);

    void d(IBinder observer);

    void L2(String name, Uri uri, Bundle extras, int userId);

    SyncAdapterType[] p1();

    void T1(Account account, String authority, Bundle extras, long period);

    void I(boolean enabled, int userId);

    int g(Account account, String authority);

    void j2(IBinder callback);

    void B0(Account account, String authority, int syncable);

    void S0(Account account, String authority, Bundle extras);

    void t0(SyncRequest request);

    void U1(SyncRequest request);

    boolean W(int userId);

    boolean l0(Account account, String authority, ComponentName component);

    int p3(Account account, String authority, int userId);

    void r(Uri uri, IBinder observer, boolean enabled, int flags, int uid, int userId);

    void E0(Uri uri, boolean enabled, IBinder observer, int uid, int userId);

    boolean U2();

    boolean h0(Account account, String authority, int userId);

    void z1(Account account, String authority, boolean enabled);

    Bundle V2(String name, Uri uri, int userId);

    void H2(Account account, String authority, ComponentName component, int userId);

    String[] Q0(String authority, int userId);

    boolean f2(Account account, String authority, ComponentName component, int userId);

    void Q2(SyncRequest request, int userId);

    boolean o0(Account account, String authority, ComponentName component);

    /**
     * Abstract receiving end, implicitly public and static as an interface member. Binder hands
     * each incoming transaction to the native onTransact, and a concrete subclass implements every
     * call.
     */
    abstract class ContentSyncStub extends Binder implements ContentSyncApi {
        static {
            // Runs once at class initialization, before the constructor or any native member of
            // the Stub can be reached.
            u39fperationCompat.init0(417);
        }

        /**
         * Native dispatch whose boolean is returned to the caller's transact, where false signals
         * an unhandled transaction code.
         */
        @Override
        public native boolean onTransact(int code, Parcel data, Parcel reply, int flags);

        public static native ContentSyncApi j(IBinder obj);

        @Override
        public native IBinder asBinder();

        /**
         * Registers this object under the descriptor from StringCodec.decode, so
         * queryLocalInterface with that descriptor in this process returns this object.
         */
        public ContentSyncStub() {
            this.attachInterface(this, StringCodec.decode("", ""));
        }

        /**
         * Redeclared with a raw List return type, which the compiler accepts as overriding
         * List<PeriodicSyncInfo> through unchecked conversion. The element type a subclass returns
         * is therefore not checked at compile time; the same holds for t1 and b1 below.
         */
        @Override
        public abstract List C3();

        @Override
        public abstract SyncAdapterType[] v0(int userId);

        @Override
        public abstract List t1(int userId);

        @Override
        public abstract void u2(Account account, String authority, ComponentName component);

        @Override
        public abstract void I3(int mask, IBinder callback);

        @Override
        public abstract List b1(Account account, String authority, ComponentName component);

        @Override
        public abstract void A1(Account account, String authority, Bundle extras);

        @Override
        public abstract void P0(Account account, String authority, boolean enabled, int userId);

        @Override
        public abstract boolean D(Account account, String authority);

        @Override
        public abstract void L0(boolean enabled);

        @Override
        public abstract void d(IBinder observer);

        @Override
        public abstract void L2(String name, Uri uri, Bundle extras, int userId);

        @Override
        public abstract SyncAdapterType[] p1();

        @Override
        public abstract void T1(Account account, String authority, Bundle extras, long period);

        @Override
        public abstract void I(boolean enabled, int userId);

        @Override
        public abstract int g(Account account, String authority);

        @Override
        public abstract void j2(IBinder callback);

        @Override
        public abstract void B0(Account account, String authority, int syncable);

        @Override
        public abstract void S0(Account account, String authority, Bundle extras);

        @Override
        public abstract void t0(SyncRequest request);

        @Override
        public abstract void U1(SyncRequest request);

        @Override
        public abstract boolean W(int userId);

        @Override
        public abstract boolean l0(Account account, String authority, ComponentName component);

        @Override
        public abstract int p3(Account account, String authority, int userId);

        @Override
        public abstract void r(Uri uri, IBinder observer, boolean enabled, int flags, int uid, int userId);

        @Override
        public abstract void E0(Uri uri, boolean enabled, IBinder observer, int uid, int userId);

        @Override
        public abstract boolean U2();

        @Override
        public abstract boolean h0(Account account, String authority, int userId);

        @Override
        public abstract void z1(Account account, String authority, boolean enabled);

        @Override
        public abstract Bundle V2(String name, Uri uri, int userId);

        @Override
        public abstract void H2(Account account, String authority, ComponentName component, int userId);

        @Override
        public abstract String[] Q0(String authority, int userId);

        @Override
        public abstract boolean f2(Account account, String authority, ComponentName component, int userId);

        @Override
        public abstract void Q2(SyncRequest request, int userId);

        @Override
        public abstract boolean o0(Account account, String authority, ComponentName component);

        /**
         * Client end that implements the interface directly rather than extending the Stub, so its
         * only link to the other side is the IBinder handed to the constructor.
         */
        public static class ContentSyncProxy implements ContentSyncApi {
            /**
             * Public and mutable; within this class the Java code only assigns it, in the
             * constructor.
             */
            public IBinder remote;

            static {
                // Initializing this nested class does not initialize the Stub, so the proxy
                // performs its own init0 call before its native methods run.
                u39fperationCompat.init0(191);
            }

            /**
             * Keeps the given binder with no validation; null is accepted here.
             */
            public ContentSyncProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public native IBinder asBinder();

            /**
             * Declared only on the proxy, outside the interface, so callers need an
             * ContentSyncProxy reference to reach it.
             */
            public native String j();

            /**
             * The native bodies keep the interface's generic return types, unlike the raw List
             * declarations in the Stub, so callers going through the proxy see typed lists.
             */
            @Override
            public native List<PeriodicSyncInfo> C3();

            @Override
            public native SyncAdapterType[] v0(int userId);

            @Override
            public native List<PeriodicSyncInfo> t1(int userId);

            @Override
            public native void u2(Account account, String authority, ComponentName component);

            @Override
            public native void I3(int mask, IBinder callback);

            @Override
            public native List<PeriodicSync> b1(Account account, String authority, ComponentName component);

            @Override
            public native void A1(Account account, String authority, Bundle extras);

            @Override
            public native void P0(Account account, String authority, boolean enabled, int userId);

            @Override
            public native boolean D(Account account, String authority);

            @Override
            public native void L0(boolean enabled);

            @Override
            public native void d(IBinder observer);

            @Override
            public native void L2(String name, Uri uri, Bundle extras, int userId);

            @Override
            public native SyncAdapterType[] p1();

            @Override
            public native void T1(Account account, String authority, Bundle extras, long period);

            @Override
            public native void I(boolean enabled, int userId);

            @Override
            public native int g(Account account, String authority);

            @Override
            public native void j2(IBinder callback);

            @Override
            public native void B0(Account account, String authority, int syncable);

            @Override
            public native void S0(Account account, String authority, Bundle extras);

            @Override
            public native void t0(SyncRequest request);

            @Override
            public native void U1(SyncRequest request);

            @Override
            public native boolean W(int userId);

            @Override
            public native boolean l0(Account account, String authority, ComponentName component);

            @Override
            public native int p3(Account account, String authority, int userId);

            @Override
            public native void r(Uri uri, IBinder observer, boolean enabled, int flags, int uid, int userId);

            @Override
            public native void E0(Uri uri, boolean enabled, IBinder observer, int uid, int userId);

            @Override
            public native boolean U2();

            @Override
            public native boolean h0(Account account, String authority, int userId);

            @Override
            public native void z1(Account account, String authority, boolean enabled);

            @Override
            public native Bundle V2(String name, Uri uri, int userId);

            @Override
            public native void H2(Account account, String authority, ComponentName component, int userId);

            @Override
            public native String[] Q0(String authority, int userId);

            @Override
            public native boolean f2(Account account, String authority, ComponentName component, int userId);

            @Override
            public native void Q2(SyncRequest request, int userId);

            @Override
            public native boolean o0(Account account, String authority, ComponentName component);
        }
    }

    /**
     * Implicitly public and static. The wrappers forward to three native helpers: one reader and
     * two writers, one for a List and one for a Parcelable.
     */
    class ContentSyncParcels {
        static {
            // Runs once on first use of the class, before d, e or f can be invoked through the
            // wrappers.
            u39fperationCompat.init0(418);
        }

        public native static Object d(Parcel parcel, Parcelable.Creator<?> creator);

        /**
         * Returns whatever d returns for the same parcel and creator, typed Object, so the caller
         * casts the result to the concrete Parcelable type.
         */
        public static Object readParcelableValue(Parcel parcel, Parcelable.Creator<?> creator) {
            return d(parcel, creator);
        }

        /**
         * Takes a raw List, so any element type is accepted at compile time.
         */
        public native static void e(Parcel parcel, List value, int flags);

        /**
         * Forwards parcel, list and flags to e unchanged.
         */
        public static void writeListValue(Parcel parcel, List value, int flags) {
            e(parcel, value, flags);
        }

        public native static void f(Parcel parcel, Parcelable value, int flags);

        /**
         * Forwards parcel, value and flags to f unchanged and returns nothing.
         */
        public static void writeParcelableValue(Parcel parcel, Parcelable value, int flags) {
            f(parcel, value, flags);
        }
    }
}
