package com.welvivan.lifewater.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivan.lifewater.R;

public abstract class PastViewHolder extends RecyclerView.ViewHolder{

    public TextView pastpr, pastp, pasts, pasto, pastq, pastdate;

    /**
     * Each row view is looked up once when the holder is created, so binding reuses it; an id
     * missing from the inflated layout leaves that field null.
     */
    public PastViewHolder(View itemView) {
        super(itemView);
        pastpr = (TextView)itemView.findViewById(R.id.pastprice);
        pastp = (TextView)itemView.findViewById(R.id.pastpro);
        pasto = (TextView)itemView.findViewById(R.id.pastoid);
        pasts = (TextView)itemView.findViewById(R.id.paststatus);
        pastq = (TextView)itemView.findViewById(R.id.pastquan);
        pastdate = (TextView)itemView.findViewById(R.id.date);
    }
}
