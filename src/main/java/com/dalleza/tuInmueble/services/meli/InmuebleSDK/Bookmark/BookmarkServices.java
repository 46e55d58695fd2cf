/*
 * Keeps the user's bookmarked listings in step between the remote bookmarks endpoint and local
 * storage. Add and remove build REST calls whose success callbacks update FavoritesManager first,
 * then run the caller's callback, then show a toast if the activity is still alive. fetchBookmarks
 * turns the server list into saved Inmueble objects and syncs local favorites. checkBookmarks
 * filters requested ids against that list, falling back to local favorites on failure, and
 * syncBookmarks re-fetches each bookmarked item in the background. Several callbacks read the
 * session user's id, so they expect a logged-in user.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Bookmark;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalraria.functions.Conversions;
import com.zalraria.rest.EasyRest;
import com.zalraria.rest.GenericRestCall;
import com.zalraria.rest.Model.afterClientTaskFailure;
import com.zalraria.rest.Model.afterServerTaskFailure;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.zalraria.rest.Model.commonTasks;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.InmuebleWriter;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.Bookmark;
import com.dalleza.tuInmueble.models.CoordenadaGeografica;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.common.moneda.CurrencyType;
import com.dalleza.tuInmueble.models.portal.UserFavorites;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.Bookmarks.ItemId;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.RequestModels.MeliGeneralResponse;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Bookmarks.BookmarkConfirmation;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items.SearchItem;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search.SearchService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.dalleza.tuInmueble.views.Controls.ToastHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;

public class BookmarkServices extends InmuebleService
{
	/**
	 * Builds, but does not run, a POST to /users/me/bookmarks with the item id as body. Caching is
	 * off, so each add reaches the server.
	 */
	private GenericRestCall<ItemId, BookmarkConfirmation, MeliGeneralResponse> buildAddRequest(final String id, final afterTaskCompletion<Object> completion, afterTaskFailure failure, afterClientTaskFailure clientFailure, afterServerTaskFailure serverFailure, commonTasks tasks,final boolean async) {
		final ItemId body = new ItemId();
		body.setItemId(id);
		GenericRestCall<ItemId, BookmarkConfirmation, MeliGeneralResponse> restCall = webServiceFactory.getGenericRestCallInstance(ItemId.class, BookmarkConfirmation.class, MeliGeneralResponse.class)
			.setUrl(getApiBaseUrl() + "/users/me/bookmarks")
			.isCacheEnabled(false)
			.setEntity(body)
			.setMethodToCall(HttpMethod.POST)
			.setTaskCompletion(new afterTaskCompletion<Object>() {
				@Override
				public void onTaskCompleted(Object data) {
					// The local store is updated before the caller's completion runs, so that
					// callback already sees the item as a favorite. The failure hooks leave local
					// favorites unchanged.
					FavoritesManager.addFavorite(SessionManager.getUser().getId(), body.getItemId(), async);
				if (completion != null) {
					completion.onTaskCompleted(data);
				}
				}
			})
			.setTaskFailure(failure)
			.setClientTaskFailure(clientFailure)
			.setServerTaskFailure(serverFailure)
			.setCommonTasks(tasks);
		return restCall;
	}
	/**
	 * Maps a search result onto an Inmueble, takes its bookmark flag from local favorites when
	 * logged in, and saves it through InmuebleWriter before returning it.
	 */
	private Inmueble toInmueble(SearchItem item) {
		Inmueble inmueble = new Inmueble();
		// Any exception stops the mapping at that field. The partly filled object is still saved
		// and returned, so every field after the failing one stays unset.
		try {
			inmueble.setIdMeli(item.getId());
			inmueble.setTipoPropiedadString(Utils.propertyTypeOf(item.getPropertyType()));
			inmueble.setTipoOperacionString(Utils.operationTypeOf(item.getOperation()));
			// When logged out the flag is always false. Otherwise FavoritesManager decides it.
			if(SessionManager.isLoggedIn()){
				inmueble.setIsBookmarked(FavoritesManager.isFavorite(inmueble.getId(), SessionManager.getUser().getId()));
			}else {
				inmueble.setIsBookmarked(false);
			}
			inmueble.setMoneda(CurrencyType.getDivisa(item.getCurrencyId(), item.getPrice()));
			inmueble.setCurrencyId(item.getCurrencyId());
			inmueble.setSuperficieConstruida(String.valueOf(item.getConstructedArea()));
			inmueble.setDireccion(item.getTitle());
			inmueble.setPrecio(new BigDecimal(item.getPrice()));
			if (item.getLocation() != null) {
				// Negative latitude and longitude are kept. A zero value leaves the location unset.
				if (item.getLocation().getLatitude() != 0
					&& item.getLocation().getLongitude() != 0) {
					Double lat = item.getLocation().getLatitude();
					Double lgn = item.getLocation().getLongitude();
					CoordenadaGeografica coordinate = new CoordenadaGeografica(lat, lgn);
					inmueble.setUbicacion(coordinate);
				}
			}
			// Every "-I" in the thumbnail URL becomes "-O", so a path ending "abc-I.jpg" ends
			// "abc-O.jpg". A null thumbnail throws, and the catch below swallows it.
			inmueble.setThumbnail(item.getThumbnail().replace("-I","-O"));
		} catch (Exception e) {
			Utils.ignoreException(e);
		}
		InmuebleWriter.saveInmueble(inmueble, true);
		return inmueble;
	}
	/**
	 * Runs toInmueble, then replaces the bookmark flag with a lookup in the preloaded favorites
	 * map. The key is UserFavorites.showEquivalentId of the profile id and the inmueble id. The
	 * object is then saved a second time.
	 */
	private Inmueble toInmuebleWithFavorites(SearchItem item, Map<String, UserFavorites> favs) {
		Inmueble inmueble = toInmueble(item);
		try {
			if(SessionManager.isLoggedIn()){
				inmueble.setIsBookmarked(
						favs.containsKey(UserFavorites.showEquivalentId(
								MainApplication.getProfile().getId(), inmueble.getId()))
				);
			}else {
				inmueble.setIsBookmarked(false);
			}
		} catch (Exception e) {
			Utils.ignoreException(e);
		}
		InmuebleWriter.saveInmueble(inmueble, true);
		return inmueble;
	}
	/**
	 * Builds a DELETE to /users/me/bookmarks/{itemId}. On success the favorite is removed locally
	 * before the caller's completion runs; failures leave local state as it was.
	 */
	private GenericRestCall<Void, Void, MeliGeneralResponse> buildDeleteRequest(final String itemId, final afterTaskCompletion<Object> completion, afterTaskFailure failure, afterClientTaskFailure clientFailure, afterServerTaskFailure serverFailure, commonTasks tasks,final boolean async) {
		GenericRestCall<Void, Void, MeliGeneralResponse> restCall = webServiceFactory.getGenericRestCallInstance(Void.class, Void.class, MeliGeneralResponse.class)
			.setUrl(getApiBaseUrl() + "/users/me/bookmarks/" + itemId)
			.isCacheEnabled(true)
			.setMethodToCall(HttpMethod.DELETE)
			.setTaskCompletion(new afterTaskCompletion<Object>() {
				@Override
				public void onTaskCompleted(Object data) {
					FavoritesManager.removeFavorite(SessionManager.getUser().getId(), itemId,async);
					if (completion != null) {
						completion.onTaskCompleted(data);
					}
				}
			})
			.setTaskFailure(failure)
			.setClientTaskFailure(clientFailure)
			.setServerTaskFailure(serverFailure)
			.setCommonTasks(tasks);
		return restCall;
	}
	/**
	 * Re-fetches every given item through SearchService on the shared thread pool, off the calling
	 * thread. It passes null callbacks, so nothing here sees the results. A null array does
	 * nothing.
	 */
	void refreshItems(final SearchItem[] items) {
		class RefreshTask extends AsyncTask<Void, Void, Void> {
			SearchItem[] items;
			SearchService searchService;
			@Override
			protected Void doInBackground(Void... params) {
				if (searchService == null)
					return null;
				if (items != null) {
					for (SearchItem item : items) {
						searchService.fetchItem(item.getId(), null, null);
					}
				}
				return null;
			}
		}
		// The task reads its items and service from fields set here before it starts.
		RefreshTask task = new RefreshTask();
		task.searchService = new SearchService();
		task.items = items;
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	/**
	 * Loads the favorites map once for the whole batch and checks login state per item. Each item
	 * is saved during conversion. A null array throws NullPointerException.
	 */
	public List<Inmueble> toInmuebles(SearchItem[] items) {
		List<Inmueble> inmuebles = new ArrayList<Inmueble>();
		Map<String, UserFavorites> favs =FavoritesManager.loadFavoritesMap();
		for (SearchItem item : items) {
			if(SessionManager.isLoggedIn()){
				inmuebles.add(toInmuebleWithFavorites(item,favs));
			}else {
				inmuebles.add(toInmueble(item));
			}
		}
		return inmuebles;
	}
	/**
	 * Sends a GET for the user's bookmarks. On success it converts them to saved Inmueble objects
	 * and passes those to FavoritesManager.syncFavorites for the session user. The raw SearchItem
	 * array then goes to the caller.
	 */
	public void fetchBookmarks(final afterTaskCompletion<SearchItem[]> completion, afterTaskFailure failure, afterClientTaskFailure clientFailure, afterServerTaskFailure serverFailure, commonTasks tasks,final boolean async) {
		webServiceFactory.getGenericRestCallInstance(Void.class, SearchItem[].class, MeliGeneralResponse.class)
			.setUrl(getApiBaseUrl() + "/users/me/bookmarks")
			.isCacheEnabled(false)
			.setMethodToCall(HttpMethod.GET)
			.setTaskCompletion(new afterTaskCompletion<SearchItem[]>() {
				@Override
				public void onTaskCompleted(SearchItem[] data) {
					// Converting saves every returned item locally before favorites are synced.
					List<Inmueble> inmuebles = toInmuebles(data);
					FavoritesManager.syncFavorites(SessionManager.getUser().getId(), inmuebles,false);
					if (completion != null) {
						completion.onTaskCompleted(data);
					}
				}
			})
			.setTaskFailure(failure)
			.setClientTaskFailure(clientFailure)
			.setServerTaskFailure(serverFailure)
			.setCommonTasks(tasks)
			.execute(async);
	}

	/**
	 * Callback that add and remove use to show their confirmation toast.
	 */
	public interface OnAddGraphicTask{
		void  afterAdd(boolean sucess);
	}
	/**
	 * Generic single-result callback; checkBookmarks uses it to deliver its list of Bookmark
	 * objects.
	 */
	public interface OnGenericBookmarkListener <T>{
		void  onCallbackBookmark(T obj);
	}
	/**
	 * Reports which of the given ids are bookmarked, keeping the order of ids, and a repeated id
	 * gives a repeated Bookmark. When the fetch succeeds, the server list is the source.
	 */
	public <T extends Activity> void checkBookmarks(String siteId, final String[] ids, final OnGenericBookmarkListener<List<Bookmark>> listener, final Activity act) {
		// Only generic failures are handled, because the client and server failure hooks are
		// passed null. The call runs asynchronously.
		fetchBookmarks(
			new afterTaskCompletion<SearchItem[]>() {
				@Override
				public void onTaskCompleted(SearchItem[] data) {
					handleItems(data);
				}
				protected void handleItems(final SearchItem[] items) {
					List<Bookmark> result = new ArrayList<Bookmark>();
					// Indexes the server items by the value their getId returns, so each requested
					// id costs one map lookup.
					Map<String, SearchItem> itemsIndex =  Conversions.getDataAsMap(Arrays.asList(items), "getId", String.class);
					for (String idItem : ids) {
						if (itemsIndex.containsKey(idItem)) {
							Bookmark bookmark = new Bookmark(idItem);
							result.add(bookmark);
						}
					}
					// Skips the listener once the activity is finishing, so no result reaches a
					// closing screen.
					if (!act.isFinishing()){
						listener.onCallbackBookmark(result);
					}
				}
			},
			new afterTaskFailure() {
				@Override
				public void onTaskFailed(Object self, Exception ex) {
					// When the request fails, the same filtering runs against locally stored
					// favorites, matched by their getId value, so the caller still gets a list.
					List<Bookmark> result = new ArrayList<Bookmark>();
					Map<String, UserFavorites> itemsIndex =  Conversions.getDataAsMap(FavoritesManager.getFavorites(), "getId", String.class);
					for (String idItem : ids) {
						if (itemsIndex.containsKey(idItem)) {
							Bookmark bookmark = new Bookmark(idItem);
							result.add(bookmark);
						}
					}
					if (!act.isFinishing()){
						listener.onCallbackBookmark(result);
					}
				}
			},
			null, null, null,true
		);
	}
	/**
	 * Does nothing without connectivity. Otherwise the fetch also syncs local favorites, and
	 * BookmarkSyncCallback then refreshes every returned item.
	 */
	public void syncBookmarks() {
		if (EasyRest.checkConnectivity(MainApplication.getInstance())) {
			fetchBookmarks(BookmarkSyncCallback.create(this), null, null, null, null,true);
		}
	}
	/**
	 * On success the order is: local removal, debug log, the caller's completion, then a centered
	 * toast if the activity is not finishing. Failures go only to the given failure hooks.
	 */
	public void removeBookmark(String itemId, final afterTaskCompletion completion, afterTaskFailure failure, afterClientTaskFailure clientFailure, afterServerTaskFailure serverFailure, commonTasks tasks,final boolean async , final Activity act) {
		GenericRestCall<Void, Void, MeliGeneralResponse> restCall = buildDeleteRequest(itemId, new afterTaskCompletion<Object>() {
			@Override
			public void onTaskCompleted(Object data) {
				Utils.logDebug("AppMapa", "/******* RESPONDIO DELETE FAVORITOS *******/");
				if (completion != null) {
					completion.onTaskCompleted(data);
				}

				if (!act.isFinishing()){

				BookmarkServices.OnAddGraphicTask addingTask = new OnAddGraphicTask() {
						@Override
						public void afterAdd(boolean success) {
							ToastHelper.makeCenterToast(act,act.getString(R.string.MensajePropiedadEliminadoFavorito), Toast.LENGTH_SHORT).show();
						}
					};

					if (!act.isFinishing()){addingTask.afterAdd(true);}
				}
			}
		}, failure, clientFailure, serverFailure, tasks,async);
		restCall.execute(async);
	}

	/**
	 * Mirrors removeBookmark for adds. The toast is built on the application context, so only its
	 * text comes from the activity.
	 */
	public void addBookmark(String itemId, final afterTaskCompletion completion, afterTaskFailure failure, afterClientTaskFailure clientFailure, afterServerTaskFailure serverFailure, commonTasks tasks,final boolean async , final Activity act) {
		GenericRestCall<ItemId, BookmarkConfirmation, MeliGeneralResponse> restCall = buildAddRequest(itemId, new afterTaskCompletion<Object>() {
			@Override
			public void onTaskCompleted(Object data) {
				Utils.logDebug("AppMapa", "/******* RESPONDIO POST FAVORITOS *******/");
				if (completion != null) {
					completion.onTaskCompleted(data);
				}

				if (!act.isFinishing()){

					BookmarkServices.OnAddGraphicTask addingTask = new OnAddGraphicTask() {
						@Override
						public void afterAdd(boolean success) {
							ToastHelper.makeAffirmationToast(MainApplication.getInstance(), act.getString(R.string.MensajePropiedadAgregadoFavorito), Toast.LENGTH_SHORT, 4).show();
						}
					};

					if (!act.isFinishing()){addingTask.afterAdd(true);}
				}
			}
		}, failure, clientFailure, serverFailure, tasks,async);
		restCall.execute(async);
	}
}
