package com.welvivan.lifewater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import orderserver.OrderServer;

/** Starts the stand-in order server and drives the app's own screens the way a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PASSWORD = "secret12";
    private static long lastPhone = 7000000000L + System.currentTimeMillis() % 1000000000L;

    private static Process server;

    /** Starts the stand-in server in a JVM of its own, once for the run, and waits until it listens. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) return;
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
                "-Djavax.net.ssl.trustStorePassword=" + System.getProperty("javax.net.ssl.trustStorePassword"),
                "-cp", "target/test-classes", OrderServer.class.getName()).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try (Socket probe = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException notYet) {
                if (System.currentTimeMillis() > end || !server.isAlive()) throw notYet;
                Thread.sleep(100);
            }
        }
    }

    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper until the condition holds, as answers from the server arrive there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
    }

    /** Waits for the screen to start another one, and gives that one's class name. */
    static String nextScreen(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    static String toastAfter(Runnable action) throws InterruptedException {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper for a while, so that any answer on its way arrives. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
    }

    /** Lets any answer arrive, then checks that none did: no toast and no new screen. */
    static void assertNothingSent(Activity screen) throws InterruptedException {
        ShadowToast.reset();
        settle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String newPhone() {
        return String.valueOf(++lastPhone);
    }

    /** Registers a new user through RegisterActivity and logs in through LoginActivity; gives the phone. */
    static String signIn() throws InterruptedException {
        String phone = newPhone();
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.regname, "Asha");
        type(register, R.id.pinverify, "Menon");
        type(register, R.id.regphone, phone);
        type(register, R.id.regpass, PASSWORD);
        type(register, R.id.regconfirmpass, PASSWORD);
        register.findViewById(R.id.regbutton).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(register));
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.Phonelogin, phone);
        type(login, R.id.passlogin, PASSWORD);
        login.findViewById(R.id.logbutton).performClick();
        assertEquals(UserDetails.class.getName(), nextScreen(login));
        return phone;
    }

    /** Orders the product in the given row of the home screen's list, with the quantity picked; gives the toast. */
    static String order(int row, int quantity) throws InterruptedException {
        NavMain home = open(NavMain.class);
        RecyclerView list = home.findViewById(R.id.productlist);
        waitFor(() -> list.getChildCount() > row);
        View item = list.getChildAt(row);
        ViewGroup quantityButton = item.findViewById(R.id.quantitybut);
        for (int i = 1; i < quantity; i++) quantityButton.getChildAt(2).performClick();
        String reason = toastAfter(() -> {
            item.findViewById(R.id.butorder).performClick();
            assertEquals(null, shadowOf(home).getNextStartedActivity());  // LiveOrder opens on the server's answer
        });
        assertEquals(LiveOrder.class.getName(), nextScreen(home));
        return reason;
    }
}
