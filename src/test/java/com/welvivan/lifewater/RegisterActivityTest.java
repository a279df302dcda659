package com.welvivan.lifewater;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

public class RegisterActivityTest extends AppTest {

    private static RegisterActivity fill(String first, String last, String phone, String pass, String confirm) {
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.regname, first);
        type(register, R.id.pinverify, last);
        type(register, R.id.regphone, phone);
        type(register, R.id.regpass, pass);
        type(register, R.id.regconfirmpass, confirm);
        return register;
    }

    @Test
    public void registersANewPhoneOnce() throws Exception {
        String phone = newPhone();
        RegisterActivity first = fill("Ravi", "Nair", phone, PASSWORD, PASSWORD);
        first.findViewById(R.id.regbutton).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(first));

        RegisterActivity again = fill("Ravi", "Nair", phone, PASSWORD, PASSWORD);
        String reason = toastAfter(() -> again.findViewById(R.id.regbutton).performClick());
        assertEquals("Phone number 91" + phone + " is already registered", reason);
        assertEquals("Number already registered", String.valueOf(((EditText) again.findViewById(R.id.regphone)).getError()));
    }

    @Test
    public void shortFieldsAndMismatchSendNothing() throws Exception {
        String phone = newPhone();
        Object[][] cases = {
                {fill("R", "Nair", phone, PASSWORD, PASSWORD), R.id.regname, "Enter First Name"},
                {fill("Ravi", "N", phone, PASSWORD, PASSWORD), R.id.pinverify, "Enter Last Name"},
                {fill("Ravi", "Nair", "98765", PASSWORD, PASSWORD), R.id.regphone, "Enter 10 digit phone number"},
                {fill("Ravi", "Nair", phone, "abcd", "abcd"), R.id.regpass, "Password must be greater than 4 digits"},
                {fill("Ravi", "Nair", phone, PASSWORD, "other-one"), R.id.regconfirmpass, "Password Mismatch"},
        };
        for (Object[] c : cases) {
            RegisterActivity register = (RegisterActivity) c[0];
            register.findViewById(R.id.regbutton).performClick();
            assertEquals(c[2], String.valueOf(((EditText) register.findViewById((int) c[1])).getError()));
            assertNothingSent(register);
        }
        // none of them registered the phone: it can still be registered now
        RegisterActivity ok = fill("Ravi", "Nair", phone, PASSWORD, PASSWORD);
        ok.findViewById(R.id.regbutton).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(ok));
    }
}
