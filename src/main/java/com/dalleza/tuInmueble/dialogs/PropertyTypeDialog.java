/*
 * Lets the user pick one property type from a list and hands it to the host activity. onAttach
 * binds the activity as the PropertyTypeListener. onCreateView fills a multiple-choice list with
 * every TipoPropiedad value and wires the buttons, and onStart checks the type passed in the
 * arguments. The item-click handler keeps a single row checked. The apply button reads the checked
 * rows, reports the choice and closes, while cancel reports nothing. It is built on the framework
 * DialogFragment, not the support one.
 */
package com.dalleza.tuInmueble.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalraria.functions.DeviceFunctions;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.PropertyTypeAdapter;
import com.dalleza.tuInmueble.models.TipoPropiedad;

public class PropertyTypeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onAttach from the host activity and cleared by this fragment's dismiss().
     */
    private PropertyTypeListener listener;
    ListView listView;
    ArrayAdapter<TipoPropiedad> adapter;

    public static PropertyTypeDialog newInstance(Bundle args) {
        PropertyTypeDialog fragment = new PropertyTypeDialog();

        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        listener = null;
    }

    /**
     * Sets the listener for when a property type is chosen.
     *
     * @param activity The host activity that must implement PropertyTypeListener
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the interface makes attaching fail, rethrowing ClassCastException
            // with the activity's toString() in the message.
            listener = (PropertyTypeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " debe implementar OnPropiedadesSeleccionada");
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the last checked property type (Casa if none is checked) to the listener.

        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // getCheckedItemPositions also keeps rows that were unchecked, with the value false, and
        // the loop skips those. For example, {1: false, 3: true} yields the item at position 3.
        TipoPropiedad selectedItem = TipoPropiedad.Casa;
        for (int i = 0; i < checked.size(); i++) {
            int position = checked.keyAt(i);
            selectedItem = checked.valueAt(i) ? adapter.getItem(position) : selectedItem;
        }

        listener.onTypeSelected(selectedItem);
        getDialog().dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL keeps the title bar whose divider the lookup below tints.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogHoloLight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.SeleccionarTipoPropiedad);

        Resources resources = getDialog().getContext().getResources();
        int dividerId = resources.getIdentifier("titleDivider", "id", "android");
        View divider = getDialog().getWindow().getDecorView().findViewById(dividerId);
        int dividerColor = resources.getColor(R.color.bordeTabla_override);
        if (divider != null)
            divider.setBackgroundColor(dividerColor);

        View view = inflater.inflate(R.layout.dialogo_tipo_propiedades, container, false);
        listView = (ListView) view.findViewById(R.id.listTipoPropiedad);
        // Multiple-choice mode is used, but the item-click handler below narrows it to one checked
        // row.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Rows follow the declaration order of TipoPropiedad.values(), so a list position maps
        // directly to an enum constant.
        adapter = new PropertyTypeAdapter(getActivity(), TipoPropiedad.values());
        listView.setAdapter(adapter);

        RelativeLayout btnAplicar = (RelativeLayout) view.findViewById(R.id.listTipoPropiedad_btn_aplicar);
        RelativeLayout btnCancelar = (RelativeLayout) view.findViewById(R.id.listTipoPropiedad_btn_cancelar);

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                getDialog().cancel();
            }
        });

        btnAplicar.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Keeps only the clicked position checked in the multiple-choice list.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time this runs, the ListView has already toggled the clicked row, so the
                // array holds at least that row's entry.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                int selectedPosition = checked.keyAt(0);

                // Trace with row 1 checked and a tap on row 3: the toggle checks 3, the loop
                // unchecks 1 and rechecks 3, leaving only 3. Tapping the already checked row 3
                // toggles it off, and rechecking it in the loop keeps it selected.
                for (int i = 0; i < checked.size(); i++) {
                    int checkedPosition = checked.keyAt(i);
                    if (checked.valueAt(i) && checkedPosition != position) {
                        //Uncheck posicion anterior
                        listView.setItemChecked(checkedPosition, false);
                    }
                    listView.setItemChecked(position, true);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();

        // Height is 60 percent of the reported screen height, e.g. 1280 * 60 / 100 = 768 pixels.
        // Width wraps the content and the window sits at the top.
        window.setLayout(AbsListView.LayoutParams.WRAP_CONTENT, DeviceFunctions.giveScreenResolution(getActivity()).y * 60 / 100);
        window.setGravity(Gravity.TOP);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A missing argument or bundle yields null; equals never matches null, so no row is
        // checked.
        TipoPropiedad selectedType = getArguments() != null ? (TipoPropiedad) getArguments().getSerializable("TipoPropiedad") : null;

        // This runs on every onStart, but checks the preset row only while no row is checked, so
        // a row the user checked stays the only one.
        for (int i = 0; i < adapter.getCount() && listView.getCheckedItemCount() == 0; i++) {
            TipoPropiedad pt = adapter.getItem(i);
            if (pt.equals(selectedType))
                listView.setItemChecked(i, true);
        }
    }

    /**
     * Implemented by the host activity. onTypeSelected gets one type per apply tap, never null,
     * since the choice defaults to Casa.
     */
    public interface PropertyTypeListener {
        void onTypeSelected(TipoPropiedad selectedType);
    }
}
