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
        return (null != data ? data.size() : 0);
    }

    @Override
    public void onBindViewHolder(PastViewHolder holder, int position) {

        holder.pastp.setText("Product Name:-              "+data.get(position).getProductname());
        holder.pastpr.setText("Price:-                               "+data.get(position).getPrice()+" INR");
        holder.pasto.setText("Order ID:-                          "+data.get(position).getOrderid());
        holder.pasts.setText("Status:-                             "+data.get(position).getDeliverystatus());
        holder.pastq.setText("Quantity:-                          "+data.get(position).getQuantity());
        holder.pastdate.setText("Date:-                                "+data.get(position).getOrderdatetime());
    }

    @Override
    public PastViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pastview, parent, false);

        return new PastViewHolder(itemView) {
            @Override
            public String toString() {
                return super.toString();
            }
        };

    }
}
