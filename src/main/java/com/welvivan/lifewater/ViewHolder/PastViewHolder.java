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
        pastpr = itemView.findViewById(R.id.pastprice);
        pastp = itemView.findViewById(R.id.pastpro);
        pasto = itemView.findViewById(R.id.pastoid);
        pasts = itemView.findViewById(R.id.paststatus);
        pastq = itemView.findViewById(R.id.pastquan);
        pastdate = itemView.findViewById(R.id.date);
    }
}
