/*
 * Signs up a new user. It checks the names, phone and password, confirms the two password fields
 * match, then posts the values to the registration endpoint. A ResponseVal of "1" opens
 * LoginActivity. A ResponseVal of "0" marks the phone field and shows the server's Reason in a
 * toast.
 */
package com.welvivan.lifewater;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvivan.lifewater.Models.ModelRegistration;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {
    EditText first_name,last_name,confirmpass,phone,password;
    Button registration;
    String firstNameValue,lastNameValue,phoneValue,passwordValue,confirmPasswordValue;
    ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mProgress = new ProgressDialog(this);
        mProgress.setTitle("Loading...");
        mProgress.setMessage("Please wait...");
        mProgress.setCancelable(false);
        mProgress.setIndeterminate(true);
        first_name = findViewById(R.id.regname);
        last_name = findViewById(R.id.pinverify);
        phone = findViewById(R.id.regphone);
        password = findViewById(R.id.regpass);
        confirmpass = findViewById(R.id.regconfirmpass);
        registration = findViewById(R.id.regbutton);
        registration.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                    String pass = password.getText().toString();
                    String confpass = confirmpass.getText().toString();
                // register runs only if validate passes, both password fields are non-empty, and
                // they are equal. A mismatch puts the error on the confirm field.
                if(validate()) {
                    if (!TextUtils.isEmpty(pass) && !TextUtils.isEmpty(confpass)) {
                        if (pass.equals(confpass))
                            register();
                        else confirmpass.setError("Password Mismatch");
                }
            }
        }});
    }
     /**
      * EditText.length counts the characters typed. Each name needs at least 2 characters ("Al"
      * passes, "A" fails). The phone needs 10 or more characters, and the password needs at least
      * 5. Checking stops at the first failing field.
      */
     private boolean validate(){
        if (first_name.length() <=1){
            first_name.setError("Enter First Name");
            return false;
        }
        else first_name.setError(null);
         if (last_name.length() <=1){
             last_name.setError("Enter Last Name");
             return false;
         }
         else last_name.setError(null);
         if (phone.length() < 10){
             phone.setError("Enter 10 digit phone number");
             return false;
         }
         else phone.setError(null);
         if (password.length() <= 4){
             password.setError("Password must be greater than 4 digits");
             return false;
         }
         else password.setError(null);
         return true;
     }
     /**
      * Copies the field text into the value strings, then builds a POST whose fields are all
      * URI-encoded in the query string. The phone gets the same "91" prefix as login.
      */
     public Void register(){
         firstNameValue = first_name.getText().toString();
         lastNameValue = last_name.getText().toString();
         phoneValue = phone.getText().toString();
         passwordValue = password.getText().toString();
         confirmPasswordValue = confirmpass.getText().toString();
         // The password sent is the confirm field's value, which onClick has already checked
         // equals the password field.
         StringRequest str = new StringRequest(Request.Method.POST, "https://www.orderhub.example/api/Registerusers?first_name=" + Uri.encode(firstNameValue) + "&last_name=" + Uri.encode(lastNameValue) + "&phone=" + "91" + Uri.encode(phoneValue) + "&password=" +Uri.encode(confirmPasswordValue),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ModelRegistration registration = new ModelRegistration();
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject jsonobject = object.getJSONObject("Response");
                            // The loop runs once per key in Response and sets the same two values
                            // each time, so the result matches a single pass. If Reason is
                            // missing, getString throws and control jumps to the catch.
                            for (int i = 0; i < jsonobject.length(); i ++){

                                registration.setResponseVal(jsonobject.getString("ResponseVal"));
                                registration.setReason(jsonobject.getString("Reason"));

                            }
                            // "0" puts an error on the phone field and shows the server's Reason
                            // as a toast.
                            if (jsonobject.getString("ResponseVal").equals("0")){
                                phone.setError("Number already registered");
                                Toast.makeText(RegisterActivity.this, ""+ registration.getReason(), Toast.LENGTH_SHORT).show();
                            }
                            if (jsonobject.getString("ResponseVal").equals("1")){
                                Intent intent = new Intent(RegisterActivity.this,LoginActivity.class);
                                // finish is not called, so this screen stays on the back stack
                                // under LoginActivity.
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            // A reply that fails to parse is only logged, and the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for network failures and HTTP error statuses.
                        Toast.makeText(RegisterActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                }) ;
        RequestQueue requestQueue = Volley.newRequestQueue(RegisterActivity.this);
        requestQueue.add(str);
         return null;
     }
}
