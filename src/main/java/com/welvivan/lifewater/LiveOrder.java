/*
 * Shows the user's current order and its driver on one screen, loaded from the live-order
 * endpoint. onCreate binds the views and calls setView once. setView queues a GET request with the
 * user id. When the reply arrives, its callback parses OrderInfo, writes the text views, loads the
 * driver photo and sets up the call button. Pulling down on the screen runs setView again, so each
 * refresh sends a new request and rewrites the same views.
 */
package com.welvivan.lifewater;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvivan.lifewater.Models.ModelLiveDetails;
import com.welvivan.lifewater.Models.ModelLogin;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveOrder extends AppCompatActivity {
    /**
     * These views are bound once in onCreate and written only from the response callback, so
     * setView must not run before onCreate has found them.
     */
    ImageView call,driverImage;
    TextView dname,dphone,pname,pprice,pquan,pstatus,pdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_order);
        final SwipeRefreshLayout pullToRefresh = findViewById(R.id.pullToRefresh);
        pname = findViewById(R.id.productnme);
        pprice = findViewById(R.id.prce);
        pquan = findViewById(R.id.quantit);
        // pstatus and pdate are bound to the ids shown here; the callback writes the delivery
        // status into pstatus and the order date and time into pdate.
        pstatus = findViewById(R.id.orderid);
        pdate = findViewById(R.id.status);
        dname = findViewById(R.id.drivernme);
        dphone = findViewById(R.id.driverphne);
        driverImage = findViewById(R.id.driverimage);
        call = findViewById(R.id.call);
        setView();
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setView();
                // The spinner stops as soon as the request is queued, not when the reply arrives,
                // because setView returns right after adding the request.
                pullToRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Returns a null Void, so callers use it only to queue the request. Results arrive later in
     * onResponse, which Volley calls on the main thread, so the view updates there are made on the
     * UI thread.
     */
    public  Void setView() {
        // The id is appended to the query string without encoding.
        String userid = new ModelLogin().getUserid();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.orderhub.example/api/GetLiveOrder?userid="+userid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // ml is final so the call button's listener can still read it after onResponse
                    // has returned.
                    final ModelLiveDetails ml = new ModelLiveDetails();
                    JSONObject object = new JSONObject(response);
                    // If OrderInfo is missing, getJSONArray throws JSONException, control jumps to
                    // the catch, and the views keep their earlier text.
                    JSONArray jsonArray = object.getJSONArray("OrderInfo");
                    // Only the last order in the list ends up being shown
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject object1 = (JSONObject) jsonArray.get(i);
                        ml.setOrderid(object1.getString("orderid"));
                        ml.setProductid(object1.getString("productid"));
                        ml.setProductname(object1.getString("productname"));
                        ml.setProductinfo(object1.getString("productinfo"));
                        ml.setPhone(object1.getString("phone"));
                        ml.setProductimage(object1.getString("productimage"));
                        ml.setDeliverystatus(object1.getString("deliverystatus"));
                        ml.setPrice(object1.getString("price"));
                        ml.setDriver(object1.getString("driver"));
                        ml.setDriverid(object1.getString("driverid"));
                        ml.setImage(object1.getString("image"));
                        ml.setOrderdatetime(object1.getString("orderdatetime"));
                        ml.setQuantity(object1.getString("quantity"));
                    }
                    // The views are written once, after the loop, from the single ml instance.
                    pname.setText("Product name:- "+ml.getProductname());
                    pprice.setText("Price:- "+ml.getPrice());
                    pquan.setText("Quantity:- "+ml.getQuantity());
                    pstatus.setText("Status:- "+ml.getDeliverystatus());
                    pdate.setText("Date & Time:- "+ml.getOrderdatetime());
                    dname.setText("Driver Name:- "+ml.getDriver());
                    dphone.setText("Phone Number:- "+ml.getPhone());

                    // Picasso fetches the driver image asynchronously and resizes it to 70 by 70
                    // pixels before placing it in driverImage.
                    Picasso.get().load(ml.getImage()).resize(70, 70).into(driverImage);
                    call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A null phone shows a toast; any other value opens the dialer.
                            if(ml.getPhone() == null){
                                Toast.makeText(LiveOrder.this, "Number Unavailable", Toast.LENGTH_LONG).show();
                            }else {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                // A "+" is put before the stored phone. ACTION_DIAL only opens the
                                // dialer with the number filled in, so no call permission is
                                // needed.
                                callIntent.setData(Uri.parse("tel:" + "+"+ml.getPhone()));
                                startActivity(callIntent);
                            }
                        }
                    });
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LiveOrder.this, "negative", Toast.LENGTH_SHORT).show();

            }
        });
        // Each call creates a new request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(LiveOrder.this);
        requestQueue.add(stringRequest);
        return null;
    }
}
