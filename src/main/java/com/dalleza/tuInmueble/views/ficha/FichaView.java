/*
 * Shows one property's summary: it inflates a pager layout into itself, then fills built area,
 * bookmark icon, type and operation description, currency and address from the Inmueble. refresh
 * reads the model through getInmueble, re-queries favorite status for the current session user,
 * and hands the address to setAsyncText, which shows a normalized version at once and swaps in a
 * cleaned title computed off the UI thread. The bookmark button is exposed through
 * getBookmarkButton for bookmark handling elsewhere.
 */
package com.dalleza.tuInmueble.views.ficha;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.functions.Numbers;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.Inmueble;

public class FichaView extends BaseFichaView {

    private TextView txtDescripcion;
    private TextView txtDireccion;
    private TextView txtPrecio;
    private TextView txtSuperficie;
    private LinearLayout superficieContent;
    private ImageButton bookmarkButton;
    
    public FichaView(Context context) {
        super(context);
    }

    public FichaView(Context context, Inmueble inmueble) {
        super(context, inmueble);
    }

    @Override
    protected void initViews() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's children this view's children, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.ficha_view_pager, this, true);
        txtPrecio = (TextView)findViewById(R.id.viewpager_ficha_txt_precio_primario);
        txtDescripcion = (TextView)findViewById(R.id.viewpager_ficha_txt_descripcion);
        txtDireccion = (TextView)findViewById(R.id.viewpager_ficha_txt_direccion);
        bookmarkButton = (ImageButton)findViewById(R.id.viewpager_ficha_btn_favorito);
        txtSuperficie = (TextView)findViewById(R.id.viewpager_ficha_txt_superficie_construida);
        superficieContent = (LinearLayout)findViewById(R.id.viewpager_ficha_content_superficie_construida);
        // pager must be set before refresh runs, since refresh calls setSaveEnabled on it.
        pager = (ViewPager)findViewById(R.id.viewpager_ficha);
        refresh();
    }
    
    public void setFavoritesButton(int visible){
    }
    
    /**
     * onPreExecute writes normalized text immediately on the UI thread, doInBackground computes
     * the cleaned title on a pool thread, and onPostExecute replaces the text on the UI thread.
     * With the thread-pool executor, several tasks started for the same TextView may finish in any
     * order, and the last to finish sets the text.
     */
    public static void setAsyncText(final TextView textView, final String address, final String singleName, final String multipleName) {
        class AddressTextTask extends AsyncTask<Void, Void, Boolean> {

            String text = "";

            @Override
            protected void onPreExecute() {
                textView.setText(Utils.normalizeText(address, singleName, multipleName));
            }

            @Override
            protected Boolean doInBackground(Void... arg0) {
                text = Utils.cleanTitle(address, singleName, multipleName);
                return null;
            }

            @Override
            protected void onPostExecute(final Boolean success) {
                textView.setText(text);
            }
        }

        new AddressTextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    @Override
    public void refresh() {
        // Stops the pager from saving and restoring its own instance state.
        pager.setSaveEnabled(false);
        // A non-blank value must parse as a float, or parseFloat throws NumberFormatException.
        if (!TextFunctions.isBlankOrNull(getInmueble().getSuperficieConstruida())) {
            superficieContent.setVisibility(View.VISIBLE);
            txtSuperficie.setText(Numbers.formatNumber(Float.parseFloat(getInmueble().getSuperficieConstruida())));
        } else {
            superficieContent.setVisibility(View.GONE);
        }
        // Favorite status is re-read for the current user on each refresh and stored on the model
        // before the icon is chosen.
        getInmueble().setIsBookmarked(FavoritesManager.isFavorite(getInmueble().getId(),
                SessionManager.getCurrentUser().getId()));
        if (getInmueble().getIsBookmarked()) {
            bookmarkButton.setBackgroundResource(R.drawable.ic_favorito_lleno);
        } else {
            bookmarkButton.setBackgroundResource(R.drawable.ic_favorito_vacio);
        }

        // For type "Casa" and operation "Venta" this gives "Casa en venta" and plural "Casas en
        // venta"; a null operation becomes "null".
        String singularDescription = String.format("%s en %s", getInmueble().getTipoPropiedadString(), String.valueOf(getInmueble().getTipoOperacionString()).toLowerCase());
        String pluralDescription = String.format("%s en %s", getInmueble().getTipoPropiedadString() + "s", String.valueOf(getInmueble().getTipoOperacionString()).toLowerCase());
        txtDescripcion.setText(singularDescription);
        // Without a currency the price text keeps whatever it showed before.
        if (getInmueble().getMoneda() != null) {
            txtPrecio.setText(getInmueble().getMoneda().toString());
        }

        setAsyncText(txtDireccion, getInmueble().getDireccion(), singularDescription, pluralDescription);
    }

	@Override
	public ImageButton getBookmarkButton() {
		return bookmarkButton;
	}
}
