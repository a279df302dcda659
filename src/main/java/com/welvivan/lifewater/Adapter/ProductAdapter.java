/*
 * Shows the product catalogue in a RecyclerView and places an order when a row's order button is
 * tapped. Binding fills each row with its name, price text and image and attaches a click handler.
 * The handler copies that row's product id, unit price and chosen quantity into adapter fields and
 * then calls placeOrder. placeOrder reads those fields, adds the logged-in user id from
 * ModelLogin, posts the order to the server and opens LiveOrder once a parsable reply arrives.
 * Because the fields are shared, the click handler must set them before placeOrder runs.
 */
package com.welvivan.lifewater.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.welvivan.lifewater.LiveOrder;
import com.welvivan.lifewater.Models.ModelAddress;
import com.welvivan.lifewater.Models.ModelLogin;
import com.welvivan.lifewater.Models.ModelProducts;
import com.welvivan.lifewater.R;
import com.welvivan.lifewater.ViewHolder.ProductViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder>{
    private Context context;
    /**
     * Adapter-wide scratch values: the click handler writes productid, price and quantity, and
     * placeOrder writes userid and total and then reads all five to build the request.
     */
    String num,userid,productid,price,total;
    String quantity=null;
    ArrayList<ModelProducts> data;
    ElegantNumberButton quan;

    public ProductAdapter(Context context,ArrayList<ModelProducts> data) {
        this.context = context;
        this.data = data;

    }


    @Override
    public int getItemCount() {
        return (null != data ? data.size() : 0);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder mainHolder, final int position) {
        // The listener keeps the position it was bound with and reads the product at that index
        // when tapped.
        mainHolder.order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ModelProducts pr=data.get(position);
                // The stepper's current count is read as text at tap time, so it is the value the
                // user set just before pressing order.
                quantity=mainHolder.quan.getNumber();
                productid=pr.getProductid();
                price=pr.getPrice();

                // Must run after the three assignments above, because it reads them from the
                // fields.
                placeOrder();


            }
        });

        mainHolder.productname.setText(data.get(position).getProductname());
        mainHolder.price.setText(data.get(position).getPrice());
        // Picasso loads the image URL in the background, scales it to 70 by 70 pixels and puts it
        // into the row's image view.
        Picasso.get().load(data.get(position).getProductimage()).resize(70,70).into(mainHolder.productimage);

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view, parent, false);

            return new ProductViewHolder(itemView) {
                @Override
                public String toString() {
                return super.toString();
            }
            };

    }

    /**
     * Sends one order request built from the shared fields and always returns null. The reply is
     * handled later on the main thread by the listeners below.
     */
    public Void placeOrder() {

        userid=new ModelLogin().getUserid();
        // Multiplies quantity by unit price as floats: quantity "3" and price "20" give 60.0,
        // stored as "60.0". Text that is not a number throws NumberFormatException here, before
        // any request is sent.
        total= String.valueOf(Float.valueOf(quantity)*Float.valueOf(price));

        // The computed total, not the unit price, goes in the request's price parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.droporders.example/api/Order?userid="+userid+"&productid="+productid+"&quantity="+quantity+"&price="+total
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ModelAddress m1 = new ModelAddress();
                try {
                    JSONObject obj = new JSONObject(response);
                    // A reply with no "Response" object, or a missing key inside it, throws
                    // JSONException and ends in the "error" toast below.
                    JSONObject responseObject = obj.getJSONObject("Response");

                    for (int i = 0; i < responseObject.length(); i++) {
                        m1.setOrderResponseVal(responseObject.getString("ResponseVal"));
                        m1.setOrderReason(responseObject.getString("Reason"));

                    }
                    // The server's Reason is shown and LiveOrder is opened whatever ResponseVal
                    // says. Only a reply that cannot be parsed skips the navigation.
                    Toast.makeText(context, ""+m1.getOrderReason(), Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(context,LiveOrder.class);
                    context.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only show a toast, so the user stays on the product
                // list.
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        return null;
    }
}
