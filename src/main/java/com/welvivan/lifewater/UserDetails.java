/*
 * Runs the first-start setup screen, where the user checks a delivery pincode and then saves a
 * delivery address. A "fstart" flag in the "first" preferences decides the path: when it is true
 * the screen is wired up, otherwise the activity goes straight to NavMain. Pressing check
 * validates the pincode and asks the server to verify it; a reply of "1" hides the pincode card
 * and shows the address card. Pressing next validates the address and posts it with the stored pin
 * and the user id from ModelLogin. A reply of "1" clears the flag and opens NavMain. The hidden
 * address card makes verification come before saving, so pin is always set by then.
 */
package com.welvivan.lifewater;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvivan.lifewater.Models.ModelAddress;
import com.welvivan.lifewater.Models.ModelLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetails extends AppCompatActivity {
    Button next,check;
    EditText pinver,address;
    /**
     * pin holds the pincode last sent for verification, and saveAddress sends that same value with
     * the address.
     */
    String add,pin;
    CardView pincodeCard,addressCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        //first start
        SharedPreferences sp=getSharedPreferences("first",MODE_PRIVATE);
        // Defaults to true, so a launch with no stored flag shows the setup flow. Only a
        // successful saveAddress writes false.
        Boolean fstart=sp.getBoolean("fstart",true);
        if(fstart){

            // Views are looked up only on first start. In the other branch no listeners are set,
            // so the validators and requests that use these views are never reached.
            next=findViewById(R.id.butnext);
            check=findViewById(R.id.butcheck);
            pinver=findViewById(R.id.pinverify);
            address=findViewById(R.id.address);
            pincodeCard=findViewById(R.id.cardpin);
            addressCard=findViewById(R.id.cardadd);
            // The address card starts hidden and is shown only after the server accepts the
            // pincode.
            addressCard.setVisibility(View.GONE);

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(validateAddress()){
                        saveAddress();
                    }
                    else{
                        validateAddress();
                    }
                }
            });

            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(validatePincode()){
                        verifyPincode();
                        // After the request is queued, the soft keyboard is hidden from whichever
                        // view has focus.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                    else{
                        validatePincode();
                    }
                }
            });
        }
        else{
            // Returning users skip setup and go straight to the main navigation screen.
            Intent intent=new Intent(UserDetails.this,NavMain.class);
            startActivity(intent);
        }



    }

    private boolean validatePincode() {
        // Passes only when the text is exactly six characters: "12345" and "1234567" both fail and
        // show the error. Only the length is checked.
        if(pinver.getText().toString().length()<6||pinver.getText().toString().length()>6){
            pinver.setError("Pin must be 6 Digit");
            return false;
        }
        else{
            // Clearing the error removes any earlier message once the input is valid.
            pinver.setError(null);
            return true;
        }

    }

    private boolean validateAddress() {
        // Text of three characters or fewer fails, so "abc" is rejected and "abcd" is accepted.
        if(address.getText().toString().length()<=3){
            address.setError("Enter Address");
            return false;
        }
        else{
            address.setError(null);
            return true;
        }

    }


    /**
     * Saves the typed pincode into pin and sends it for verification, always returning null. The
     * reply arrives later on the main thread, and only a ResponseVal of "1" moves the screen on to
     * the address card.
     */
    public Void verifyPincode(){
        pin = pinver.getText().toString();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "https://www.droporders.example/api/Pinverify?pincode=" + Uri.encode(pin), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ModelAddress m1 = new ModelAddress();
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject responseObject = obj.getJSONObject("Response");

                    // A missing "ResponseVal" or "Reason" key throws JSONException, which skips
                    // the card switch.
                    for (int i = 0; i < responseObject.length(); i++) {
                        m1.setResponseVal(responseObject.getString("ResponseVal"));
                        m1.setReason(responseObject.getString("Reason"));

                    }
                    // "1" means the pincode is accepted; any other value only shows the server's
                    // reason and keeps the pincode card on screen.
                    if(m1.getResponseVal().equals("1")){
                        Toast.makeText(UserDetails.this, ""+m1.getReason(), Toast.LENGTH_SHORT).show();
                        pincodeCard.setVisibility(View.GONE);
                        addressCard.setVisibility(View.VISIBLE);
                    }
                    else {
                        Toast.makeText(UserDetails.this, "" + m1.getReason(), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A reply that cannot be parsed is only logged, with no message, and the
                    // screen stays as it was.
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(UserDetails.this, "error", Toast.LENGTH_SHORT).show();

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        return null;
    }

    /**
     * Posts the typed address with the verified pin and the user id from ModelLogin, always
     * returning null. Only a successful reply ends first-start mode.
     */
    public Void saveAddress(){
        add=address.getText().toString();
        String userid=new ModelLogin().getUserid();

        // Address and pin are escaped with Uri.encode, while streetname, house and note are sent
        // with fixed blank values.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.droporders.example/api/Useraddress?userid="+userid+"&address="+Uri.encode(add)+"&streetname=&house= &pincode="+Uri.encode(pin)+"&note="
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ModelAddress m1 = new ModelAddress();
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject responseObject = obj.getJSONObject("Response");

                    // Only Reason is read here; ResponseVal is read on its own below after the
                    // toast.
                    for (int i = 0; i < responseObject.length(); i++) {
                        m1.setAddressReason(responseObject.getString("Reason"));

                    }
                    Toast.makeText(UserDetails.this, ""+m1.getAddressReason(), Toast.LENGTH_SHORT).show();
                    // Only "1" stores fstart as false, so after a failed save the setup screen
                    // returns on the next launch.
                    if(responseObject.getString("ResponseVal").equals("1")){
                        SharedPreferences sp1=getSharedPreferences("first",MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp1.edit();
                        ed.putBoolean("fstart",false);
                        // apply writes the flag in the background and returns at once, so NavMain
                        // starts without waiting for the disk write.
                        ed.apply();
                        Intent intent = new Intent(UserDetails.this, NavMain.class);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(UserDetails.this, "error", Toast.LENGTH_SHORT).show();

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        return null;
    }
}
