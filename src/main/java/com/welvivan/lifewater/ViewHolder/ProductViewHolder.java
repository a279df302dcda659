/*
 * Holds one product row's views (price and name labels, an image, a quantity stepper and an order
 * button) so an adapter can bind them when the row is reused.
 */
package com.welvivan.lifewater.ViewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.welvivan.lifewater.R;

/**
 * Abstract, so only a concrete subclass can be created.
 */
public abstract class ProductViewHolder extends RecyclerView.ViewHolder {

    public TextView price, productname;
    public ImageView productimage;
    /**
     * Stepper widget from the ElegantNumberButton library.
     */
    public ElegantNumberButton quan;
    public Button order;

    /**
     * Generic findViewById casts to each field's type, so an id bound to a different widget class
     * throws ClassCastException here.
     */
    public ProductViewHolder(View itemView) {
        super(itemView);

        price = itemView.findViewById(R.id.proprice);
        productname = itemView.findViewById(R.id.proname);
        productimage = itemView.findViewById(R.id.proimage);
        quan = itemView.findViewById(R.id.quantitybut);
        order = itemView.findViewById(R.id.butorder);

    }
}
