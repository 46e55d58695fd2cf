/*
 * Fills a vertical list with one row per attribute. An attribute whose value is exactly two
 * non-numeric characters becomes a row showing only its name. Every other attribute gets a
 * label-and-value row.
 */
package com.dalleza.tuInmueble.views.Controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.functions.Numbers;
import com.dalleza.tuInmueble.models.Atributo;

import java.util.ArrayList;
import java.util.List;

public class CustomListValues extends LinearLayout {

    public CustomListValues(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Existing children are not removed, so a second call appends another full set of rows.
     */
    public void setAtributos(List<Atributo> atributos) {
        List<String> simpleValues = new ArrayList<String>();
        for (Atributo atributo : atributos) {
            // For example, a value of "ab" gives a name-only row, while "12" is numeric and gets a
            // full label-and-value row.
            if (atributo.getValue().length() == 2 && !Numbers.isNumeric(atributo.getValue())) {
                simpleValues.add(atributo.getName());
            } else {
                // Inflated with no parent, so the root layout params of the row layout are
                // dropped, and the row gets default params when added.
                View layoutAtributo = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_layout_seccion_label_value, null);
                TextView txt_label_atributo = (TextView) layoutAtributo.findViewById(R.id.txt_label_atributo);
                TextView txt_value_atributo = (TextView) layoutAtributo.findViewById(R.id.txt_value_atributo);
                txt_label_atributo.setText(atributo.getName());
                txt_value_atributo.setText(atributo.getValue());
                this.addView(layoutAtributo);
            }
        }
        // Name-only rows are added only after the loop, so they always follow every
        // label-and-value row, whatever the input order.
        if (simpleValues.size() > 0) {
            for (String simpleValue : simpleValues) {
                View layoutAtributo = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_layout_seccion_single_value, null);
                TextView txt_value_atributo = (TextView) layoutAtributo.findViewById(R.id.txt_value_atributo);
                txt_value_atributo.setText(simpleValue);
                this.addView(layoutAtributo);
            }
        }
    }
}
