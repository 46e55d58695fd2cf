package com.dalleza.tuInmueble.adapters.filters;

import android.widget.Filter;

import com.dalleza.tuInmueble.adapters.SuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListFilter extends Filter {
    private SuggestionAdapter source;

    /**
     * Must be called before filtering. Both performFiltering and publishResults dereference
     * source.
     */
    public void setSource(SuggestionAdapter source){
        this.source = source;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        List<String> originalList = source.getItems();
        FilterResults results = new FilterResults();
        String constraintString = "";
        // A null constraint makes toString throw. The catch leaves constraintString empty, so null
        // is handled like an empty constraint.
        try {
            constraintString = constraint.toString().toLowerCase();
        } catch (NullPointerException ne) {

        }
        // An empty constraint yields every item, any other one the items that contain it
        if (   constraintString == null ||  constraintString.length() == 0) {
            results.values = originalList;
            results.count = originalList.size();
        } else {
            ArrayList<String> matches = new ArrayList<>();
            for (String item : originalList) {
                if (item.toLowerCase().contains(constraintString)) {
                    matches.add(item);
                }
            }
            results.values = matches;
            results.count = matches.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The adapter is cleared first, so a result with count 0 leaves it empty. The results are
        // taken from the adapter's own copy of its items, which clearing leaves whole.
        source.clear();
        if (results.count > 0) {
            @SuppressWarnings("unchecked")
            ArrayList<String> list = (ArrayList<String>) results.values;
            for (String i : list) {
                source.add(i);
            }
        }
    }
};
