/*
 * Serializable value holder for one selectable option: a display label, a numeric value and its
 * position index.
 */
package com.dalleza.tuInmueble.adapters;

import java.io.Serializable;

public class DataAdapterSpinner implements Serializable {

    private String _spinnerText;
    private float _value;
    private int _index;

    public DataAdapterSpinner(){}

    public DataAdapterSpinner(int index, String spinnerText, float value){
        _spinnerText = spinnerText;
        _value = value;
        _index = index;
    }

    public int getIndex() {
        return _index;
    }
    public String getSpinnerText() {
        return _spinnerText;
    }
    public float getValue(){
        return _value;
    }

    public void setIndex(int index) {
        _index = index;
    }
    public void setSpinnerText(String spinnerText) {
        _spinnerText = spinnerText;
    }

    public void setValue(float value){
        _value = value;
    }

    /**
     * Returning the label lets toString-based displays such as an ArrayAdapter show it. After the
     * no-argument constructor it is null until setSpinnerText is called.
     */
    @Override
    public String toString() {
        return getSpinnerText();
    }
}
