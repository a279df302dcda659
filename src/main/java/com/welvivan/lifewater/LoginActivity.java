/*
 * Collects a phone number and password, posts them to the login endpoint, and opens UserDetails on
 * success. The button runs validate first, and only then copies the fields into phoneNumber and
 * password, which login reads when it builds the URL, so this order matters. A progress dialog
 * that cannot be cancelled blocks the screen while the request runs, and every outcome in the
 * callbacks dismisses it. The register link opens RegisterActivity.
 */
package com.welvivan.lifewater;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvivan.lifewater.Models.ModelLogin;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText phoneField,passwordField;
    private final String URL = "https://www.orderhub.example/api/UserLogin?";
    String phoneNumber;
    String password;
    /**
     * Set up as non-cancelable, so the user cannot close it. Each response and error path must
     * call dismiss, or the screen stays blocked.
     */
    ProgressDialog mProgress;
    ArrayList<ModelLogin> world;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mProgress = new ProgressDialog(this);
        mProgress.setTitle("Loading...");
        mProgress.setMessage("Please wait...");
        mProgress.setCancelable(false);
        mProgress.setIndeterminate(true);
        getSupportActionBar().setTitle("Login");
        phoneField = findViewById(R.id.Phonelogin);
        passwordField = findViewById(R.id.passlogin);

        TextView registerText = findViewById(R.id.registertext);
        final Button loginButton = findViewById(R.id.logbutton);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                    if (validate()) {
                        phoneNumber = phoneField.getText().toString();
                        password = passwordField.getText().toString();
                        login();
                        // The dialog is shown after the request is queued. Volley delivers the
                        // reply later on the main thread, so dismiss always runs after show.
                        mProgress.show();
                    } else {
                        validate();
                    }
                }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(i);
            }
        });
    }
    /**
     * Checks fields in order and returns at the first failure, so only one field shows an error at
     * a time. The phone must be exactly 10 characters: 9 or 11 characters fail. The password must
     * not be empty.
     */
    private boolean validate() {
        if (phoneField.getText().toString().length() < 10 || phoneField.getText().toString().length() > 10) {
            phoneField.setError("Phone number must be 10 Digit");
            return false;
        }else {
            // Clearing the error removes an earlier message once the field is corrected.
            phoneField.setError(null);
        }
        if (passwordField.getText().toString().length() <= 0) {
            passwordField.setError("Enter password");
            return false;
        }
        else {
            passwordField.setError(null);
        }
        return true;
    }
    /**
     * Both values are URI-encoded into the query string of a POST, so the request body is empty.
     * For example, an entered 1234567890 is sent as phone=911234567890.
     */
    public Void login(){
        // "91" is the country code prefixed to the entered number
        StringRequest stringReq = new StringRequest(Request.Method.POST,"https://www.orderhub.example/api/UserLogin?phone="+ "91" +Uri.encode(phoneNumber)+"&password="+Uri.encode(password),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONObject jsonObject = object.getJSONObject("Response");

                            // ResponseVal "0" shows a wrong-credentials toast, "1" continues to
                            // UserDetails, and any other value shows a generic toast.
                            if (jsonObject.getString("ResponseVal").equals("0")){
                                mProgress.dismiss();
                                Toast.makeText(LoginActivity.this, "Check Username or Password", Toast.LENGTH_LONG).show();
                            }
                            else if (jsonObject.getString("ResponseVal").equals("1")) {
                                // Each UserInfo entry is copied into a new ModelLogin through its
                                // setters. A missing key throws, jumps to the catch, and
                                // UserDetails is not opened.
                                JSONArray array = object.getJSONArray("UserInfo");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = (JSONObject) array.get(i);
                                    ModelLogin login = new ModelLogin();
                                    login.setUserid(object1.getString("userid"));
                                    login.setFirst_name(object1.getString("first_name"));
                                    login.setLast_name(object1.getString("last_name"));
                                    login.setUserstatus(object1.getString("userstatus"));
                                    login.setPhone(object1.getString("phone"));
                                }
                                mProgress.dismiss();
                                Intent intent = new Intent(LoginActivity.this, UserDetails.class);
                                // finish is not called, so LoginActivity stays on the back stack
                                // under UserDetails.
                                startActivity(intent);
                            }
                            else {
                                mProgress.dismiss();
                                Toast.makeText(LoginActivity.this, "negative", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Reached when the reply is not the expected JSON or lacks Response or
                            // ResponseVal.
                            e.printStackTrace();
                            mProgress.dismiss();
                            Toast.makeText(LoginActivity.this, "negative", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Called for network failures and HTTP error statuses.
                        mProgress.dismiss();
                        Toast.makeText(LoginActivity.this, "negative", Toast.LENGTH_SHORT).show();
                    }
                }
        ) ;
        RequestQueue requestQueue = Volley.newRequestQueue(LoginActivity.this);
        requestQueue.add(stringReq);
        return null;
    }
}
