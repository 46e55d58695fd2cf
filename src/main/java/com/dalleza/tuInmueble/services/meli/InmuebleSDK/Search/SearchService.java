/*
 * Runs listing searches and single-item fetches against the API, turns the reply DTOs into
 * Inmueble models and writes each one to the local store. A search reply is converted in a
 * background task. It reaches every paged subscriber as a SearchPage on the main thread only when
 * the base subscription under the caller's token accepts the centre of the searched box. A failed
 * search sends an empty string to every string subscriber. Item fetches go through fetchItem with
 * caching on and give one Inmueble to a listener. Subscribers live in token-keyed maps, so
 * registering again under a token replaces the earlier one.
 */
package com.dalleza.tuInmueble.services.meli.InmuebleSDK.Search;

import android.app.Activity;
import android.os.AsyncTask;

import com.zalraria.functions.TextFunctions;
import com.zalraria.rest.EasyRestCall;
import com.zalraria.rest.Model.BaseWebCall;
import com.zalraria.rest.Model.afterTaskCompletion;
import com.zalraria.rest.Model.afterTaskFailure;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.FavoritesManager;
import com.dalleza.tuInmueble.datastore.InmuebleWriter;
import com.dalleza.tuInmueble.datastore.SessionManager;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.Address;
import com.dalleza.tuInmueble.models.Atributo;
import com.dalleza.tuInmueble.models.BoundingBox;
import com.dalleza.tuInmueble.models.City;
import com.dalleza.tuInmueble.models.CoordenadaGeografica;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.InmuebleBusqueda;
import com.dalleza.tuInmueble.models.Paginacion;
import com.dalleza.tuInmueble.models.Seller;
import com.dalleza.tuInmueble.models.SellerContact;
import com.dalleza.tuInmueble.models.State;
import com.dalleza.tuInmueble.models.common.moneda.CurrencyType;
import com.dalleza.tuInmueble.models.common.moneda.Moneda;
import com.dalleza.tuInmueble.models.common.moneda.TipoDivisa;
import com.dalleza.tuInmueble.models.portal.UserFavorites;
import com.dalleza.tuInmueble.services.HeaderedService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Items.Item;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Search.ItemBusquedaDto;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Search.PaginacionDto;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.Models.ResponseModels.Search.ResultadoBusquedaDto;
import com.dalleza.tuInmueble.services.meli.dto.SellerDto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;

import rx.Observable;
import rx.functions.Action1;

public class SearchService extends HeaderedService {

	/**
	 * Every paged subscriber here gets each accepted page, not only the one whose token started
	 * the search.
	 */
	Map<String, Action1<SearchPage<Inmueble>>> pagedSubscriptions = new HashMap<>();
	/**
	 * Gatekeepers by token: searchAndNotify drops a reply unless its token has an entry whose
	 * checkConditions accepts the box centre. This map is read from the background task.
	 */
	Map<String, OnBaseSubscription> baseSubscriptions = new HashMap<>();
	private Map<String, Action1<Inmueble>> inmuebleSubscriptions = new HashMap<>();
	private Map<String, Action1<String>> textSubscriptions = new HashMap<>();
	/**
	 * Each failed search sends an empty string to these subscribers.
	 */
	private Map<String, Action1<String>> stringSubscriptions = new HashMap<>();

	/**
	 * Any exception stops the mapping at that step, yet the partly filled inmueble is still saved
	 * and returned. A seller with missing data or a non-numeric coordinate leaves only the seller
	 * or the location unset.
	 */
	private Inmueble toInmueble(Item itemDto) {
		Inmueble inmueble = new Inmueble();

		try {
			inmueble.setIdMeli(itemDto.getIdMeli());
			inmueble.setTipoPropiedadString(Utils.propertyTypeOf(itemDto.getTipoPropiedad()));
			inmueble.setTipoOperacionString(Utils.operationTypeOf(itemDto.getTipoOperacion()));

			// This flag from the reply holds only until later: when MainApplication reports a
			// login, the favorites store lookup further down replaces it.
			if (SessionManager.isLoggedIn())
				inmueble.setIsBookmarked(itemDto.getIsBookmarked());
			else inmueble.setIsBookmarked(false);

			inmueble.setMoneda(CurrencyType.getDivisa(itemDto.getCurrencyId(), itemDto.getPrecio()));
			inmueble.setCurrencyId(itemDto.getCurrencyId());

			inmueble.setDormitorios(itemDto.getDormitorios());
			inmueble.setBanos(itemDto.getBanos());

			inmueble.setDireccion(itemDto.getUbicacion().getDireccion());
			inmueble.setLocalidad(itemDto.getUbicacion().getLocalidad().getName());
			inmueble.setState(itemDto.getUbicacion().getState().getName());

			inmueble.setSuperficieConstruida(itemDto.getSuperficieConstruida());
			inmueble.setAnosConstruccion(itemDto.getAnosConstruccion());
			inmueble.setFechaCreacion(itemDto.getFechaCreacion());

			inmueble.setDescripcion(itemDto.getDescripcion());

			int k;
			int z;
			Map<String, List<Atributo>> atributos = new HashMap<>();
			// Each attribute group becomes a map entry with only the elements whose value is
			// neither "No" nor blank. A group whose values are all dropped still gets an empty
			// list, and a repeated group name keeps the later group. E.g. Balcón="Sí", Patio="No",
			// Garaje="" give a list with only Balcón.
			for(k=0; k < itemDto.getAtributos().length; k++){
				List<Atributo> attributes = new ArrayList<>();
				for(z=0; z < itemDto.getAtributos()[k].getAttributesElements().length; z++){
					Atributo atributo = new Atributo();
					if(!"No".equals(itemDto.getAtributos()[k].getAttributesElements()[z].getValue()) && !TextFunctions.isBlankOrNull(itemDto.getAtributos()[k].getAttributesElements()[z].getValue())){
					atributo.setName(itemDto.getAtributos()[k].getAttributesElements()[z].getName());
					atributo.setValue(itemDto.getAtributos()[k].getAttributesElements()[z].getValue());
					attributes.add(atributo);
					}
				}
				atributos.put(itemDto.getAtributos()[k].getName(), attributes);
			}
			inmueble.setAtributos(atributos);

			// The contact fields are read with no null check, so a reply without seller contact
			// stops the mapping here, before seller, price, location, images and URL are set.
			SellerContact sellerContact = new SellerContact();
			sellerContact.setContact(itemDto.getSellerContact().getContact());
			sellerContact.setPhone(itemDto.getSellerContact().getPhone());
			sellerContact.setPhone2(itemDto.getSellerContact().getPhone2());
			sellerContact.setEmail(itemDto.getSellerContact().getEmail());
			inmueble.setSellerContact(sellerContact);

			try {
				Seller seller = toSeller(itemDto.getSeller());
				inmueble.setSeller(seller);
			} catch (Exception e) {
				Utils.ignoreException(e);
			}

			inmueble.setPrecio(new BigDecimal(itemDto.getPrecio()));

			try {
				if (itemDto.getUbicacion() != null && !itemDto.getUbicacion().getLatitud().equals("") && !itemDto.getUbicacion().getLongitud().equals(""))
					inmueble.setUbicacion(new CoordenadaGeografica(Double.valueOf(itemDto.getUbicacion().getLatitud()), Double.valueOf(itemDto.getUbicacion().getLongitud())));
			} catch (NumberFormatException e) {
				Utils.ignoreException(e);
			}
			String[] urls = new String[itemDto.getImagenes().length];
			for (int i = 0; i < itemDto.getImagenes().length; i++) {
				urls[i] = itemDto.getImagenes()[i].getUrl();
			}
			inmueble.setImagenesUrl(urls);
			// The shared text ends with the thumbnail, which an item fetched by id only has in its
			// first photo.
			if (urls.length > 0)
				inmueble.setThumbnail(urls[0]);

			if(MainApplication.isLoggedIn()){
				// The lookup uses getId() of the partly built inmueble and the current user's id,
				// and its answer replaces the flag set earlier.
				boolean isFavorite = FavoritesManager.isFavorite(inmueble.getId(), SessionManager.getCurrentUser().getId());
				inmueble.setIsBookmarked(isFavorite);
			}

			inmueble.setPortalUrl(itemDto.getPermalink());

		} catch (Exception e) {
			Utils.ignoreException(e);
		}

		// Item replies are saved, while search rows below go through updateInmueble.
		InmuebleWriter.saveInmueble(inmueble, true);
		return inmueble;
	}

	/**
	 * Maps a search-result row, which has fewer fields than a full item: the title address is used
	 * as the address, and no attributes, images, seller or description are set. Unlike the item
	 * mapping, a non-numeric coordinate has no catch of its own here. It skips the favorite check,
	 * but the row is still stored and returned.
	 */
	private Inmueble toInmueble(ItemBusquedaDto itemBusquedaDto) {
		Inmueble inmueble = new Inmueble();
		try {
			inmueble.setIdMeli(itemBusquedaDto.getIdMeli());
			// When getDivisa returns null, the price is kept in a Bolivar Moneda and currencyId
			// stays unset.
			if(CurrencyType.getDivisa(itemBusquedaDto.getCurrencyId(), itemBusquedaDto.getPrecio()) != null){
				inmueble.setCurrencyId(itemBusquedaDto.getCurrencyId());
				inmueble.setMoneda(CurrencyType.getDivisa(itemBusquedaDto.getCurrencyId(), itemBusquedaDto.getPrecio()));
			}
			else {
				inmueble.setMoneda(new Moneda(TipoDivisa.Bolivar, itemBusquedaDto.getPrecio()));
			}

			if (SessionManager.isLoggedIn())
				inmueble.setIsBookmarked(itemBusquedaDto.getIsBookmarked());
			else inmueble.setIsBookmarked(false);

			inmueble.setTipoPropiedadString(Utils.propertyTypeOf(itemBusquedaDto.getTipoPropiedad()));
			inmueble.setTipoOperacionString(Utils.operationTypeOf(itemBusquedaDto.getTipoOperacion()));

			inmueble.setPrecio(new BigDecimal(itemBusquedaDto.getPrecio()));

			inmueble.setDireccion(itemBusquedaDto.getTituloDireccion());

			inmueble.setDormitorios(itemBusquedaDto.getDormitorios());
			inmueble.setBanos(itemBusquedaDto.getBanos());
			inmueble.setSuperficieConstruida(itemBusquedaDto.getSuperficieConstruida());
			// Every "-I" in the thumbnail URL becomes "-O", e.g. ".../abc-I.jpg" gives
			// ".../abc-O.jpg"; a null thumbnail leaves the field unset.
			if(itemBusquedaDto.getThumbnail() != null)
			inmueble.setThumbnail(itemBusquedaDto.getThumbnail().replace("-I", "-O"));

			if (itemBusquedaDto.getUbicacion() != null && !itemBusquedaDto.getUbicacion().getLatitud().equals("") && !itemBusquedaDto.getUbicacion().getLongitud().equals(""))
				inmueble.setUbicacion(new CoordenadaGeografica(Double.valueOf(itemBusquedaDto.getUbicacion().getLatitud()), Double.valueOf(itemBusquedaDto.getUbicacion().getLongitud())));

			if(MainApplication.isLoggedIn()){
				boolean isFavorite = FavoritesManager.isFavorite(inmueble.getId(), SessionManager.getCurrentUser().getId());
				inmueble.setIsBookmarked(isFavorite);
			}

		} catch (Exception e) {
			Utils.ignoreException(e);
		}
		InmuebleWriter.updateInmueble(inmueble, true);
		return inmueble;
	}


	/**
	 * Maps the row, then takes the bookmark from the preloaded favorites map under the key
	 * showEquivalentId builds from the user and inmueble ids. This answer replaces the one
	 * toInmueble got from FavoritesManager, and the inmueble is written twice, once in toInmueble
	 * and again here.
	 */
	private Inmueble toInmuebleWithFavorites(ItemBusquedaDto itemBusquedaDto, Map<String, UserFavorites> favoritesMap) {
		Inmueble inmueble = toInmueble(itemBusquedaDto);
		try {

			if (SessionManager.isLoggedIn()) {

				String id = UserFavorites.showEquivalentId(SessionManager.getCurrentUser().getId(), inmueble.getId());
				if (favoritesMap.containsKey(id))
					inmueble.setIsBookmarked(true);
				else inmueble.setIsBookmarked(false);
			}
		} catch (Exception e) {
			Utils.ignoreException(e);
		}
		InmuebleWriter.updateInmueble(inmueble, true);
		return inmueble;
	}

	/**
	 * Copies only total and offset; a reply without pagination throws here.
	 */
	private Paginacion toPaginacion(PaginacionDto paginacionDto) {
		Paginacion paginacion = new Paginacion();

		paginacion.setTotal(paginacionDto.getTotal());
		paginacion.setOffset(paginacionDto.getOffset());

		return paginacion;
	}

	/**
	 * Reads the nested address, city and state with no null checks, so any missing part throws to
	 * the caller.
	 */
	private Seller toSeller(SellerDto sellerDto) {
		Seller seller = new Seller();

		Address address = new Address();

		City city = new City();
		State state = new State();

		city.setId(sellerDto.getAddress().getCity().getId());
		city.setName(sellerDto.getAddress().getCity().getName());

		address.setCity(city);

		state.setId(sellerDto.getAddress().getState().getId());
		state.setName(sellerDto.getAddress().getState().getName());

		address.setState(state);

		address.setAddressLine(sellerDto.getAddress().getAddressLine());

		seller.setAddress(address);

		seller.setName(sellerDto.getName());

		// The broker flag needs the seller type to match the localized real_estate_agency text
		// exactly, so it follows the resource for the active locale; a null type throws.
		if (sellerDto.gettype().equals(MainApplication.getLocalizedString(R.string.real_estate_agency)))
			seller.setEsCorredor(true);
		else seller.setEsCorredor(false);

		seller.setLogo(sellerDto.getLogo());

		return seller;
	}

	/**
	 * Keeps the reply order, and an empty array gives an empty list. The favorites map is loaded
	 * once per page, but login is checked for each row, so a logout partway through maps the rest
	 * of the rows without the map.
	 */
	private List<Inmueble> toInmuebles(ItemBusquedaDto[] itemBusquedaDtoResults) {
		List<Inmueble> inmuebles = new ArrayList<>();

		Map<String, UserFavorites> favoritesMap = FavoritesManager.loadFavoritesMap();

		for (ItemBusquedaDto it : itemBusquedaDtoResults) {
			if (SessionManager.isLoggedIn())
				inmuebles.add(toInmuebleWithFavorites(it, favoritesMap));
			else inmuebles.add(toInmueble(it));
		}
		return inmuebles;
	}

	public interface OnGetInmueblesListener {
		void onGetInmuebles(List<Inmueble> inmuebles, Paginacion paginacion);
	}

	/**
	 * Callers must call addBaseSubscription with the same token first, or every reply is dropped.
	 */
	private void searchAndNotify(final InmuebleBusqueda busqueda, final Paginacion paginacion, final String token) {
		// The box of this query, kept now: busqueda takes the next box before a late reply lands.
		final BoundingBox box = busqueda.getBoundingBox();

		this.requestSearch(busqueda, paginacion, new afterTaskCompletion() {
			public void onTaskCompleted(final Object body) {

				// Converts the results off the main thread, then notifies every paged subscriber
				new AsyncTask<Void, Void, Boolean>() {

					// These fields shadow the method's paginacion, which only describes the
					// request. The task fills them in doInBackground and reads them in
					// onPostExecute, which runs after it.
					List<Inmueble> inmuebles = new ArrayList<>();
					Paginacion paginacion = new Paginacion();

					protected Boolean doInBackground(Void... args) {
						return processResults(args);
					}

					protected void onPostExecute(Boolean success) {
						deliverResults(success);
					}

					protected Boolean processResults(Void... args) {
						Boolean update;
						ResultadoBusquedaDto resultadoBusquedaDto = (ResultadoBusquedaDto) body;

						// Both branches convert the same data, but only a reply for the centre the
						// map still shows is delivered; a reply for an older position is dropped.
						if (baseSubscriptions.containsKey(token) && busqueda != null && box!=null && baseSubscriptions.get(token).checkConditions(box.getCenter())) {
							paginacion = toPaginacion(resultadoBusquedaDto.getPaginacion());
							inmuebles = toInmuebles(resultadoBusquedaDto.getResults());
							update=true;
						}

						else {
							inmuebles = toInmuebles(resultadoBusquedaDto.getResults());
							paginacion = toPaginacion(resultadoBusquedaDto.getPaginacion());
							update=false;
						}
						return update;
					}

					protected void deliverResults(Boolean update) {

						if (update) {

							// Each paged subscriber gets its own SearchPage but the same inmuebles
							// list, so a change one of them makes to the list is seen by the
							// others. Observable.just with no scheduler runs each action at once
							// on this main thread.
							if (pagedSubscriptions != null)
							 for (String key : pagedSubscriptions.keySet()) {
							 SearchPage<Inmueble> auxSearchPage = new SearchPage<>(Inmueble.class);
							 auxSearchPage.setItems(inmuebles);
							 auxSearchPage.setPaginacion(paginacion);
							 Observable.just(auxSearchPage).subscribe(pagedSubscriptions.get(key));
							 }
						}
					}

				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}, new afterTaskFailure() {
			// Paged subscribers hear nothing on failure.
			public void onTaskFailed(Object body, Exception e) {
				if (stringSubscriptions != null)
					for (String key : stringSubscriptions.keySet()) {
						Observable.just("").subscribe(stringSubscriptions.get(key));
					}
			}
		});
	}


	/**
	 * Builds the request from the URL, filters and page and sends it on the thread pool. The
	 * failure wrapper always calls onFailure, so it must not be null.
	 */
	public void requestSearch(InmuebleBusqueda busqueda, Paginacion paginacion, final afterTaskCompletion onSuccess, final afterTaskFailure onFailure) {
		EasyRestCall job = this.webServiceFactory.getRestCallInstance(BaseWebCall.class, ResultadoBusquedaDto.class);
		String url = InmuebleService.buildUrl("search");
		SearchUrlBuilder searchUrlBuilder = new SearchUrlBuilder();
		job.setTaskCompletion(onSuccess);
		job.setTaskFailure(new afterTaskFailure<ResultadoBusquedaDto>() {
			public void onTaskFailed(ResultadoBusquedaDto body, Exception e) {
				onFailure.onTaskFailed(body, e);
			}
		});
		job.setEntity(searchUrlBuilder.buildSearchRequest(url, busqueda, paginacion));
		job.setServerTaskFailure(null);
		job.setClientTaskFailure(null);
		job.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}


	/**
	 * Results come back through the subscriptions, not through a return value.
	 */
	public void searchInmuebles(InmuebleBusqueda busqueda, Paginacion paginacion, String subscriptionToken) {
		searchAndNotify(busqueda, paginacion, subscriptionToken);
	}

	public void removePagedSubscription(String token) {
		if (pagedSubscriptions != null)
			if (pagedSubscriptions.containsKey(token)) {
				pagedSubscriptions.remove(token);
			}
	}

	/**
	 * GETs items/{id} with caching turned on for the call; success gets an Item.
	 */
	public void fetchItem(String id, final afterTaskCompletion onSuccess, final afterTaskFailure onFailure) {
		String url = InmuebleService.buildUrl("items/" + id);
		SearchUrlBuilder searchUrlBuilder = new SearchUrlBuilder();

		this.webServiceFactory.getRestCallInstance(BaseWebCall.class, Item.class)
				.setTaskCompletion(onSuccess).isCacheEnabled(true).setTaskFailure(onFailure)
				.setEntity(searchUrlBuilder.buildItemRequest(url))
				.setMethodToCall(HttpMethod.GET).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Must come before searchInmuebles with the same token; a later put under that token replaces
	 * the earlier gatekeeper.
	 */
	public void addBaseSubscription(String subscriptionToken, OnBaseSubscription onBaseSubscription) {
		this.baseSubscriptions.put(subscriptionToken, onBaseSubscription);
	}

	/**
	 * Converts and stores the fetched item even when the activity is finishing and only then skips
	 * the listener. A failed fetch is only logged, so the listener is never called for it.
	 */
	public <T extends Activity> void getInmueble(String id, final OnGetInmuebleListener listener, final T activity) {

		this.fetchItem(id, new afterTaskCompletion() {
			public void onTaskCompleted(final Object body) {
				Utils.logDebug("AppMapa", "/******* RESPONDIO API MELI getInmueble ItemDto *******/");

				Inmueble inmueble = toInmueble((Item) body);
				if (!activity.isFinishing()) {
					listener.onGetInmueble(inmueble);
				}
			}
		}, new afterTaskFailure() {
			public void onTaskFailed(Object body, Exception e) {
				Utils.ignoreException(e);
				if (e != null) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Works like getInmueble, but a failure also goes to onTaskFailure whatever the activity
	 * state, so onTaskFailure must not be null.
	 */
	public <T extends Activity> void getInmuebleWithFailure(String id, final OnGetInmuebleListener listener, final T activity, final afterTaskFailure onTaskFailure) {

		this.fetchItem(id, new afterTaskCompletion() {
			public void onTaskCompleted(final Object body) {
				Utils.logDebug("AppMapa", "/******* RESPONDIO API MELI getInmueble ItemDto *******/");

				Inmueble inmueble = toInmueble((Item) body);
				if (!activity.isFinishing()) {
					listener.onGetInmueble(inmueble);
				}
			}
		}, new afterTaskFailure() {
			public void onTaskFailed(Object body, Exception e) {
				Utils.ignoreException(e);
				if (e != null) {
					e.printStackTrace();
				}
				onTaskFailure.onTaskFailed(body, e);
			}
		});
	}

	/**
	 * A later subscription under the same token replaces the earlier one.
	 */
	public void addPagedSubscription(Action1<SearchPage<Inmueble>> subscription, String token) {
		this.pagedSubscriptions.put(token, subscription);
	}

	public void removeInmuebleSubscription(String token){

		if (inmuebleSubscriptions != null)
			if (inmuebleSubscriptions.containsKey(token))
				inmuebleSubscriptions.remove(token);
	}

	public void removeTextSubscription(String token){

		if (textSubscriptions != null)
			if (textSubscriptions.containsKey(token))
				textSubscriptions.remove(token);
	}

	public void removeStringSubscription(String token) {

		if (stringSubscriptions != null)
			if (stringSubscriptions.containsKey(token))
				stringSubscriptions.remove(token);
	}

	public interface OnGetInmuebleListener {
		void onGetInmueble(Inmueble inmueble);
	}

	public interface OnVisibleRegionCheckListener {
		boolean checkVisibleRegion(Inmueble inmueble);
	}

	/**
	 * checkConditions gets the centre of the box a search was made for, and returning false drops
	 * that reply.
	 */
	public interface OnBaseSubscription {
		boolean checkConditions(CoordenadaGeografica searchCenter);
		boolean checkVisibleRegion(Inmueble inmueble);
	}

	public interface OnExternalCheckListener {
		boolean checkConditions();
	}


}
