/*
 * Carries a satellite's prn and fix flag across a Binder call as two ints, which writeToParcel
 * writes and CREATOR reads back in the same order.
 */
package su.zenlebex.client669_SBURdriverterminal.model;

import android.os.Parcel;
import android.os.Parcelable;

/***
 A GPS satellite as the location callback carries it: its PRN and whether the fix uses it.
 */
public class GpsSatellite implements Parcelable {
    public final int prn;
    public final boolean usedInFix;

    public GpsSatellite(int prn, boolean usedInFix) {
        this.prn = prn;
        this.usedInFix = usedInFix;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(prn);
        // The flag travels as int 1 or 0, as the callbacks send theirs.
        dest.writeInt(usedInFix ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GpsSatellite> CREATOR = new Creator<GpsSatellite>() {
        @Override
        public GpsSatellite createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so prn is read first, matching the write
            // order; any nonzero flag reads as true, so 1 gives true and 0 gives false.
            return new GpsSatellite(source.readInt(), source.readInt() != 0);
        }

        @Override
        public GpsSatellite[] newArray(int size) {
            return new GpsSatellite[size];
        }
    };
}
