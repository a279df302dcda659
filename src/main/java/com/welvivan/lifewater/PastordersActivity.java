/*
 * Shows the user's past orders as a list inside the navigation-drawer screen inherited from
 * NavMain. onCreate inflates the list layout into the drawer, marks the gallery entry as checked,
 * and sets up the RecyclerView. setRecyclerView creates the data list and the touch handling.
 * setView replaces the parent's loader: it fetches the past-order endpoint, adds one ModelPast per
 * entry to data, and installs a new PastAdapter. Menu and drawer choices start other screens, and
 * the back key first closes an open drawer.
 */
package com.welvivan.lifewater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvivan.lifewater.Adapter.PastAdapter;
import com.welvivan.lifewater.Interface.ClickListener;
import com.welvivan.lifewater.Models.ModelLogin;
import com.welvivan.lifewater.Models.ModelPast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * drawer, navigationView and mProgress are not declared here, so they come from NavMain.
 */
public class PastordersActivity extends NavMain {
    /**
     * Created in setRecyclerView. It must exist before any response reaches onResponse, or
     * data.add throws NullPointerException. Each completed setView call adds to the same list, so
     * two calls list every order twice.
     */
    ArrayList<ModelPast> data;
    public RecyclerView past;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and not attached, then added at index 0. DrawerLayout treats its
        // first child as the main content, so the list sits under the drawer panel.
        View contentView = inflater.inflate(R.layout.newpast, null, false);
        drawer.addView(contentView, 0);
        // Highlights the drawer entry that matches this screen.
        navigationView.setCheckedItem(R.id.nav_gallery);
        past = findViewById(R.id.pasrr);
        past.setLayoutManager(new LinearLayoutManager(this));
        setRecyclerView();
        getSupportActionBar().setTitle("Past Orders");

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // Writes fstart as true into the "first" preferences before opening UserDetails. apply
            // saves asynchronously, so the new activity starts without waiting for the write.
            SharedPreferences mPrefs = getSharedPreferences("first", MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("fstart", true);
            editor.apply();
            startActivity(new Intent(this, UserDetails.class));
            return true;
        }
        if (id == R.id.live) {startActivity(new Intent(this, LiveOrder.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Looks up the drawer again and stores it in the inherited field before checking whether
        // it is open.
        drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        displaySelectedScreen(item.getItemId());
        return true;
    }
    /**
     * Home and gallery each start a new activity, and gallery starts a fresh copy of this same
     * screen. Share opens a chooser for a plain-text intent. Any other id skips the switch, but
     * the drawer still closes.
     */
    private void displaySelectedScreen(int itemId) {
        switch (itemId) {

            case R.id.nav_home:
                Intent home = new Intent(getApplicationContext(), NavMain.class);
                startActivity(home);
                break;
            case R.id.nav_gallery:
                Intent gallery = new Intent(getApplicationContext(), PastordersActivity.class);
                startActivity(gallery);
                break;
            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String body = " https://play.google.com/store/apps/details?id=my.example.javatpoint";
                String sub = "Insert Subject here";
                share.putExtra(Intent.EXTRA_SUBJECT, sub);
                share.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share, "Share via"));
                break;

        }
        // This local variable hides the inherited drawer field but refers to the same layout view.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Returns null once the GET is queued. The list is built later in onResponse, on the main
     * thread.
     */
    @Override
    public Void setView() {
        String userid = new ModelLogin().getUserid();
         StringRequest stringReq = new StringRequest(Request.Method.GET, "https://www.orderhub.example/api/GetPastOrder?userid="+userid,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("OrderInfo");
                            // Each OrderInfo entry becomes a new ModelPast. A missing key throws
                            // on the spot, so entries added before it stay in data, but no adapter
                            // is set for that reply.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = (JSONObject) array.get(i);
                                ModelPast pa = new ModelPast();
                                pa.setOrderid(object1.getString("orderid"));
                                pa.setProductid(object1.getString("productid"));
                                pa.setProductname(object1.getString("productname"));
                                pa.setProductinfo(object1.getString("productinfo"));
                                pa.setPhone(object1.getString("phone"));
                                pa.setProductimage(object1.getString("productimage"));
                                pa.setDeliverystatus(object1.getString("deliverystatus"));
                                pa.setPrice(object1.getString("price"));
                                pa.setDriver(object1.getString("driver"));
                                pa.setDriverid(object1.getString("driverid"));
                                pa.setImage(object1.getString("image"));
                                pa.setOrderdatetime(object1.getString("orderdatetime"));
                                pa.setQuantity(object1.getString("quantity"));
                                data.add(pa);
                            }
                            // Each successful reply installs a new adapter over the full list
                            // instead of updating the old one.
                            PastAdapter adapter = new PastAdapter(PastordersActivity.this, data);
                            past.setAdapter(adapter);
                            mProgress.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Both failure paths dismiss the inherited dialog and show a toast.
                            mProgress.dismiss();
                            Toast.makeText(PastordersActivity.this, "negative", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mProgress.dismiss();
                        Toast.makeText(PastordersActivity.this, "negative", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        RequestQueue requestQueue = Volley.newRequestQueue(PastordersActivity.this);
        requestQueue.add(stringReq);

        return null;
    }
    /**
     * Must run before any setView reply is handled, because it creates data.
     */
    private void setRecyclerView() {
        data = new ArrayList<>();
        // Always returns false, so this listener never takes events away from the list.
        past.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                return false;
            }

            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            }

            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });

        // The position comes from getChildAdapterPosition of the tapped row and is used to read
        // the matching ModelPast from data.
        past.addOnItemTouchListener(new RecyclerTouchListener(this, past, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                ModelPast data1 = data.get(position);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Turns raw touch events on the list into row clicks and long presses for a ClickListener. It
     * does this by passing each event through a GestureDetector.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clicklistener;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener){

            this.clicklistener = clicklistener;
            // The detector holds the RecyclerView passed in, so long presses can be matched to the
            // row under the finger.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){

                @Override
                public boolean onSingleTapUp( MotionEvent e) {
                    return true;
                }
                @Override
                public void onLongPress( MotionEvent e) {

                    // Finds the row under the press point. Presses on empty space, where child is
                    // null, are ignored.
                    View child = recycleView.findChildViewUnder(e.getX(),e.getY());
                    if(child!=null && clicklistener!=null){
                        clicklistener.onLongClick(child,recycleView.getChildAdapterPosition(child));
                    }
                }

            });
        }

        @Override
        public boolean onInterceptTouchEvent( RecyclerView view,  MotionEvent e) {
            // Because of short-circuit order, the detector only sees events that land on a row
            // while a listener is set. Returning false lets the RecyclerView keep handling scrolls
            // and flings.
            View child = view.findChildViewUnder(e.getX(),e.getY());
            if(child!=null && clicklistener!=null  && gestureDetector.onTouchEvent(e)){
                clicklistener.onClick(child,view.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent( RecyclerView view,  MotionEvent motionEvent) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {

        }
    }
}
