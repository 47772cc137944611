/*
 * Checks the five Skat callback interfaces end to end. Each test builds a client Stub that records
 * every call it gets into the calls list, reaches it through the Proxy that asInterface builds
 * over across, calls every method, and compares the recorded names and values in order. Other
 * tests expect a Stub to refuse a foreign interface token, to answer the descriptor query, to
 * return itself from asInterface and to map null to null. The last test expects a Proxy over a
 * Binder that handles nothing to pass the call to the static fallback set with setDefaultImpl,
 * which clearFallbacks resets after each test.
 */
package su.zenlebex.client669_SBURdriverterminal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import su.zenlebex.client669_SBURdriverterminal.model.FreeOrder;
import su.zenlebex.client669_SBURdriverterminal.model.GpsSatellite;
import su.zenlebex.client669_SBURdriverterminal.model.Order;
import su.zenlebex.client669_SBURdriverterminal.service.SkatFiscalCallback.SkatFiscalCallbackStub;
import su.zenlebex.client669_SBURdriverterminal.service.SkatLocationCallback.SkatLocationCallbackStub;
import su.zenlebex.client669_SBURdriverterminal.service.SkatOrderCallback.SkatOrderCallbackStub;
import su.zenlebex.client669_SBURdriverterminal.service.SkatOrdersCallback.SkatOrdersCallbackStub;
import su.zenlebex.client669_SBURdriverterminal.service.SkatPromisedPaymentsCallback.SkatPromisedPaymentsCallbackStub;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /** Every call that reached a client's Stub or a fallback: its name, then its values. */
    private final List<List<Object>> calls = new ArrayList<>();

    /**
     * Stands in for the other process: a plain Binder whose transact reaches the Stub, so that
     * asInterface hands back the real Proxy.
     */
    static IBinder across(Binder stub) {
        // The Proxy's transact lands in this onTransact, which hands the same data and reply
        // parcels straight to the Stub and returns its result as is, so every argument is written
        // to a Parcel by the Proxy and read back by the Stub.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    /**
     * Arrays.asList over the varargs array keeps each value boxed as it came, so record("error",
     * 3, "paper out", null) stores a four-element list ending in null, and record("requested")
     * stores a one-element list.
     */
    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    /**
     * Renders each order as id/status joined by spaces, so orders 1/10 and 2/20 give "1/10 2/20";
     * a null list gives null, so a test can see that a null list arrived as null.
     */
    private static String orders(List<Order> orders) {
        return orders == null ? null
                : orders.stream().map(o -> o.id + "/" + o.status).collect(Collectors.joining(" "));
    }

    /**
     * Each factory here returns a fresh anonymous Stub whose methods only call record, with a
     * short label and their arguments in parameter order; labels such as "status" and "updated"
     * recur across Stubs and tell calls apart only within one callback type.
     */
    private SkatFiscalCallbackStub fiscal() {
        return new SkatFiscalCallbackStub() {
            @Override
            public void onFiscalStatus(int status) {
                record("status", status);
            }

            @Override
            public void onFiscalError(int error_code, String message1, String message2) {
                record("error", error_code, message1, message2);
            }

            @Override
            public void onFiscalRecord(int record_code, String content_json, String time_stamp) {
                record("record", record_code, content_json, time_stamp);
            }
        };
    }

    private SkatLocationCallbackStub location() {
        return new SkatLocationCallbackStub() {
            @Override
            public void onSatellitesUpdated(List<GpsSatellite> satellites) {
                // Flattens each satellite to prn/usedInFix, so prns 5 and 12, used and not used,
                // give "5/true 12/false", which shows the flag's trip as an int.
                record("satellites", satellites.stream().map(s -> s.prn + "/" + s.usedInFix)
                        .collect(Collectors.joining(" ")));
            }

            @Override
            public void onGpsStatusChanged(boolean isConnected, int satellitesUsed, int maxSatellites) {
                record("gps", isConnected, satellitesUsed, maxSatellites);
            }

            @Override
            public void onLocationChanged(double latitude, double longitude, float accuracy, float bearing, float speed) {
                record("location", latitude, longitude, accuracy, bearing, speed);
            }
        };
    }

    private SkatOrderCallbackStub order() {
        return new SkatOrderCallbackStub() {
            @Override
            public void onOrderReceived(Order order) {
                // A null order is recorded as null, so the test can tell a null sent by the Proxy
                // from an order.
                record("received", order == null ? null : order.id + "/" + order.status);
            }

            @Override
            public void onOrderStatusChanged(int order_id, int new_status) {
                record("status", order_id, new_status);
            }
        };
    }

    private SkatOrdersCallbackStub orderLists() {
        return new SkatOrdersCallbackStub() {
            @Override
            public void onOrdersLoaded(List<Order> offers) {
                record("loaded", orders(offers));
            }

            @Override
            public void onFreeOrdersLoaded(List<FreeOrder> offers) {
                // Maps each free order to its id alone, so ids 3 and 4 give "3 4".
                record("free", offers.stream().map(o -> String.valueOf(o.id)).collect(Collectors.joining(" ")));
            }

            @Override
            public void onOrdersUpdated(List<Order> orders) {
                record("updated", orders(orders));
            }
        };
    }

    private SkatPromisedPaymentsCallbackStub payments() {
        return new SkatPromisedPaymentsCallbackStub() {
            @Override
            public void onPaymentsRequested() {
                record("requested");
            }

            @Override
            public void onPromisedPaymentAdded(String payment_id) {
                record("added", payment_id);
            }

            @Override
            public void onPromisedPaymentRemoved(String order_id) {
                record("removed", order_id);
            }

            @Override
            public void onPromisedPaymentUpdated(double amount_total, double amount_paid, boolean payment_debt,
                                                 boolean expand_payment, double seconds_left, boolean payment_overdue,
                                                 boolean payment_executing) {
                record("updated", amount_total, amount_paid, payment_debt, expand_payment, seconds_left,
                        payment_overdue, payment_executing);
            }
        };
    }

    /**
     * Makes new Stubs, one per callback type, typed as Binder so the loops below can transact on
     * each of them alike.
     */
    private List<Binder> allStubs() {
        return Arrays.asList(fiscal(), location(), order(), orderLists(), payments());
    }

    /**
     * setDefaultImpl keeps its fallback in static state shared by every test in the run; resetting
     * all five to null after each test stops the fallback test's Stubs from catching calls in
     * later tests.
     */
    @After
    public void clearFallbacks() {
        SkatFiscalCallbackStub.setDefaultImpl(null);
        SkatLocationCallbackStub.setDefaultImpl(null);
        SkatOrderCallbackStub.setDefaultImpl(null);
        SkatOrdersCallbackStub.setDefaultImpl(null);
        SkatPromisedPaymentsCallbackStub.setDefaultImpl(null);
    }

    @Test
    public void fiscalCallbackDeliversEveryCall() throws RemoteException {
        SkatFiscalCallback proxy = SkatFiscalCallbackStub.asInterface(across(fiscal()));
        proxy.onFiscalStatus(7);
        // A null message2 checks that a null String crosses the Parcel and reaches the Stub as
        // null.
        proxy.onFiscalError(3, "paper out", null);
        proxy.onFiscalRecord(12, "{\"sum\":100}", "2026-12-15T10:00:00");

        // Whole-list equality also checks order: each call goes straight through across to the
        // Stub before the Proxy method returns, so calls fill in the order they were made.
        assertEquals(Arrays.asList(
                Arrays.asList("status", 7),
                Arrays.asList("error", 3, "paper out", null),
                Arrays.asList("record", 12, "{\"sum\":100}", "2026-12-15T10:00:00")), calls);
    }

    @Test
    public void locationCallbackDeliversEveryCall() throws RemoteException {
        SkatLocationCallback proxy = SkatLocationCallbackStub.asInterface(across(location()));
        proxy.onLocationChanged(55.75, 37.61, 4.5f, 90.25f, 16f);
        proxy.onGpsStatusChanged(true, 7, 12);
        proxy.onSatellitesUpdated(Arrays.asList(new GpsSatellite(5, true), new GpsSatellite(12, false)));

        // The float arguments are written as float literals because the Stub's floats are boxed to
        // Float, and a Float never equals a Double; 55.75 and 37.61 stay double like the latitude
        // and longitude parameters.
        assertEquals(Arrays.asList(
                Arrays.asList("location", 55.75, 37.61, 4.5f, 90.25f, 16f),
                Arrays.asList("gps", true, 7, 12),
                Arrays.asList("satellites", "5/true 12/false")), calls);
    }

    @Test
    public void orderCallbackDeliversEveryCall() throws RemoteException {
        SkatOrderCallback proxy = SkatOrderCallbackStub.asInterface(across(order()));
        proxy.onOrderReceived(new Order(41, 2));
        // A null Order must arrive as null, not as an Order with some id and status.
        proxy.onOrderReceived(null);
        proxy.onOrderStatusChanged(41, 3);

        assertEquals(Arrays.asList(
                Arrays.asList("received", "41/2"),
                Arrays.asList("received", null),
                Arrays.asList("status", 41, 3)), calls);
    }

    @Test
    public void ordersCallbackDeliversEveryCall() throws RemoteException {
        SkatOrdersCallback proxy = SkatOrdersCallbackStub.asInterface(across(orderLists()));
        proxy.onOrdersLoaded(Arrays.asList(new Order(1, 10), new Order(2, 20)));
        proxy.onFreeOrdersLoaded(Arrays.asList(new FreeOrder(3), new FreeOrder(4)));
        // A null list must arrive as null, which orders then records as null.
        proxy.onOrdersUpdated(null);

        assertEquals(Arrays.asList(
                Arrays.asList("loaded", "1/10 2/20"),
                Arrays.asList("free", "3 4"),
                Arrays.asList("updated", null)), calls);
    }

    @Test
    public void promisedPaymentsCallbackDeliversEveryCall() throws RemoteException {
        SkatPromisedPaymentsCallback proxy = SkatPromisedPaymentsCallbackStub.asInterface(across(payments()));
        proxy.onPaymentsRequested();
        proxy.onPromisedPaymentAdded("p-17");
        proxy.onPromisedPaymentRemoved(null);
        proxy.onPromisedPaymentUpdated(1500.0, 250.5, true, false, 3600.0, false, true);

        assertEquals(Arrays.asList(
                Arrays.asList("requested"),
                Arrays.asList("added", "p-17"),
                Arrays.asList("removed", null),
                Arrays.asList("updated", 1500.0, 250.5, true, false, 3600.0, false, true)), calls);
    }

    /**
     * Code 1 equals IBinder.FIRST_CALL_TRANSACTION, the lowest code a Stub's methods use; here it
     * follows a token naming an interface none of these Stubs implement, and each Stub is expected
     * to refuse it without calling any of its methods, which the final check on calls confirms.
     */
    @Test
    public void everyStubRefusesAForeignInterfaceToken() throws RemoteException {
        for (Binder stub : allStubs()) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeInterfaceToken("su.zenlebex.client669_SBURdriverterminal.service.ISkatOtherCallback");
            data.writeInt(1);
            across(stub).transact(1, data, reply, 0);

            // readException rethrows an exception written into the reply; had none been written,
            // it would return quietly and assertThrows would fail.
            assertThrows(SecurityException.class, reply::readException);
            // Fresh parcels for each Stub keep leftover bytes from reaching the next one; recycle
            // returns both to Parcel's pool.
            data.recycle();
            reply.recycle();
        }
        assertTrue(calls.isEmpty());
    }

    @Test
    public void everyStubAnswersItsDescriptorAndIsItsOwnLocalInterface() throws RemoteException {
        for (Binder stub : allStubs()) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // INTERFACE_TRANSACTION needs no token or arguments, so data stays empty; the answer
            // comes back in reply as the Stub's descriptor string, forwarded by across like any
            // other code.
            across(stub).transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);

            assertEquals(stub.getInterfaceDescriptor(), reply.readString());
            data.recycle();
            reply.recycle();
        }

        SkatFiscalCallbackStub fiscal = fiscal();
        SkatLocationCallbackStub location = location();
        SkatOrderCallbackStub order = order();
        SkatOrdersCallbackStub orderLists = orderLists();
        SkatPromisedPaymentsCallbackStub payments = payments();
        // asInterface on a Stub itself must return that very object, with no Proxy in between, so
        // a caller in the same process calls its methods directly; a null binder must give null
        // rather than a Proxy over nothing.
        assertSame(fiscal, SkatFiscalCallbackStub.asInterface(fiscal));
        assertSame(location, SkatLocationCallbackStub.asInterface(location));
        assertSame(order, SkatOrderCallbackStub.asInterface(order));
        assertSame(orderLists, SkatOrdersCallbackStub.asInterface(orderLists));
        assertSame(payments, SkatPromisedPaymentsCallbackStub.asInterface(payments));
        assertNull(SkatFiscalCallbackStub.asInterface(null));
        assertNull(SkatLocationCallbackStub.asInterface(null));
        assertNull(SkatOrderCallbackStub.asInterface(null));
        assertNull(SkatOrdersCallbackStub.asInterface(null));
        assertNull(SkatPromisedPaymentsCallbackStub.asInterface(null));
    }

    /**
     * Expects each Proxy, once its transact returns false, to call the same method with the same
     * arguments on the fallback set just before by setDefaultImpl; the fallbacks are local Stubs,
     * so their values reach record directly with no Parcel.
     */
    @Test
    public void everyProxyHandsUnhandledCallsToTheFallback() throws RemoteException {
        // A plain Binder handles none of the callbacks' codes, so its transact returns false.
        SkatFiscalCallbackStub.setDefaultImpl(fiscal());
        SkatFiscalCallbackStub.asInterface(new Binder()).onFiscalError(3, "paper out", "jam");
        SkatLocationCallbackStub.setDefaultImpl(location());
        SkatLocationCallbackStub.asInterface(new Binder()).onGpsStatusChanged(false, 4, 9);
        SkatOrderCallbackStub.setDefaultImpl(order());
        SkatOrderCallbackStub.asInterface(new Binder()).onOrderStatusChanged(41, 3);
        SkatOrdersCallbackStub.setDefaultImpl(orderLists());
        SkatOrdersCallbackStub.asInterface(new Binder()).onOrdersUpdated(Arrays.asList(new Order(5, 1)));
        SkatPromisedPaymentsCallbackStub.setDefaultImpl(payments());
        SkatPromisedPaymentsCallbackStub.asInterface(new Binder()).onPromisedPaymentAdded("p-18");

        // One entry per fallback call, in call order; Order 5/1 shows up as "5/1" because the list
        // reached the fallback as passed.
        assertEquals(Arrays.asList(
                Arrays.asList("error", 3, "paper out", "jam"),
                Arrays.asList("gps", false, 4, 9),
                Arrays.asList("status", 41, 3),
                Arrays.asList("updated", "5/1"),
                Arrays.asList("added", "p-18")), calls);
    }
}
