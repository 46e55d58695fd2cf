/*
 * Lists the user's saved listings with a running count above them. onCreate finds the views and
 * calls loadBookmarks. When the device is online, loadBookmarks fetches bookmarks through
 * BookmarkServices. When it is offline, or when that fetch fails, it shows the locally stored
 * favorites from FavoritesManager instead. showItems fills or refills an InmuebleAdapter, and the
 * adapter reports count changes back through accept. addToTotal keeps bookmarkTotal and its label
 * in step.
 */
package com.dalleza.tuInmueble.activities.Login;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalraria.apf.Exceptions.GrizzlyModelException;
import com.zalraria.rest.EasyRest;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.zalraria.rest.Model.commonTasks;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.adapters.InmuebleAdapter;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.functions.tracking.GoogleAnalyticsTracker;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Bookmark.BookmarkServices;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items.SearchItem;
import com.dalleza.tuInmueble.callbacks.GenericCallback;

import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;

public class FavoritosActivity extends ActionBarActivity implements GenericCallback<Integer>
{
	private LinearLayout emptyLayout;
	private InmuebleAdapter adapter;
	private LinearLayout progressLayout;
	private List<Inmueble> items;
	
	private ListView listView;
	
	/**
	 * Running number of saved listings shown in totalText. Only addToTotal raises it, apart from
	 * refreshList setting it back to zero.
	 */
	private int bookmarkTotal = 0;
	private LinearLayout totalLayout;
	private TextView totalText;
	
	private boolean initialLoad = true;
	
	private BookmarkServices bookmarkServices;
	
	private void loadBookmarks(String portalId)
	{
		// The progress view stays visible until the commonTasks callback, or the offline branch
		// below, hides it.
		progressLayout.setVisibility(View.VISIBLE);
		
		if (EasyRest.checkConnectivity(this))
		{	
			bookmarkServices = new BookmarkServices();
			bookmarkServices.setContext(this.getApplicationContext());
			
			bookmarkServices.fetchBookmarks(new afterTaskCompletion<SearchItem[]>() {
				private void loadItems(SearchItem[] tmpItems) 
				{
					showItems(bookmarkServices.toInmuebles(tmpItems));
				}

				@Override
				public void onTaskCompleted(SearchItem[] response) {
					loadItems(response);
				}
			}, new afterTaskFailure()
			{
				@Override
				public void onTaskFailed(Object response, Exception ex)
				{
					showItems(FavoritesManager.getFavorites());
				}
			}, null, null, new commonTasks() {
				
				@Override
				public void performCommonTask(boolean result, HttpStatus status) {
					// Counts whatever showItems last stored. An empty result leaves items
					// unchanged, and on the first load items is still null, which counts as 0.
					int count = (items != null)? items.size():0;
					
					addToTotal(count);
					
					totalLayout.setVisibility(View.VISIBLE);
					progressLayout.setVisibility(View.GONE);
				}
			}, true);
		} else 
		{
			showItems(FavoritesManager.getFavorites());
			
			addToTotal((items != null)? items.size():0);
			
			totalLayout.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adds to the running total and rewrites the label. The singular string is used for totals up
	 * to 1 and the plural above that, with every letter x replaced by the total. For example, 0
	 * plus 3 gives 3, so the plural string is shown with 3 in place of x.
	 */
	private void addToTotal(int incoming)
	{
		bookmarkTotal += incoming; 
		
		String text = getString(R.string.favorito_guardado);
		
		if (bookmarkTotal > 1)
		{
			text = getString(R.string.favoritos_guardados);
		}
		
		text = text.replace("x", String.valueOf(bookmarkTotal));
		
		totalText.setText(text);
	}
	
	/**
	 * Runs only when logged in. Each item is flagged by whether its id is a key in the map built
	 * from local favorites, and the rows are redrawn (showItems, the caller, refills the adapter).
	 */
	private void markBookmarked()
	{
		if(MainApplication.isLoggedIn()){
			List<Inmueble> bookmarks = FavoritesManager.getFavorites();
			
			try {
				Map keyedBookmarks = MainApplication.getDaoFactory()
						.getProperDao(Inmueble.class, this).getDataAsMap(bookmarks);
				
				for (Inmueble inmueble: items) {
					if (keyedBookmarks.containsKey(inmueble.getId())) {
						items.get(items.indexOf(inmueble)).setIsBookmarked(true);
					} else {
						items.get(items.indexOf(inmueble)).setIsBookmarked(false);
					}
				}
				
				adapter.notifyDataSetChanged();
			} catch (GrizzlyModelException e) {
				if(e != null){
					e.printStackTrace();
				}
			}
		}
	
	}
	
	private void initListeners ()
	{		
		
	}



	/**
	 * The adapter, registered as count listener in showItems, reports here. The value is added as
	 * is, so a negative count lowers the total.
	 */
	@Override
	public void accept(Integer result)
	{
		addToTotal(result);
		
	}
	
	/**
	 * Null or empty input only reveals the empty layout and leaves items and the adapter as they
	 * were. Otherwise, the first call creates the adapter and registers this activity as its count
	 * listener. Later calls run markBookmarked and then replace the adapter's rows.
	 */
	public void showItems(List<Inmueble> newItems)
	{
			if ((newItems != null) && (newItems.size()>0))
			{
				this.items = newItems;
				
				if (adapter != null)
				{
					markBookmarked();
					adapter.clear();
					adapter.addAll(this.items);
					adapter.notifyDataSetChanged();
				}
				else 
				{
					adapter = new InmuebleAdapter(this, newItems);
					adapter.setAnimateRemoval(true);
					listView.setAdapter(adapter);
					
					adapter.setBookmarkCountListener(this);
				}
				
				// Scrolls back to the first row after each non-empty fill.
				listView.setSelection(0);
			}
			else
			{
				emptyLayout.setVisibility(View.VISIBLE);			
			}
	}
	
	/**
	 * Acts only when the adapter holds rows. The total is reset and recomputed from local
	 * favorites, so four stored favorites show 4 whatever the earlier count was.
	 */
	public void refreshList()
	{
		if (adapter != null)
		{
			if(!adapter.isEmpty()){
				
				adapter.notifyDataSetChanged();
				bookmarkTotal = 0;
				addToTotal(FavoritesManager.getFavorites().size());
			} 
		}
	}
	
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_favoritos_listado);
		
		GoogleAnalyticsTracker.trackScreen(7);
		
		emptyLayout = (LinearLayout) findViewById(R.id.layout_img_center_favoritos_vacio);
		progressLayout = (LinearLayout) findViewById(R.id.layout_progressBar_center);

		totalLayout = (LinearLayout) findViewById(R.id.favoritos_layout_total_registros);
		totalText = (TextView) findViewById(R.id.favoritos_txt_total_registros);
	    
	    ActionBar bar = this.getSupportActionBar();
	    
	    bar.setDisplayShowHomeEnabled(true);
	    bar.setDisplayHomeAsUpEnabled(true);
	    bar.setDisplayShowCustomEnabled(true);
	    bar.setDisplayShowTitleEnabled(false);
    	
    	bar.setHomeAsUpIndicator(R.drawable.holo_back_white);
    
		// CARGAR LISTAS
		listView = (ListView) findViewById(R.id.favoritos_list);
		
		String portalId = SessionManager.getProfile().getPortalId();
		
		// Every view that loadBookmarks and showItems touch, listView included, is found above.
		// This matters because the offline branch uses them synchronously.
		loadBookmarks(portalId);			
		
		initListeners();
	}
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection

		switch (item.getItemId())
		{

			case android.R.id.home:
				onBackPressed();				
				break;
			default:
				break;
		}


		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Runs after onCreate and each time the screen comes back, recounting from local
		// favorites.
		refreshList();
		
	}
	
	
    
}
