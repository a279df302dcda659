package com.welvivan.lifewater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;

public class UserDetailsTest extends AppTest {

    private static String check(UserDetails details, String pincode) throws InterruptedException {
        EditText pin = details.findViewById(R.id.pinverify);
        pin.setText(pincode);
        shadowOf(details).setCurrentFocus(pin);  // the user is typing in the field: Robolectric tracks focus this way
        return toastAfter(() -> details.findViewById(R.id.butcheck).performClick());
    }

    @Test
    public void servedPincodeAndAddressLeadToTheHomeScreenOnce() throws Exception {
        signIn();
        UserDetails details = open(UserDetails.class);
        assertEquals(View.GONE, details.findViewById(R.id.cardadd).getVisibility());

        assertEquals("Sorry, we do not deliver to 110001 yet", check(details, "110001"));
        assertEquals(View.GONE, details.findViewById(R.id.cardadd).getVisibility());

        assertEquals("We deliver to 560001", check(details, "560001"));
        assertEquals(View.GONE, details.findViewById(R.id.cardpin).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardadd).getVisibility());

        type(details, R.id.address, "12 Lake Road");
        String saved = toastAfter(() -> {
            details.findViewById(R.id.butnext).performClick();
            // only the server's answer records the first start and opens the home screen
            assertNull(shadowOf(details).getNextStartedActivity());
            assertTrue(details.getSharedPreferences("first", 0).getBoolean("fstart", true));
        });
        assertTrue(saved, saved.startsWith("Address saved for Asha: 12 Lake Road"));
        assertEquals(NavMain.class.getName(), nextScreen(details));

        UserDetails later = open(UserDetails.class);
        assertEquals(NavMain.class.getName(), nextScreen(later));
    }

    @Test
    public void wrongPincodeLengthOrShortAddressSendsNothing() throws Exception {
        UserDetails details = open(UserDetails.class);
        EditText pin = details.findViewById(R.id.pinverify);
        for (String wrong : new String[] {"56001", "5600011"}) {
            pin.setText(wrong);
            details.findViewById(R.id.butcheck).performClick();
            assertEquals("Pin must be 6 Digit", String.valueOf(pin.getError()));
            assertNothingSent(details);
        }
        type(details, R.id.address, "12");
        details.findViewById(R.id.butnext).performClick();
        assertEquals("Enter Address", String.valueOf(((EditText) details.findViewById(R.id.address)).getError()));
        assertNothingSent(details);
    }
}
