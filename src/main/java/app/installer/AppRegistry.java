/*
 * Keeps per-app records for installs: a SparseArray of states keyed by int and a JSON-backed
 * PrefsStore stored in the registry file from FilesDirProvider. Lookups and updates take integer
 * ids, user ids and flags and are native methods. A Factory instance is built once when the class
 * loads, and getStates hands the live SparseArray to other code in the package.
 */
package app.installer;

import android.content.Context;
import android.util.SparseArray;

import androidx.core.os.u39fperationCompat;

import java.util.List;

import org.json.JSONObject;

import app.core.StringCodec;
import storage.FilesDirProvider;
import util.Factory;
import util.JsonStorage;

public class AppRegistry {
    private static final Factory FACTORY;
    public Context context;
    /**
     * Raw SparseArray, so whatever is read from it must be cast by the caller; it is created with
     * the registry and the reference never changes.
     */
    public final SparseArray states = new SparseArray<>();
    public PrefsStore store = new PrefsStore();

    static {
        u39fperationCompat.init0(560);
        // Anonymous Factory built once in the static initializer; its native a returns an
        // AppRegistry.
        FACTORY = new Factory() {
            static {
                u39fperationCompat.init0(740);
            }

            @Override
            public native AppRegistry a();
        };
    }

    /**
     * Returns the same array the registry holds, so changes made through it are seen by this
     * registry.
     */
    public static SparseArray getStates(AppRegistry registry) {
        return registry.states;
    }

    public static native AppRegistry d();

    public static native int e(int userId, int appId);

    public static native int i(int userId, int appId);

    public native void b(int id);

    public native boolean c(int id);

    public native int[] f(boolean activeOnly);

    public native InstallRecord g(int id);

    public native List<InstallRecord> h(boolean activeOnly);

    public native void j(Context ctx);

    public native boolean k(int id);

    public native void l(int userId, int flags, int[] ids, String name);

    public native InstallRecord m(int id);

    /**
     * Non-static inner class, so every PrefsStore belongs to an enclosing AppRegistry; the field
     * initializer creates one per registry.
     */
    public class PrefsStore extends JsonStorage {
        public static final String KEY_STATE;

        static {
            u39fperationCompat.init0(738);
            KEY_STATE = StringCodec.decode("", "");
        }

        public PrefsStore() {
            // Always bound to the registry file; null is passed as the second JsonStorage
            // argument.
            super(FilesDirProvider.getRegistryFile(), null);
        }

        @Override
        public native void a(JSONObject json, int flags);

        @Override
        public native void o(JSONObject json);
    }
}
