/*
 * Carries a free order's id across a Binder call: writeToParcel writes it as one int, and
 * CREATOR's createFromParcel reads that int back into a new FreeOrder, so the two must change
 * together.
 */
package su.zenlebex.client669_SBURdriverterminal.model;

import android.os.Parcel;
import android.os.Parcelable;

/***
 A free order, one that no driver has taken yet, as the order-list callback carries it.
 */
public class FreeOrder implements Parcelable {
    public final int id;

    public FreeOrder(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }

    @Override
    public int describeContents() {
        // 0 says the Parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<FreeOrder> CREATOR = new Creator<FreeOrder>() {
        @Override
        public FreeOrder createFromParcel(Parcel source) {
            return new FreeOrder(source.readInt());
        }

        @Override
        public FreeOrder[] newArray(int size) {
            return new FreeOrder[size];
        }
    };
}
