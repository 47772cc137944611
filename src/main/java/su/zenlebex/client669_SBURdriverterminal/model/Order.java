/*
 * Carries an order's id and status across a Binder call as two ints; writeToParcel and CREATOR
 * must keep the same order, since swapping one of them would silently exchange the two values.
 */
package su.zenlebex.client669_SBURdriverterminal.model;

import android.os.Parcel;
import android.os.Parcelable;

/***
 An order as the order callbacks carry it: its id and its status.
 */
public class Order implements Parcelable {
    public final int id;
    public final int status;

    public Order(int id, int status) {
        this.id = id;
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when a Parcel is read back into
     * Orders on the receiving side.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            // Read in the order writeToParcel wrote: id, then status.
            return new Order(source.readInt(), source.readInt());
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
