package com.welvivan.lifewater;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.material.navigation.NavigationView;
import com.welvivan.lifewater.Adapter.ProductAdapter;
import com.welvivan.lifewater.Models.ModelProducts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer;
    NavigationView navigationView;
    ActionBarDrawerToggle toggle;
    ProgressDialog mProgress;
    RecyclerView products;
    ArrayList<ModelProducts> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_main);
        mProgress = new ProgressDialog(this);
        mProgress.setTitle("Loading...");
        mProgress.setMessage("Please wait...");
        mProgress.setCancelable(false);
        mProgress.setIndeterminate(true);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setView();
        mProgress.show();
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
            SharedPreferences mPrefs = getSharedPreferences("first", MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("fstart", true);
            editor.apply();
            startActivity(new Intent(this, UserDetails.class));
            return true;
        }
        if (id == R.id.live) {
            startActivity(new Intent(this, LiveOrder.class));
            return true;
        }
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            startActivity(new Intent(getApplicationContext(), NavMain.class));
        } else if (id == R.id.nav_gallery) {
            startActivity(new Intent(getApplicationContext(), PastordersActivity.class));
        } else if (id == R.id.nav_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "Insert Subject here");
            share.putExtra(Intent.EXTRA_TEXT, " https://play.google.com/store/apps/details?id=my.example.javatpoint");
            startActivity(Intent.createChooser(share, "Share via"));
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public Void setView() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.content_nav_main, null, false);
        drawer.addView(contentView, 0);
        products = findViewById(R.id.productlist);
        products.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<>();
        StringRequest stringReq = new StringRequest(Request.Method.GET, "https://www.droporders.example/api/GetProducts",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("ProductInfo");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object1 = (JSONObject) array.get(i);
                                ModelProducts pr = new ModelProducts();
                                pr.setProductid(object1.getString("productid"));
                                pr.setProductname(object1.getString("productname"));
                                pr.setPrice(object1.getString("price"));
                                pr.setProductimage(object1.getString("productimage"));
                                pr.setProductinfo(object1.getString("productinfo"));
                                data.add(pr);
                            }
                            products.setAdapter(new ProductAdapter(NavMain.this, data));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(NavMain.this, "negative", Toast.LENGTH_SHORT).show();
                        }
                        mProgress.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        mProgress.dismiss();
                        Toast.makeText(NavMain.this, "negative", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        RequestQueue requestQueue = Volley.newRequestQueue(NavMain.this);
        requestQueue.add(stringReq);
        return null;
    }
}
