/*
 * Stand-in for the ElegantNumberButton library view, which no registry serves: a small working
 * replacement written from this app's use of it. It inflates from a layout, shows a number that starts
 * at 1 between a minus and a plus control that change it (never below 1), and gives it back through
 * getNumber(), the one member the app calls.
 */
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ElegantNumberButton extends LinearLayout {
    private int number = 1;
    private final TextView numberView;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        numberView = new TextView(context);
        numberView.setPadding(16, 0, 16, 0);
        numberView.setText(String.valueOf(number));
        Button plus = new Button(context);
        plus.setText("+");
        minus.setOnClickListener(v -> change(-1));
        plus.setOnClickListener(v -> change(1));
        addView(minus);
        addView(numberView);
        addView(plus);
    }

    private void change(int by) {
        number = Math.max(1, number + by);
        numberView.setText(String.valueOf(number));
    }

    public String getNumber() {
        return String.valueOf(number);
    }
}
