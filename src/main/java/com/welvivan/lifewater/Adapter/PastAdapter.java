/*
 * Binds a list of past orders to RecyclerView rows. getItemCount sizes the list,
 * onCreateViewHolder inflates the pastview row layout, and onBindViewHolder fills each row's six
 * text fields from the ModelPast at that position. The adapter keeps the list it was given, so
 * later changes to that list appear only after the adapter is notified.
 */
package com.welvivan.lifewater.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivan.lifewater.Models.ModelPast;
import com.welvivan.lifewater.R;
import com.welvivan.lifewater.ViewHolder.PastViewHolder;

import java.util.ArrayList;

public class PastAdapter extends RecyclerView.Adapter<PastViewHolder>{
    private Context context;
    ArrayList<ModelPast> data;
    public PastAdapter(Context context, ArrayList<ModelPast> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return (null != data ? data.size() : 0);
    }

    @Override
    public void onBindViewHolder(PastViewHolder holder, int position) {

        // Each label carries trailing spaces so the values line up in a column; every value is
        // read from the ModelPast at this position.
        holder.productname.setText("Product Name:-              "+data.get(position).getProductname());
        // The price text is shown as stored, with " INR" added after it, so "40" displays as "40
        // INR".
        holder.price.setText("Price:-                               "+data.get(position).getPrice()+" INR");
        holder.orderid.setText("Order ID:-                          "+data.get(position).getOrderid());
        holder.status.setText("Status:-                             "+data.get(position).getDeliverystatus());
        holder.quantity.setText("Quantity:-                          "+data.get(position).getQuantity());
        holder.date.setText("Date:-                                "+data.get(position).getOrderdatetime());
    }

    @Override
    public PastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pastview, parent, false);

        // The anonymous subclass's toString only defers to super, so it acts like a plain
        // PastViewHolder.
        return new PastViewHolder(itemView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };

    }
}
