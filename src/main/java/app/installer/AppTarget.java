package app.installer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.os.u39fperationCompat;

public class AppTarget implements Parcelable {

    public ApplicationInfo applicationInfo;
    public Context context;

    public Object extra;
    public boolean hasIcon;
    public final boolean isDefault;
    public boolean isHidden;
    public boolean isSystem;
    public final boolean isEnabled;
    public final String packageName;
    public final String label;
    public boolean allowDefault;
    public boolean alwaysUse;
    public String versionName;
    public PackageManager packageManager;

    public static final Parcelable.Creator<AppTarget> CREATOR;

    static {
        u39fperationCompat.init0(0x222);
        CREATOR = new Parcelable.Creator<AppTarget>() {
            static {
                u39fperationCompat.init0(0xF2);
            }

            @Override
            public native AppTarget createFromParcel(Parcel parcel);

            @Override
            public native AppTarget[] newArray(int size);
        };
    }

    public AppTarget(Parcel parcel) {
        this.packageName = parcel.readString();
        this.label = parcel.readString();
        this.isDefault = parcel.readByte() != 0;
        this.isEnabled = parcel.readByte() != 0;
        this.isHidden = parcel.readByte() != 0;
        this.isSystem = parcel.readByte() != 0;
        this.versionName = parcel.readString();
    }

    public AppTarget(String pkg, String label, boolean isDefault, boolean isEnabled, boolean hidden, boolean system, Context ctx, String str) {
        super();
        this.packageName = pkg;
        this.label = label;
        this.isDefault = isDefault;
        this.isEnabled = isEnabled;
        this.versionName = str;
        this.g(ctx, hidden, system);
    }

    public native int a(String name, boolean defaultValue);

    public native boolean b(String name, boolean defaultValue);

    public final native void f(Context context);

    public final native String c(Object label, String[] parts);

    public native String d(boolean full);

    @Override
    public native int describeContents();

    public native ApplicationInfo e(String packageName, int flags);

    public final native void g(Context ctx, boolean hidden, boolean system);

    public native boolean j(String name);

    public native boolean k(String name);

    public final native void h(String newVersionName);

    public native TargetInfo i();

    @Override
    public native void writeToParcel(Parcel dest, int flags);

    public static final class TargetInfo {

        public String name;
        public String pkg;
        public boolean enabled;
        public boolean visible;
        public boolean exported;

        static {
            u39fperationCompat.init0(0xf1);
        }

        public TargetInfo(String label, String source, boolean enabled, boolean visible, boolean backup) {
            super();
            this.name = label;
            this.pkg = source;
            this.enabled = enabled;
            this.visible = visible;
            this.exported = backup;
        }

        @Override
        public native String toString();
    }
}
