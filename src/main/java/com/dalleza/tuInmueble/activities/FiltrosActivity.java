/*
 * Lets the user edit a property search filter that arrives in the "filtroBusqueda" intent extra,
 * and sends it back to the caller in the same extra. Each control writes straight into that
 * InmuebleBusqueda as it changes. Price and currency go into the per-operation model chosen by the
 * checked operation radio, so switching the operation also switches which price range is edited.
 * onCreate binds the views and empty adapters, onCreateOptionsMenu builds the action-bar search
 * box, and onStart fills the spinners and restores the saved selections. Typing in the search box
 * fetches place suggestions, and accepting geocodes the chosen place into a new bounding box
 * before finishing.
 */
package com.dalleza.tuInmueble.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bravo.segtabcontrol.Controles.TabControlButton;
import com.zalraria.functions.DeviceFunctions;
import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRestCall;
import com.zalraria.rest.Model.commonTasks;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.PinResources;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.DataAdapterSpinner;
import com.dalleza.tuInmueble.adapters.SuggestionAdapter;
import com.dalleza.tuInmueble.functions.Numbers;
import com.dalleza.tuInmueble.models.BoundingBox;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.models.TipoOperacion;
import com.dalleza.tuInmueble.models.TipoPropiedad;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;
import com.dalleza.tuInmueble.models.google.geocode.Result;
import com.dalleza.tuInmueble.persistence.store.StoreProvider;
import com.dalleza.tuInmueble.services.tools.google.GeocodeService;
import com.dalleza.tuInmueble.services.tools.google.PlacesAutocompleteService;
import com.dalleza.tuInmueble.services.tools.google.dto.GeocodeDTO;
import com.dalleza.tuInmueble.callbacks.StringListCallback;
import com.dalleza.tuInmueble.dialogs.PropertyTypeDialog;
import com.dalleza.tuInmueble.viewModel.OperacionFiltroModel;
import com.dalleza.tuInmueble.views.ClearableAutoCompleteTextView;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.http.HttpStatus;

/**
 * Acts as its own listener for three callbacks: the property type dialog's choice arrives in
 * onTypeSelected, place suggestions arrive in accept, and the search box's clear action arrives in
 * onClear.
 */
public class FiltrosActivity extends ActionBarActivity implements PropertyTypeDialog.PropertyTypeListener, StringListCallback, ClearableAutoCompleteTextView.ClearListener {

    private TextView tipoPropiedadLabel;
    private RadioGroup operacionGroup;
    private RadioGroup monedaGroup;

    private RadioGroup dormitoriosGroup;
    private RadioGroup banosGroup;
    private CheckBox soloAmobladoCheck;

    private LinearLayout tipoPropiedadContainer;
    private Spinner superficieDesdeSpinner;
    private Spinner superficieHastaSpinner;

    private Spinner precioDesdeSpinner;
    private Spinner precioHastaSpinner;

    private FrameLayout aceptarButton;
    private FrameLayout cancelarButton;

    private TextView ambientesLabel;

    private LinearLayout limpiarButton;

    private ClearableAutoCompleteTextView searchBox;

    private ArrayAdapter<DataAdapterSpinner> superficieHastaAdapter;
    private ArrayAdapter<DataAdapterSpinner> superficieDesdeAdapter;

    private ArrayAdapter<DataAdapterSpinner> precioDesdeAdapter;
    private ArrayAdapter<DataAdapterSpinner> precioHastaAdapter;

    /**
     * Scratch list, rebuilt by populateSpinner, setPriceAdapters and loadSpinnerData. Its contents
     * are copied into an adapter right after it is built.
     */
    private List<DataAdapterSpinner> currentItems;
    /**
     * precioItems points to this same list once loadSpinnerData has run.
     */
    private List<DataAdapterSpinner> precioList;
    private List<DataAdapterSpinner> precioItems;
    private List<DataAdapterSpinner> superficieItems;

    private ArrayAdapter<DataAdapterSpinner> currentAdapter;
    /**
     * Text as it was just before the latest edit, captured in beforeTextChanged. It lets
     * afterTextChanged tell a typed extension apart from a deletion or replacement.
     */
    private String previousSearchText = "";
    /**
     * True while the user is working in the search box. While it is set, submit and cancel close
     * the keyboard and leave search mode instead of finishing the activity.
     */
    private boolean searchActive;

    /**
     * The filter being edited. It is read from the launching intent in onCreate and mutated in
     * place by every listener.
     */
    private InmuebleBusqueda busqueda;


    /**
     * Rebuilds a "Hasta" (upper bound) spinner so it offers only values from the lower bound's
     * choice upward. selectedIndex is the lower spinner's position: position 0 ("Desde") keeps the
     * whole list, and position p starts at source index p-1. For example, with prices 100, 200,
     * 300, 400 and "Desde" at position 3 (the 300 entry), index is 2 and the list becomes Hasta,
     * 300, 400, carrying item indices 3 and 4.
     */
    private void populateSpinner(int selectedIndex, Spinner spinnerTarget, float targetValue, List<DataAdapterSpinner> itemsSource, String append) {

        int index = 0;
        if (selectedIndex > 0) {
            index = selectedIndex - 1;
        }

        //create by default hasta item
        final DataAdapterSpinner hasta = new DataAdapterSpinner(0, getResources().getString(R.string.Hasta), 0f);
        // Position 0 is always the "Hasta" item with value 0, which stands for no upper limit.
        this.currentItems = new ArrayList<>();
        this.currentItems.add(hasta);
        for (int i = index; i < itemsSource.size(); i++) {
            final Float value = itemsSource.get(i).getValue();
            // Entries whose value is zero or less are left out, so the spinner can be shorter than
            // the source.
            if (value > 0f) {
                String item = Numbers.formatNumber(value) + append;

                // The index i+1 is the item's position in the full list, not its position in this
                // filtered spinner. Callers that need the spinner position must search by value or
                // equality.
                DataAdapterSpinner currentItem = new DataAdapterSpinner(i + 1, item, value);

                currentItems.add(currentItem);
            }
        }

        // Reuses the spinner's own adapter, so the spinner must already have an ArrayAdapter
        // attached; onCreate sets one on every spinner.
        this.currentAdapter = (ArrayAdapter<DataAdapterSpinner>) spinnerTarget.getAdapter();
        this.currentAdapter.clear();
        this.currentAdapter.addAll(currentItems);
        this.currentAdapter.notifyDataSetChanged();

        spinnerTarget.setSelection(0);

        // A target of 0 or less leaves the "Hasta" item selected. Otherwise the previous upper
        // value stays selected if it is still offered, matched by exact float equality. If it is
        // gone, the spinner stays at position 0.
        if (targetValue > 0f) {
            //seek and set by the selected value
            for (int i = 0; i < spinnerTarget.getCount(); i++) {
                DataAdapterSpinner current = (DataAdapterSpinner) spinnerTarget.getItemAtPosition(i);

                if (current.getValue() == targetValue) {
                    spinnerTarget.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Operation types other than Venta and Arriendo leave the radio group unchanged.
     */
    private void selectOperacionRadio(TipoOperacion tipo) {
        switch (tipo) {
            case Venta:
                ((RadioButton) findViewById(R.id.optVenta)).setChecked(true);
                break;
            case Arriendo:
                ((RadioButton) findViewById(R.id.optArriendo)).setChecked(true);
                break;
        }
    }

    /**
     * Only Peso and Dolar map to a radio; any other currency leaves the group unchanged.
     */
    private void selectDivisaRadio(TipoDivisa tipo) {

        switch (tipo) {
            case Peso:
                ((RadioButton) findViewById(R.id.optPesos)).setChecked(true);
                break;
            case Dolar:
                ((RadioButton) findViewById(R.id.optDolar)).setChecked(true);
                break;
        }

    }

    /**
     * Fills both price spinners with "Desde" at position 0 followed by every price. Because each
     * price's index is i+1, an item's index equals its position here. The upper spinner is later
     * narrowed by populateSpinner when the lower one fires.
     */
    private void setPriceAdapters(List<DataAdapterSpinner> allPrices) {

        //default: desde
        currentItems = new ArrayList<>();
        currentItems.add(new DataAdapterSpinner(0, getResources().getString(R.string.Desde), 0f));

        currentItems.addAll(allPrices);

        //set the adapters
        precioDesdeAdapter.clear();
        precioDesdeAdapter.addAll(currentItems);
        precioDesdeSpinner.setAdapter(precioDesdeAdapter);

        precioHastaAdapter.clear();
        precioHastaAdapter.addAll(currentItems);
        precioHastaSpinner.setAdapter(precioHastaAdapter);

        //set the value if present
        if (getCurrentOperacion().PrecioHasta != null) {
            if (getCurrentOperacion().PrecioHasta.getIndex() > 0) {

                DataAdapterSpinner currentValue = allPrices.get(getCurrentOperacion().PrecioHasta.getIndex() - 1);

                getCurrentOperacion().PrecioHasta = currentValue;
            }
        }

        if (getCurrentOperacion().PrecioDesde != null) {
            if (getCurrentOperacion().PrecioDesde.getIndex() > 0) {

                DataAdapterSpinner currentValue = allPrices.get(getCurrentOperacion().PrecioDesde.getIndex() - 1);

                getCurrentOperacion().PrecioDesde = currentValue;
                // Index equals position in this full list, so it can be used directly as the
                // spinner position.
                precioDesdeSpinner.setSelection(currentValue.getIndex());
            }
        }


    }

    /**
     * Values outside 0..5 match no case and leave the group as it is.
     */
    private void checkDormitorios(int value) {

        switch (value) {
            case 0:
                dormitoriosGroup.check(R.id.optDorm0);
                break;
            case 1:
                dormitoriosGroup.check(R.id.optDorm1);
                break;
            case 2:
                dormitoriosGroup.check(R.id.optDorm2);
                break;
            case 3:
                dormitoriosGroup.check(R.id.optDorm3);
                break;
            case 4:
                dormitoriosGroup.check(R.id.optDorm4);
                break;
            case 5:
                dormitoriosGroup.check(R.id.optDorm5);
                break;
        }
    }

    /**
     * Same mapping as checkDormitorios, for bathrooms; values outside 0..5 are ignored.
     */
    private void checkBanos(int value) {

        switch (value) {
            case 0:
                banosGroup.check(R.id.optBano0);
                break;
            case 1:
                banosGroup.check(R.id.optBano1);
                break;
            case 2:
                banosGroup.check(R.id.optBano2);
                break;
            case 3:
                banosGroup.check(R.id.optBano3);
                break;
            case 4:
                banosGroup.check(R.id.optBano4);
                break;
            case 5:
                banosGroup.check(R.id.optBano5);
                break;
        }
    }

    /**
     * Returns the edited filter to the caller. A result of -1 also geocodes the search text into a
     * new bounding box, and then the filter is returned when that call ends.
     */
    private void finishWithResult(int result) {

        // Built before any network call so the asynchronous geocode callback can add to it and
        // return it.
        Intent returnIntent = new Intent();

        // Records the operation whose radio is checked as the filter's active operation before the
        // filter goes into the intent.
        busqueda.setOperacion(getCurrentOperacion());

        returnIntent.putExtra("filtroBusqueda", busqueda);

        // Android's RESULT_OK is -1 and RESULT_CANCELED is 0. Any other code is forced to 0. For
        // example, 1 becomes 0, and -1 and 0 pass through unchanged.
        if (result > 0 || result < -1) {
            result = 0;
        }

        if (result == -1) {
            final GeocodeService service = new GeocodeService();
            // The call object is built even for blank text, but it only runs inside the non-blank
            // branch below.
            final EasyRestCall service_call = service.geocode(searchBox.getText().toString());

            // Blank text skips the request. Otherwise the filter is returned when the geocode call
            // ends, so the UI thread never waits for it.
            if (!TextFunctions.isBlankOrNull(searchBox.getText().toString())) {
                service_call.setCommonTasks(new commonTasks() {
                    @Override
                    public void performCommonTask(boolean wasSuccessful, HttpStatus statusCode) {
                        // Each result overwrites the bounding box, so the last result wins. Every
                        // box is centred on the result's location with a fixed zoom of 15.
                        if (wasSuccessful) {

                            for (Result r : service.toResultList((GeocodeDTO) service_call.getJsonResponseEntity())) {
                                BoundingBox bb = new BoundingBox();
                                bb.setZoom(15f);
                                bb.setCenter(r.getGeometry().getLocation().getLatitude(), r.getGeometry().getLocation().getLongitude());
                                // This flag is only added when at least one result came back. A
                                // failed or empty lookup still returns RESULT_OK with the previous
                                // bounding box.
                                returnIntent.putExtra("new_coordinate", true);
                                busqueda.setBoundingBox(bb);
                            }
                        }
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                }).execute();
                // Returning here skips the immediate finish below; the callback finishes the
                // activity instead.
                return;
            }
        }

        // Reached when the result is 0, or when the result is -1 and the search text is blank.
        setResult(result, returnIntent);
        finish();
    }

    /**
     * Looked up afresh on every call from the checked radio, so reads and writes always go to the
     * model of the operation shown on screen. When no radio is checked, it falls back to Venta.
     */
    private OperacionFiltroModel getCurrentOperacion() {

        OperacionFiltroModel current = null;

        switch (operacionGroup.getCheckedRadioButtonId()) {
            case R.id.optVenta:
                current = busqueda.getOperacionPorTipo(TipoOperacion.Venta);
                break;
            case R.id.optArriendo:
                current = busqueda.getOperacionPorTipo(TipoOperacion.Arriendo);
                break;
            default:
                current = busqueda.getOperacionPorTipo(TipoOperacion.Venta);
                break;
        }

        return current;
    }

    private void setupListeners() {

        tipoPropiedadContainer.setOnClickListener(new View.OnClickListener() {

            Bundle args;

            @Override
            public void onClick(View v) {

                // The current property type goes in as the "TipoPropiedad" argument. The user's
                // choice comes back through onTypeSelected.
                args = new Bundle();

                args.putSerializable("TipoPropiedad", busqueda.getTipoPropiedad());

                PropertyTypeDialog.newInstance(args).show(getFragmentManager().beginTransaction(), "dialog");
            }
        });

        setupCheckListeners();

        setupSpinnerListeners();

        setupButtonListeners();
    }

    private void setupCheckListeners() {

        soloAmobladoCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                busqueda.setSoloAmoblado(isChecked);
            }
        });

        dormitoriosGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option 0 is matched by id. Every other option takes its count from the first
                // character of its label, so those labels must start with a single digit, or
                // parseInt throws NumberFormatException.
                if (checkedId == R.id.optDorm0) {
                    busqueda.setDormitorios(0);
                } else {
                    Integer value = Integer.parseInt(((RadioButton) findViewById(checkedId)).getText()
                            .subSequence(0, 1).toString());

                    busqueda.setDormitorios(value);
                }
            }
        });

        banosGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same rule as for bedrooms: option 0 by id, the others from the first digit of
                // the label.
                if (checkedId == R.id.optBano0) {
                    busqueda.setBanos(0);
                } else {

                    Integer value = Integer.parseInt(((RadioButton) findViewById(checkedId)).getText()
                            .subSequence(0, 1).toString());

                    busqueda.setBanos(value);

                }
            }
        });

        operacionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                OperacionFiltroModel current = null;

                switch (checkedId) {
                    case R.id.optVenta:
                        current = busqueda.getOperacionPorTipo(TipoOperacion.Venta);
                        break;
                    case R.id.optArriendo:
                        current = busqueda.getOperacionPorTipo(TipoOperacion.Arriendo);
                        break;
                    default:
                        current = busqueda.getOperacionPorTipo(TipoOperacion.Venta);
                        break;
                }

                // Re-applies the property type label from string resources, so it shows the
                // localized name rather than the enum's toString.
                switch (busqueda.getTipoPropiedad()) {
                    case Apartamento:
                        tipoPropiedadLabel.setText(getString(R.string.Apartamento));
                        break;
                    case Casa:
                        tipoPropiedadLabel.setText(getString(R.string.Casa));
                        break;
                    case Finca:
                        tipoPropiedadLabel.setText(getString(R.string.Finca));
                        break;
                    case Oficina:
                        tipoPropiedadLabel.setText(getString(R.string.Oficina));
                        break;
                }

                // The stored lower price's index equals its position in the full lower spinner, so
                // it is used directly.
                if (current.PrecioDesde.getIndex() > 0) {
                    precioDesdeSpinner.setSelection(current.PrecioDesde.getIndex());
                } else {
                    precioDesdeSpinner.setSelection(0);
                }

                // The upper spinner holds a filtered list, so positions differ from item indices.
                // The stored item is found by equality instead; if it is not found, the current
                // selection stays.
                if (current.PrecioHasta.getIndex() > 0) {
                    for (int i = 0; i < precioHastaSpinner.getCount(); i++) {
                        if (precioHastaSpinner.getItemAtPosition(i).equals(current.PrecioHasta)) {
                            precioHastaSpinner.setSelection(i);
                            break;
                        }
                    }
                } else {
                    precioHastaSpinner.setSelection(0);
                }
            }
        });

        // The checked currency is stored on the current operation; the label is refreshed too.
        monedaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any checked id other than optDolar, including none, is stored as Peso.
                getCurrentOperacion().TipoDivisa = (checkedId == R.id.optDolar) ? TipoDivisa.Dolar : TipoDivisa.Peso;

                switch (busqueda.getTipoPropiedad()) {
                    case Apartamento:
                        tipoPropiedadLabel.setText(getString(R.string.Apartamento));
                        break;
                    case Casa:
                        tipoPropiedadLabel.setText(getString(R.string.Casa));
                        break;
                    case Finca:
                        tipoPropiedadLabel.setText(getString(R.string.Finca));
                        break;
                    case Oficina:
                        tipoPropiedadLabel.setText(getString(R.string.Oficina));
                        break;
                }
            }
        });
    }

    private void setupSpinnerListeners() {

        precioDesdeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                DataAdapterSpinner current = (DataAdapterSpinner) parent.getItemAtPosition(position);

                // The upper list is rebuilt starting at the chosen price and keeps the stored
                // upper value if it is still offered. If that value is now below the lower bound,
                // the spinner falls back to "Hasta" with value 0.
                populateSpinner(position, precioHastaSpinner, getCurrentOperacion().PrecioHasta.getValue(), precioItems, "");

                // The chosen lower item is stored on the operation whose radio is checked, so each
                // operation keeps its own price range.
                getCurrentOperacion().PrecioDesde = current;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        precioHastaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Here you get the current item that is selected by its position
                DataAdapterSpinner current = (DataAdapterSpinner) parent.getItemAtPosition(position);

                getCurrentOperacion().PrecioHasta = current;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        superficieDesdeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Here you get the current item that is selected by its position
                DataAdapterSpinner current = (DataAdapterSpinner) parent.getItemAtPosition(position);

                // The value is stored first, then the upper area spinner is rebuilt from the
                // chosen area upward. Its labels are re-formatted by Numbers.formatNumber with the
                // " m²" suffix.
                busqueda.setSuperficieDesde(current.getValue());

                populateSpinner(position, superficieHastaSpinner, busqueda.getSuperficieHasta(), superficieItems, " m²");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        superficieHastaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here you get the current item that is selected by its position
                DataAdapterSpinner current = (DataAdapterSpinner) parent.getItemAtPosition(position);

                // A value of 0 comes from the "Hasta" item and means no upper area limit.
                busqueda.setSuperficieHasta(current.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupButtonListeners() {

        limpiarButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Removes the persisted filter, then resets the in-memory one to its defaults.
                // Each control is then set back to match those defaults.
                StoreProvider.getStore(InmuebleBusqueda.class).delete();
                busqueda.setValoresPorDefecto();

                ((RadioButton) findViewById(R.id.optVenta)).setChecked(true);
                ((RadioButton) findViewById(R.id.optDorm0)).setChecked(true);
                ((RadioButton) findViewById(R.id.optBano0)).setChecked(true);
                ((RadioButton) findViewById(R.id.optPesos)).setChecked(true);

                // Position 0 in each spinner is the "Desde" or "Hasta" item with value 0. These
                // selection changes reach the spinner listeners, which write the values back into
                // the filter.
                precioDesdeSpinner.setSelection(0);
                precioHastaSpinner.setSelection(0);

                superficieDesdeSpinner.setSelection(0);
                superficieHastaSpinner.setSelection(0);

                // Only unchecks when checked, so the checkbox listener runs only if there is a
                // change to record.
                if (soloAmobladoCheck.isChecked()) {
                    soloAmobladoCheck.setChecked(false);
                }
                // Uses the enum's toString here, unlike the localized resource strings used in
                // onCreate and the radio listeners.
                tipoPropiedadLabel.setText(busqueda.getTipoPropiedad().toString());

                ToastHelper.makeAffirmationToast(getThisActivity(), getString(R.string.mensaje_filtros_limpios),
                        Toast.LENGTH_SHORT, 4).show();


            }
        });

        aceptarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSearch();
            }
        });

        cancelarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelarClick();
            }
        });
    }

    /**
     * Flips search mode. hideKeyboard calls it while search mode is on, so in practice it switches
     * search mode off.
     */
    private void toggleSearchMode() {
        if (searchActive) {
            searchActive = false;
        } else {
            searchActive = true;
        }
    }

    private void setupSearchListeners() {

        searchBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                searchActive = true;
            }
        });

        // The activity itself handles the clear button through onClear.
        searchBox.setOnClearListener(this);

        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v.getId() == searchBox.getId() && hasFocus) {
                    searchActive = true;
                }
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousSearchText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Fewer than 2 characters sends no request and keeps the last suggestions.
                if (s.length() < 2) {
                    return;
                }


                // If the new text does not contain the previous text, it was not a plain
                // extension. For example, "Sant" to "San" is a deletion, while "San" to "Sant" is
                // an extension. In that case the list selection is reset before new suggestions
                // arrive.
                if (!s.toString().contains(previousSearchText)) {
                    //reset allow results
                    searchBox.clearListSelection();
                }

                //se realiza la invocación
                PlacesAutocompleteService service = new PlacesAutocompleteService();

                // A request is sent for every edit of 2 or more characters. The activity is passed
                // in, and as a StringListCallback it receives the suggestions through accept.
                service.fetchPredictions(s.toString(), getApplicationContext(), getThisActivity(), getThisActivity());
            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                submitSearch();

                // Returning false tells the framework the action was not consumed, so default
                // handling of the action also runs.
                return false;
            }
        });

    }

    private void onCancelarClick() {
        confirmFilters();
    }

    private void hideKeyboard() {
        // Hides the soft keyboard through the window's decor view token, so it works whichever
        // view holds focus.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        toggleSearchMode();
    }

    private void loadSpinnerData() {

        this.precioList = new ArrayList<>();

        // Spinner Drop down elements
        String[] data = getResources().getStringArray(TextFunctions.getResourceId(PinResources.array.class, "precio_$_array"));

        for (int i = 0; i < data.length; i++) {
            Float value = Float.parseFloat(data[i]);
            // Index i+1 matches the item's position once "Desde" is placed at position 0.
            DataAdapterSpinner item = new DataAdapterSpinner((i + 1), Numbers.formatNumber(value), value);
            precioList.add(item);
        }
        precioItems = precioList;
        // Runs on every onStart, so the current operation's currency is reset to Peso before the
        // saved selections are restored.
        getCurrentOperacion().TipoDivisa = TipoDivisa.Peso;

        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        // Groups thousands with '.', so 1500 shows as "1.500" and 2500000 as "2.500.000".
        DecimalFormat formatter = new DecimalFormat("###,###.##", symbols);

        data = getResources().getStringArray(TextFunctions.getResourceId(PinResources.array.class, "superficies_array"));
        superficieItems = new ArrayList<DataAdapterSpinner>();
        for (int i = 0; i < data.length; i++) {
            Float value = Float.parseFloat(data[i]);
            DataAdapterSpinner item = new DataAdapterSpinner((i + 1), formatter.format(value) + " m²", value);
            superficieItems.add(item);
        }

        //default: desde
        this.currentItems = new ArrayList<>();
        this.currentItems.add(new DataAdapterSpinner(0, getResources().getString(R.string.Desde), 0f));

        // Both area spinners start with the same "Desde"-plus-all list. The upper one is narrowed
        // when the lower spinner's listener calls populateSpinner.
        this.currentItems.addAll(superficieItems);

        //set the adapters
        if (superficieDesdeAdapter != null) {
            superficieDesdeAdapter.clear();
        }

        if (superficieHastaAdapter != null) {
            superficieHastaAdapter.clear();
        }

        this.superficieDesdeAdapter.addAll(currentItems);
        this.superficieDesdeAdapter.notifyDataSetChanged();

        this.superficieHastaAdapter.addAll(currentItems);
        this.superficieHastaAdapter.notifyDataSetChanged();

        // Prices are filled last, after the price list and the currency have been set above.
        setPriceAdapters(precioItems);
    }

    private void submitSearch() {
        // Free text that was not picked from the suggestions is dropped. A blank box then makes
        // finishWithResult skip geocoding.
        if (!searchBox.isItemSelected()) {
            searchBox.setText("");
        }

        // The first submit while searching only closes the keyboard and leaves search mode. The
        // next submit accepts the filter with RESULT_OK (-1).
        if (searchActive) {
            hideKeyboard();
        } else {
            finishWithResult(-1);
        }
    }

    @Override
    public void onTypeSelected(TipoPropiedad value) {
        // A null choice changes nothing.
        if (value != null) {
            tipoPropiedadLabel.setText(value.toString());
            busqueda.setTipoPropiedad(value);
        }
    }

    @Override
    public void accept(List<String> strings) {

        //parse results and add to adapter
        SuggestionAdapter adapter = new SuggestionAdapter(getApplicationContext(), strings);
        searchBox.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives anonymous listeners a reference to the activity, since this inside them refers to the
     * listener object.
     */
    public FiltrosActivity getThisActivity() {
        return this;
    }

    /**
     * When an EditText has focus during search mode, the first call closes the keyboard, clears
     * the text and ends search mode. Any later call, or a call with no EditText focused, finishes
     * with RESULT_CANCELED.
     */
    public void confirmFilters() {

        if (getCurrentFocus() != null) {

            if (getCurrentFocus() instanceof EditText) {//Clear the first time , close the second

                if (searchActive) {
                    hideKeyboard();
                    onClear();
                    // hideKeyboard has already switched search mode off; this assignment
                    // guarantees it is off whatever the flag was before.
                    searchActive = false;
                } else {
                    finishWithResult(RESULT_CANCELED);
                }
            } else { //close directly
                finishWithResult(RESULT_CANCELED);
            }

        } else {
            finishWithResult(RESULT_CANCELED);
        }

    }

    @Override
    public void onClear() {
        // Only non-blank text is cleared, so an empty box is not rewritten.
        if (!TextFunctions.isBlankOrNull(searchBox.getText().toString())) {
            searchBox.setText("");
        }
    }

    @Override
    public void onBackPressed() {

        // When not searching, back returns the edited filter with RESULT_CANCELED. During search
        // mode the default back handling runs instead.
        if (!searchActive) {
            finishWithResult(RESULT_CANCELED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtros);

        // The filter extra is required. Most of the code below, including the type switch, reads
        // it without a null check.
        this.busqueda = (InmuebleBusqueda) getIntent().getSerializableExtra("filtroBusqueda");

        this.ambientesLabel = (TextView) findViewById(R.id.filtros_lbl_ambientes);

        this.tipoPropiedadContainer = (LinearLayout) findViewById(R.id.cmbTipoPropiedad);
        this.tipoPropiedadLabel = (TextView) findViewById(R.id.txtTipoPropiedades);

        this.aceptarButton = (FrameLayout) findViewById(R.id.filtros_btnAceptar);
        this.cancelarButton = (FrameLayout) findViewById(R.id.filtros_btnCancelar);

        this.operacionGroup = (RadioGroup) findViewById(R.id.groupTipoOperaciones);
        this.monedaGroup = (RadioGroup) findViewById(R.id.groupTipoMoneda);

        this.dormitoriosGroup = (RadioGroup) findViewById(R.id.groupDormitorios);
        this.banosGroup = (RadioGroup) findViewById(R.id.groupBanos);

        this.limpiarButton = (LinearLayout) findViewById(R.id.btnLimpiarFiltros);
        this.soloAmobladoCheck = (CheckBox) findViewById(R.id.checkSoloAmoblado);

        this.superficieDesdeSpinner = (Spinner) findViewById(R.id.spnrSuperficieDesde);
        this.superficieHastaSpinner = (Spinner) findViewById(R.id.spnrSuperficieHasta);

        this.precioDesdeSpinner = (Spinner) findViewById(R.id.spnrPrecioDesde);
        this.precioHastaSpinner = (Spinner) findViewById(R.id.spnrPrecioHasta);

        //populate the spinners

        this.superficieDesdeAdapter = new ArrayAdapter<DataAdapterSpinner>(getThisActivity(), android.R.layout.simple_spinner_item, new ArrayList<DataAdapterSpinner>());
        this.superficieDesdeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.superficieDesdeSpinner.setAdapter(this.superficieDesdeAdapter);

        this.superficieHastaAdapter = new ArrayAdapter<DataAdapterSpinner>(getThisActivity(), android.R.layout.simple_spinner_item, new ArrayList<DataAdapterSpinner>());
        this.superficieHastaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.superficieHastaSpinner.setAdapter(this.superficieHastaAdapter);

        this.precioDesdeAdapter = new ArrayAdapter<DataAdapterSpinner>(getThisActivity(), android.R.layout.simple_spinner_item, new ArrayList<DataAdapterSpinner>());
        this.precioDesdeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.precioDesdeSpinner.setAdapter(this.precioDesdeAdapter);

        this.precioHastaAdapter = new ArrayAdapter<DataAdapterSpinner>(getThisActivity(), android.R.layout.simple_spinner_item, new ArrayList<DataAdapterSpinner>());
        this.precioHastaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.precioHastaSpinner.setAdapter(this.precioHastaAdapter);

        //hidden
        this.soloAmobladoCheck.setVisibility(View.GONE);

        // Property types other than the four listed leave the label with its layout text.
        switch (busqueda.getTipoPropiedad()) {
            case Apartamento:
                tipoPropiedadLabel.setText(getString(R.string.Apartamento));
                break;
            case Casa:
                tipoPropiedadLabel.setText(getString(R.string.Casa));
                break;
            case Finca:
                tipoPropiedadLabel.setText(getString(R.string.Finca));
                break;
            case Oficina:
                tipoPropiedadLabel.setText(getString(R.string.Oficina));
                break;
        }

        //attach listeners
        setupListeners();

        // When the current country code equals "MLV" ignoring case and the default locale starts
        // with "es", the rental option's label is replaced with "Alquiler".
        if (MainApplication.getCurrentCountry().equalsIgnoreCase("MLV") &&
                Locale.getDefault().toString().toLowerCase().startsWith("es")) {
            ((TabControlButton) findViewById(R.id.optArriendo)).setText("Alquiler");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_filtros, menu);

        ActionBar bar = getSupportActionBar();
        bar.setDisplayOptions(
                ActionBar.DISPLAY_USE_LOGO |
                        ActionBar.DISPLAY_SHOW_HOME |
                        ActionBar.DISPLAY_HOME_AS_UP |
                        ActionBar.DISPLAY_SHOW_CUSTOM);

        LayoutInflater inflator = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The search box exists only inside this custom action-bar view. searchBox is assigned
        // here, so code that reads it depends on the menu having been created.
        View v = inflator.inflate(R.layout.actionbar_search, null);

        this.searchBox = (ClearableAutoCompleteTextView) v.findViewById(R.id.menu_search_box);

        setupSearchListeners();

        // The white back indicator is applied only when isJellyBeanDevice reports false.
        if (!DeviceFunctions.isJellyBeanDevice()) {
            bar.setHomeAsUpIndicator(R.drawable.holo_back_white);
        }

        bar.setCustomView(v);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation returns the filter as cancelled. The call still falls through to
                // the superclass below.
                finishWithResult(RESULT_CANCELED);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Spinner data is rebuilt every time the activity starts, and the saved selections are
        // then restored on top of it.
        loadSpinnerData();

        // Area items' indices equal their positions after "Desde", so a value match gives the
        // spinner position directly. The lower area's selection change leads its listener to
        // rebuild the upper area spinner.
        if (busqueda.getSuperficieDesde() > 0f) {
            //seek and set by the selected value
            for (DataAdapterSpinner current : superficieItems) {
                if (current.getValue() == busqueda.getSuperficieDesde()) {
                    this.superficieDesdeSpinner.setSelection(current.getIndex());
                }
            }
        }

        selectOperacionRadio(busqueda.getOperacion().TipoOperacion);

        // The saved currency is restored only when Venta is checked; otherwise the Peso set by
        // loadSpinnerData stays.
        if (operacionGroup.getCheckedRadioButtonId() == R.id.optVenta) {
            selectDivisaRadio(busqueda.getOperacion().TipoDivisa);
        }

        // The saved lower price is restored only while pesos are checked and its value is above 0.
        // Its index is used directly as the spinner position.
        if (monedaGroup.getCheckedRadioButtonId() == R.id.optPesos) {
            if (busqueda.getOperacion().PrecioDesde.getValue() > 0f) {
                precioDesdeSpinner.setSelection(busqueda.getOperacion().PrecioDesde.getIndex());
            }
        }

        if (busqueda.getSoloAmoblado()) {
            this.soloAmobladoCheck.setChecked(busqueda.getSoloAmoblado());
        }

        //populate dropdown data and select
        if (busqueda.getDormitorios() > 0) {
            checkDormitorios(busqueda.getDormitorios());
        }

        if (busqueda.getBanos() > 0) {
            checkBanos(busqueda.getBanos());
        }
    }
}
