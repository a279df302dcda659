package com.welvivan.lifewater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class NavMainTest extends AppTest {

    @Test
    public void listsTheProductsAndOrdersTheChosenQuantity() throws Exception {
        signIn();
        NavMain home = open(NavMain.class);
        RecyclerView list = home.findViewById(R.id.productlist);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("20 L Water Can", text(list.getChildAt(0), R.id.proname));
        assertEquals("40", text(list.getChildAt(0), R.id.proprice));
        assertEquals("1 L Bottle (12 pack)", text(list.getChildAt(1), R.id.proname));
        ImageView image = list.getChildAt(0).findViewById(R.id.proimage);
        waitFor(() -> image.getDrawable() != null);

        String reason = order(0, 2);
        assertTrue(reason, reason.matches("Order \\d+ placed: 2 x 20 L Water Can, total 80\\.0"));
    }

    @Test
    public void pastOrdersShowEachOrderOnce() throws Exception {
        signIn();
        order(0, 2);
        order(1, 1);
        PastordersActivity past = open(PastordersActivity.class);
        RecyclerView list = past.findViewById(R.id.pasrr);
        waitFor(() -> list.getChildCount() == 2);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(past.findViewById(R.id.productlist));
        assertTrue(text(list.getChildAt(0), R.id.pastpro).endsWith("20 L Water Can"));
        assertTrue(text(list.getChildAt(0), R.id.pastprice).endsWith("80.0 INR"));
        assertTrue(text(list.getChildAt(0), R.id.pastquan).endsWith(" 2"));
        assertTrue(text(list.getChildAt(1), R.id.pastpro).endsWith("1 L Bottle (12 pack)"));
        assertTrue(text(list.getChildAt(1), R.id.paststatus).endsWith("Order Placed"));
        assertEquals("Past Orders", past.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerAndMenuOpenTheOtherScreens() throws Exception {
        NavMain home = open(NavMain.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        int[] state = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                state[0] = newState;
            }
        });
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertEquals(DrawerLayout.STATE_SETTLING, state[0]);  // the action bar's button starts opening the drawer

        NavigationView navigation = home.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_gallery, 0);
        assertEquals(PastordersActivity.class.getName(), nextScreen(home));
        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertEquals(NavMain.class.getName(), nextScreen(home));
        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));

        home.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putBoolean("fstart", false).apply();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertTrue(home.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("fstart", false));
        assertEquals(UserDetails.class.getName(), nextScreen(home));
        shadowOf(home).clickMenuItem(R.id.live);
        assertEquals(LiveOrder.class.getName(), nextScreen(home));
    }
}
