package com.dalleza.tuInmueble.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.adapters.filters.ListFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements {@link android.widget.Filterable} interface
 */
public class SuggestionAdapter extends ArrayAdapter<String> {
    private List<String> items;
    private ListFilter filter;

    public SuggestionAdapter(Context context, List<String> objects) {
        super(context, android.R.layout.simple_list_item_1, objects);
        // A copy of the list passed to the superclass, so clearing the adapter to show a filtered
        // result leaves getItems with every item.
        items = new ArrayList<>(objects);
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter();
        }

        filter.setSource(this);
        return filter;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // assign the view we are converting to a local variable
        View v = convertView;

        // first check to see if the view is null.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            // Inflating with a null parent drops the layout params of the layout root.
            v = vi.inflate(android.R.layout.simple_list_item_1, null);
        }

        String suggestedText = getItem(position);
        TextView view = (TextView) v.findViewById(android.R.id.text1);
        view.setText(TextFunctions.setAsName(suggestedText));
        // The text color is forced to black on every bind, recycled rows included.
        view.setTextColor(Color.BLACK);

        return v;
    }
}
