/*
 * Caches the six text views of one past-order row, found once per holder, so a RecyclerView
 * adapter can fill price, product, order id, status, quantity and date without repeated lookups.
 */
package com.welvivan.lifewater.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivan.lifewater.R;

/**
 * Declared abstract, so instances come only from a concrete subclass.
 */
public abstract class PastViewHolder extends RecyclerView.ViewHolder{

    public TextView price, productname, status, orderid, quantity, date;

    /**
     * A layout lacking one of these ids leaves that field null.
     */
    public PastViewHolder(View itemView) {
        super(itemView);
        price = itemView.findViewById(R.id.pastprice);
        productname = itemView.findViewById(R.id.pastpro);
        orderid = itemView.findViewById(R.id.pastoid);
        status = itemView.findViewById(R.id.paststatus);
        quantity = itemView.findViewById(R.id.pastquan);
        date = itemView.findViewById(R.id.date);
    }
}
