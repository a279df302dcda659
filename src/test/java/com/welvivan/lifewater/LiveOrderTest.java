package com.welvivan.lifewater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;

import java.lang.reflect.Field;

public class LiveOrderTest extends AppTest {

    @Test
    public void showsTheOrderWithItsDriverAndDialsThem() throws Exception {
        signIn();
        order(0, 2);
        LiveOrder live = open(LiveOrder.class);
        View screen = live.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.productnme).equals("Product name:- 20 L Water Can"));
        assertEquals("Price:- 80.0", text(screen, R.id.prce));
        assertEquals("Quantity:- 2", text(screen, R.id.quantit));
        assertEquals("Status:- Order Placed", text(screen, R.id.orderid));
        assertTrue(text(screen, R.id.status).matches("Date & Time:- \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(screen, R.id.drivernme).matches("Driver Name:- \\w+ \\w+"));
        String phone = text(screen, R.id.driverphne).replace("Phone Number:- ", "");
        assertTrue(phone, phone.matches("91\\d{10}"));

        live.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(live).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+" + phone, dial.getDataString());

        order(1, 3);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(live.findViewById(R.id.pullToRefresh))).onRefresh();
        waitFor(() -> text(screen, R.id.productnme).equals("Product name:- 1 L Bottle (12 pack)"));
        assertEquals("Quantity:- 3", text(screen, R.id.quantit));
    }
}
