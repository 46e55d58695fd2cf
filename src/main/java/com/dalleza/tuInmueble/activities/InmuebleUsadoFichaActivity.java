/*
 * Shows one used-property listing. onCreate inflates the layout, adds or recovers the header,
 * description, attributes and seller-contact fragments, then requests the listing by the
 * "idInmueble" extra through SearchService. When onGetInmueble delivers it, showInmueble binds it
 * to the fragments, reveals the hidden ones and removes the progress view, and the listing is kept
 * for sharing and bookmarking. A scroll listener fades the action bar in and the overlay buttons
 * out as the header image scrolls away. The fragment fields are set in onCreate before the request
 * is sent, because showInmueble uses them directly.
 */
package com.dalleza.tuInmueble.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zalraria.functions.DeviceFunctions;
import com.zalraria.functions.TextFunctions;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.BaseActivities.BaseTraslucentBarActivity;
import com.dalleza.tuInmueble.callbacks.CompletionCallback;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.fragments.AttributesFragment;
import com.dalleza.tuInmueble.fragments.DescriptionFragment;
import com.dalleza.tuInmueble.fragments.MapContainerFragment;
import com.dalleza.tuInmueble.fragments.PropertyHeaderFragment;
import com.dalleza.tuInmueble.fragments.SellerContactFragment;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search.SearchService;
import com.dalleza.tuInmueble.views.NotifyingScrollView;

public class InmuebleUsadoFichaActivity extends BaseTraslucentBarActivity implements /* Service Callback */ SearchService.OnGetInmuebleListener, CompletionCallback
{	
	private PropertyHeaderFragment headerFragment = null;
	private DescriptionFragment descriptionFragment = null;
	private AttributesFragment attributesFragment = null;
	/**
	 * Unlike the other three, this fragment is created with the instance itself. On restore it is
	 * replaced by whatever fragment sits in its container.
	 */
	private SellerContactFragment contactFragment = new SellerContactFragment();
	private NotifyingScrollView scrollView;
	
	/*Services*/
	private SearchService searchService;
	
	private LinearLayout progressLayout;
	
	/**
	 * Stays null until onGetInmueble runs, so share and favourite taps made before that get a null
	 * listing.
	 */
	private Inmueble inmueble;
	
	private ImageButton shareButton;
	private ImageButton favoritesButton;
	private Button contactButton;
	
	private void setupScrollListeners()
	{
		scrollView.setOnScrollChangedListener(new NotifyingScrollView.ScrollListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onScrolled(ScrollView view, int x, int y, int oldX,	int oldY) 
			{
				// A negative y from overscroll is clamped to 0, so the fade never goes below fully
				// transparent.
				int scrollCurrentPosition = Math.max(y, 0);
				// The fade distance is the header image's height minus the bar's height, so the
				// bar is opaque once the image's bottom reaches the bar. For example, a 600 px
				// image under a 168 px bar gives 432.
				int scrollMax = findViewById(R.id.inmueble_usado_ficha_lyt_image).getHeight() - getSupportActionBar().getHeight();
				// With scrollMax 432, y = 216 gives 0.5, and y = 1000 is capped to 432 and gives
				// 1.0.
				float scrollPercentage = (float)Math.min(scrollCurrentPosition, scrollMax) / (float)scrollMax; // 0 <= x <= 1
				// Truncated to an int, so 0.5 becomes 127 (0.5 × 255 = 127.5).
				int alpha = (int) (scrollPercentage * 255);
				int invertedAlpha = 255 - alpha;
				
				// backgroundDrawable is not declared here, so this writes a field inherited from
				// the base activity.
				backgroundDrawable = new ColorDrawable(Color.argb(alpha, 21, 21, 21));
				ColorDrawable imageDrawable = new ColorDrawable(Color.argb(invertedAlpha, 81, 81, 81));
				
				// Where isJellyBeanDevice() is true the bar's background is left alone, but the
				// buttons below still fade.
				if(!DeviceFunctions.isJellyBeanDevice())
					getSupportActionBar().setBackgroundDrawable(backgroundDrawable);
				
				// Share is fully opaque at the top and transparent when scrolled to scrollMax or
				// beyond. The contact button is a plain view, whose alpha runs from 0 to 1.
				shareButton.setAlpha(255 - alpha);
				// With alpha 127 this gives 128 / 255f, about 0.50.
				contactButton.setAlpha((255 - alpha) / 255f);
				favoritesButton.setAlpha(255 - alpha);
			}
		});
		
		contactButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				scrollToContact();
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareProperty();
			}
		});
		
		favoritesButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MapContainerFragment.toggleBookmark(InmuebleUsadoFichaActivity.this, inmueble, favoritesButton);
			}
		});
	}
	
	/**
	 * Uses getSupportActionBar().getHeight() and only falls back to the theme's actionBarSize when
	 * that is 0. Honeycomb and later read the platform attribute; older versions read the app's own
	 * attribute. The result is 0 if neither resolves.
	 */
	private int getActionBarSize()
	{
		// A view's height is 0 until it has been laid out, and only that case falls through to the
		// theme lookup.
		int actionBarHeight = getSupportActionBar().getHeight();
		// Calculate ActionBar height
		if (actionBarHeight == 0) { 
		    TypedValue tv = new TypedValue();
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		    {
				if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
					actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
			}
		    else if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
		    	actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
		}
		
		return actionBarHeight;
	}
	
	private void scrollToContact()
	{
		RelativeLayout contactContainer = (RelativeLayout) findViewById(R.id.activity_cuadruple_contacto);
		
		// getX and getY are relative to the container's parent and are cut to whole pixels before
		// scrolling.
		int x = (int) contactContainer.getX();
		int y = (int) contactContainer.getY();
				
		scrollView.scrollTo(x, y);
	}
	
	private void shareProperty()
	{
		// A NullPointerException anywhere in building the intent, for example before the listing
		// has arrived, shows the error toast instead of the chooser.
		try
		{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, TextFunctions.setFirstUCase(inmueble.getTipoPropiedadString() + " " + inmueble.getTipoOperacionString()));
			// The shared text has three lines: the operation and property type, the price
			// description, then the thumbnail.
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.Operacion) + ": " + TextFunctions.setFirstUCase(inmueble.getTipoOperacionString() + " - " + inmueble.getTipoPropiedadString()) + "\n" + 
					getString(R.string.Precio) + ": " + inmueble.getDescripcionPrecio() + "\n" + 
					inmueble.getThumbnail());
			startActivity(Intent.createChooser(shareIntent, getString(R.string.compartir_por)));
		}
		catch(NullPointerException e)
		{
			Toast.makeText(getApplicationContext(), getString(R.string.mensaje_error_share), Toast.LENGTH_SHORT).show();
			if(e != null)
				e.printStackTrace();
		}
	}
	
	/**
	 * Called from onGetInmueble. Header and attributes are always shown, the description only when
	 * present, and the contact fragment is bound but left as it is, since it was never hidden.
	 */
	public void showInmueble(Inmueble inmueble)
	{
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// show() takes effect only at the commit below, while the bind calls update the fragment
		// objects right away.
		transaction.show(headerFragment).show(attributesFragment);
				
		headerFragment.bindProperty(inmueble);
		attributesFragment.showAttributes(inmueble);
		
		// When the description is null, the description fragment stays hidden as it was added in
		// onCreate.
		if(inmueble.getDescripcion() != null)
		{
			transaction.show(descriptionFragment);
			descriptionFragment.setDescription(inmueble.getDescripcion());
		}
		contactFragment.bindSeller(inmueble.getIdMeli(), inmueble.getTipoOperacionString(), inmueble.getSellerContact(), inmueble.getSeller());

		transaction.commit();
		
		progressLayout.setVisibility(View.GONE);
		getSupportActionBar().show();
	}
	
	@Override
	public void onComplete() 
	{
		Toast.makeText(this, "aca va el click", Toast.LENGTH_SHORT).show();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_cuadruple);
		
		progressLayout = (LinearLayout) findViewById(R.id.layout_progressBar_center);
		
		scrollView = (NotifyingScrollView) findViewById(R.id.activity_cuadruple_contents_scroll);
		
		shareButton = (ImageButton) findViewById(R.id.activity_cuadruple_btn_share);
		favoritesButton = (ImageButton) findViewById(R.id.activity_cuadruple_btn_favoritos);
		contactButton = (Button) findViewById(R.id.activity_cuadruple_btn_contacto);
		
		// Fields start null on every new instance, so recreation also builds fresh fragments. The
		// restore branch below swaps in the ones restored into their containers.
		if(headerFragment == null)
			headerFragment = new PropertyHeaderFragment();
		
		if(descriptionFragment == null)
			descriptionFragment = new DescriptionFragment();
		
		if(attributesFragment == null)
			attributesFragment = new AttributesFragment();
		
		// On a first launch all four fragments are added in one transaction. Three of them stay
		// hidden until showInmueble reveals them.
		if(savedInstanceState == null)
		{
			// All four fragments are added in one transaction, and the restore branch looks them up
			// by their containers (a fragment's tag field is set only once its view exists).
			getSupportFragmentManager()
			.beginTransaction()
			.add(R.id.activity_cuadruple_cabecera, headerFragment, headerFragment.tag)
			.add(R.id.activity_cuadruple_descripcion, descriptionFragment, descriptionFragment.fragmentTag)
			.add(R.id.activity_cuadruple_contenedor_atributos, attributesFragment, attributesFragment.tag)
			.add(R.id.activity_cuadruple_contacto, contactFragment)
			.hide(headerFragment)
			.hide(descriptionFragment)
			.hide(attributesFragment)
			.commit();
			
			// Runs the commit now instead of on a later main-thread pass, so the fragments are
			// attached before the listing request is sent.
			getSupportFragmentManager().executePendingTransactions();
		}
		else
		{
			// A NullPointerException from a container lookup is taken to mean the fragment is gone,
			// so it is added again; otherwise the restored fragment is the one that gets the data.
			try
			{
				// The tag is discarded. The call only serves to throw when findFragmentById finds
				// nothing in the container.
				getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_cabecera).getTag();
				headerFragment = (PropertyHeaderFragment) getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_cabecera);
			}
			catch(NullPointerException e)
			{
				// The fresh instance made above goes in and is executed now. This transaction does
				// not hide it, so it is visible before the data arrives.
				getSupportFragmentManager().beginTransaction().add(R.id.activity_cuadruple_cabecera, headerFragment, headerFragment.tag).commit();
				getSupportFragmentManager().executePendingTransactions();
			}
			
			try
			{
				getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_descripcion).getTag();
				descriptionFragment = (DescriptionFragment) getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_descripcion);
			}
			catch(NullPointerException e)
			{
				getSupportFragmentManager().beginTransaction().add(R.id.activity_cuadruple_descripcion, descriptionFragment, descriptionFragment.fragmentTag).commit();
				getSupportFragmentManager().executePendingTransactions();
			}
			
			try
			{
				getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_contenedor_atributos).getTag();
				attributesFragment = (AttributesFragment) getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_contenedor_atributos);
			}
			catch(NullPointerException e)
			{
				getSupportFragmentManager().beginTransaction().add(R.id.activity_cuadruple_contenedor_atributos, attributesFragment, attributesFragment.tag).commit();
				getSupportFragmentManager().executePendingTransactions();
			}
			
			// Taken from its container with no fallback, replacing the instance made with the
			// field.
			contactFragment = (SellerContactFragment) getSupportFragmentManager().findFragmentById(R.id.activity_cuadruple_contacto);
		}
		
		// The extra is read as a Serializable and cast, so it must have been put as a String.
		String inmuebleId = (String) getIntent().getSerializableExtra("idInmueble");
		
		/* Http */
		searchService = new SearchService();
		
		/* Request de inmueble */
		searchService.getInmueble(inmuebleId, InmuebleUsadoFichaActivity.this, this);
		
		// Must run after the views are looked up above, since it dereferences the scroll view and
		// the three buttons.
		setupScrollListeners();
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		
		// Where isJellyBeanDevice() is false, the share and favourite buttons are pushed down by
		// the bar's height. getActionBarSize() is evaluated separately for each.
		if(!DeviceFunctions.isJellyBeanDevice())
		{
			System.out.println("ACTIONBAR" + getActionBarSize());
			shareButton.setY(shareButton.getY() + getActionBarSize());
			favoritesButton.setY(favoritesButton.getY() + getActionBarSize());
		}
		
		return true;
	}
	
	@Override
	public void onGetInmueble(Inmueble inmueble) {
		// showInmueble works from its parameter, so it does not depend on the field being set
		// first.
		showInmueble(inmueble);
		
		this.inmueble = inmueble;
		// As on the map card, the icon shows whether the item is a favourite of the logged-in user.
		inmueble.setIsBookmarked(FavoritesManager.isFavorite(inmueble.getId(), SessionManager.getCurrentUser().getId()));
		favoritesButton.setBackgroundResource(inmueble.getIsBookmarked() ? R.drawable.ic_favorito_lleno : R.drawable.ic_favorito_vacio);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed without doing anything.
		if (id == R.id.action_settings) 
		{
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
