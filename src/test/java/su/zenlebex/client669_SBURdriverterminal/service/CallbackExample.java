/*
 * Shows the order-list callback in use, with no assertions: the client's Stub prints each order it
 * gets, the service side calls it through a Proxy, and each argument list crosses a Parcel before
 * the prints run.
 */
package su.zenlebex.client669_SBURdriverterminal.service;

import android.os.RemoteException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import su.zenlebex.client669_SBURdriverterminal.model.FreeOrder;
import su.zenlebex.client669_SBURdriverterminal.model.Order;
import su.zenlebex.client669_SBURdriverterminal.service.SkatOrdersCallback.SkatOrdersCallbackStub;

/***
 The order-list callback from both sides, with Robolectric as the Android host:
 mvn -B test -Dtest=CallbackExample
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackExample {
    @Test
    public void sendOrders() throws RemoteException {
        // The client's side: a Stub that prints each order that arrives.
        SkatOrdersCallbackStub client = new SkatOrdersCallbackStub() {
            @Override
            public void onOrdersLoaded(List<Order> offers) {
                for (Order order : offers) System.out.println("order " + order.id + ", status " + order.status);
            }

            @Override
            public void onFreeOrdersLoaded(List<FreeOrder> offers) {
                for (FreeOrder order : offers) System.out.println("free order " + order.id);
            }

            @Override
            public void onOrdersUpdated(List<Order> orders) {
                for (Order order : orders) System.out.println("updated order " + order.id + ", status " + order.status);
            }
        };

        // The service's side. CallbacksTest.across stands in for the other process: a plain Binder
        // whose transact reaches the client's Stub, so that asInterface hands back the real Proxy.
        SkatOrdersCallback callback = SkatOrdersCallbackStub.asInterface(CallbacksTest.across(client));
        // Prints "order 101, status 1" then "order 102, status 2"; each Order is written as id
        // then status and rebuilt by Order's Creator before the Stub's onOrdersLoaded runs.
        callback.onOrdersLoaded(Arrays.asList(new Order(101, 1), new Order(102, 2)));
        // Free orders carry only an id, so this prints "free order 201" and then "free order 202".
        callback.onFreeOrdersLoaded(Arrays.asList(new FreeOrder(201), new FreeOrder(202)));
    }
}
