package com.welvivan.lifewater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.welvivan.lifewater.Models.ModelLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {

    @Test
    public void launcherOpensTheLoginForm() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welvivan.lifewater");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Login", login.getSupportActionBar().getTitle());
        assertNotNull(login.findViewById(R.id.Phonelogin));
        assertNotNull(login.findViewById(R.id.passlogin));
        login.findViewById(R.id.registertext).performClick();
        assertEquals(RegisterActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void logsInOnlyWithTheRightPassword() throws Exception {
        String phone = signIn();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.Phonelogin, phone);
        type(login, R.id.passlogin, "wrong-one");
        assertEquals("Check Username or Password", toastAfter(() -> login.findViewById(R.id.logbutton).performClick()));

        new ModelLogin().setUserid(null);
        type(login, R.id.passlogin, PASSWORD);
        login.findViewById(R.id.logbutton).performClick();
        assertEquals(UserDetails.class.getName(), nextScreen(login));
        assertEquals("91" + phone, new ModelLogin().getPhone());
        assertNotNull(new ModelLogin().getUserid());
    }

    @Test
    public void badPhoneOrEmptyPasswordSendsNothing() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        EditText phone = login.findViewById(R.id.Phonelogin);
        EditText password = login.findViewById(R.id.passlogin);
        for (String wrong : new String[] {"98765", "98765432101"}) {
            phone.setText(wrong);
            password.setText(PASSWORD);
            login.findViewById(R.id.logbutton).performClick();
            assertEquals("Phone number must be 10 Digit", String.valueOf(phone.getError()));
            assertNothingSent(login);
        }
        phone.setText("9876543210");
        password.setText("");
        login.findViewById(R.id.logbutton).performClick();
        assertEquals(null, phone.getError());
        assertEquals("Enter password", String.valueOf(password.getError()));
        assertNothingSent(login);
    }
}
