/*
 * Keeps the signed-in user's favorite properties as UserFavorites rows, each pairing a user id
 * with a property id, and mirrors them in favoritesCache for isFavorite. Stored rows are always
 * read through buildUserFilter, so a session profile is needed before those reads. addFavorite,
 * removeFavorite and syncFavorites do their database work in an AsyncTask on the shared thread
 * pool. With async false they block on get(); afterwards they patch or drop the cache under the
 * class lock. Database errors are printed and swallowed, so callers never see a failure.
 */
package com.dalleza.tuInmueble.datastore;

import android.os.AsyncTask;

import com.zalraria.apf.Exceptions.GrizzlyModelException;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.common.moneda.CurrencyType;
import com.dalleza.tuInmueble.models.portal.UserFavorites;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class FavoritesManager {
    /**
     * Null until isFavorite or loadFavoritesMap fills it. Keys are UserFavorites ids, matched
     * against showEquivalentId(userId, inmuebleId). Read and changed only while holding the class
     * lock, as the pool threads of the tasks below change it.
     */
    private static Map<String, UserFavorites> favoritesCache = null;
    /**
     * Runs two queries: the user's rows give property ids, and the Inmueble rows whose id_meli is
     * among them are returned. An empty favorites list returns an empty list without the second
     * query. Every returned property is written back, and one with a price but no currency first
     * gets a currency derived from its currency id and price. On a database error the list built
     * so far is returned, which is empty if the second query never finished.
     */
    public static List<Inmueble> getFavorites(){
        List<Inmueble> favorites = new ArrayList<>();
        List<UserFavorites> userFavs ;
        try {
            userFavs = MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).getGroup(buildUserFilter(), false);
            List<Object> userFavIds = new ArrayList<Object>();

            if(userFavs!= null && !userFavs.isEmpty()) {
                for (int i = 0; i < userFavs.size(); i++) {
                    userFavIds.add(userFavs.get(i).getInmuebleId());
                }
            }
            if(userFavIds.isEmpty()){
                return favorites;
            }
            favorites = MainApplication.getDaoFactory().getProperDao(Inmueble.class, MainApplication.getInstance()).getListWhereIn(false, false, "id_meli", userFavIds);
            for (Inmueble imb:favorites){
                if(imb.getMoneda() == null && imb.getPrecio() !=null){
                    imb.setMoneda(CurrencyType.getDivisa(imb.getCurrencyId(), imb.getPrecio().doubleValue()));
                }
                MainApplication.getDaoFactory().getProperDao(Inmueble.class, MainApplication.getInstance()).persist(imb);
            }
        } catch (GrizzlyModelException e) {
            e.printStackTrace();
        }
        return favorites;
    }
    /**
     * The row is persisted first, and the cache is patched only if it is already loaded. If it is
     * null, the next isFavorite loads the new row from the database.
     */
    public static void addFavorite(final String userId, final String inmuebleId, boolean async){
        class SaveFavoriteTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    UserFavorites userFavorites = new UserFavorites();
                    userFavorites.setUserId(userId);
                    userFavorites.setInmuebleId(inmuebleId);
                    MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).persist(userFavorites);
                    // Same lock as the synchronized static methods, so isFavorite never reads a
                    // map that is being changed.
                    synchronized (FavoritesManager.class) {
                        if(favoritesCache != null){
                            favoritesCache.put(userFavorites.getId(), userFavorites);
                        }
                    }
                } catch (GrizzlyModelException e) {
                    if(e!=null){e.printStackTrace();}
                }
                return null;
            }
        }
        SaveFavoriteTask task = new SaveFavoriteTask();
        if(async){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            try {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
            } catch (InterruptedException e) {
                if(e!=null){e.printStackTrace();}
                // get() cleared the interrupt flag when it threw, so it is set again for callers
                // further up.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                if(e!=null){e.printStackTrace();}
            }
        }
    }
    /**
     * A null userId does nothing. Stored rows are read for the session profile's id, while new
     * rows use userId. favoritesCache is dropped afterwards, so the next isFavorite reloads it.
     */
    public static void syncFavorites(final String userId, final List<Inmueble> inmuebles, boolean async){
        if(userId!=null) {
            class SyncFavoritesTask extends AsyncTask<Void, Void, Void> {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // The user's current rows, keyed by row id; the test below builds the same
                        // key with showEquivalentId.
                        Map<String, UserFavorites> favMap = MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).getDataAsMap(MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).getGroup(buildUserFilter(), false));
                        for (Inmueble inmueble : inmuebles) {
                            String equivId = UserFavorites.showEquivalentId(userId, inmueble.getId());
                            if (!favMap.containsKey(equivId)) {
                                UserFavorites userFavs = new UserFavorites(userId, inmueble.getId());
                                MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).create(userFavs);
                                // Added so a property listed twice does not get a second row.
                                favMap.put(userFavs.getId(), userFavs);
                            }
                        }
                        Map<String, Inmueble> inmueblesMap = MainApplication.getDaoFactory().getProperDao(Inmueble.class, MainApplication.getInstance()).getDataAsMap(inmuebles);
                        // Rows are reread after the inserts, and any whose property id is not in
                        // the list is deleted. Example: stored A and B with a list of B and C
                        // creates a row for C and deletes A's, leaving B and C.
                        List<UserFavorites> userFavorites = MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).getGroup(buildUserFilter(), false);
                        for (UserFavorites userFav : userFavorites) {
                            if (!inmueblesMap.containsKey(userFav.getInmuebleId())) {
                                MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).delete(userFav);
                            }
                        }
                        // Dropped only when every step succeeded; after a database error the cache
                        // keeps its old content.
                        synchronized (FavoritesManager.class) {
                            favoritesCache = null;
                        }
                    } catch (GrizzlyModelException e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }
            }
            SyncFavoritesTask task = new SyncFavoritesTask();
            if(async){
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }else{
                try {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
                } catch (InterruptedException e) {
                    if(e!=null){e.printStackTrace();}
                    Thread.currentThread().interrupt();
                } catch (ExecutionException e) {
                    if(e!=null){e.printStackTrace();}
                }
            }
        }
    }
    /**
     * A null or empty userId returns false without touching the database. If no one is logged in,
     * loadFavoritesMap returns an empty map, and that map is cached. Lookups then stay false until
     * syncFavorites drops the cache or addFavorite adds to it.
     */
    public static synchronized boolean isFavorite(String inmuebleId, String userId) {
        boolean output = false;
        if(userId!=null && !userId.isEmpty()){
            if(favoritesCache == null){
                favoritesCache = loadFavoritesMap();
            }

            output = favoritesCache.containsKey(UserFavorites.showEquivalentId(userId, inmuebleId));
        }
        return output;
    }
    /**
     * No active session or a failed query returns an empty map and leaves the cache unchanged;
     * otherwise the result also becomes favoritesCache.
     */
    public static synchronized Map<String, UserFavorites> loadFavoritesMap(){
        Map<String, UserFavorites> userFavMap = new HashMap<>();
        try {
            if(SessionManager.isLoggedIn()){
                userFavMap = MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).getDataAsMap(MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).getGroup(buildUserFilter(), false));
                favoritesCache = userFavMap;
            }
        } catch (GrizzlyModelException e) {
            e.printStackTrace();
        }
        return userFavMap;
    }
    public static void removeFavorite(final String userId, final String inmuebleId, boolean async){
        class RemoveFavoriteTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // A new object carrying only the two ids names the row to delete; the cache
                    // entry under its id is removed only when the cache is loaded.
                    UserFavorites userFavorite = new UserFavorites();
                    userFavorite.setUserId(userId);
                    userFavorite.setInmuebleId(inmuebleId);
                    MainApplication.getDaoFactory().getProperDao(UserFavorites.class, MainApplication.getInstance()).delete(userFavorite);
                    synchronized (FavoritesManager.class) {
                        if(favoritesCache != null){
                            favoritesCache.remove(userFavorite.getId());
                        }
                    }
                } catch (GrizzlyModelException e) {
                    if(e!=null){e.printStackTrace();}
                }
                return null;
            }
        }
        RemoveFavoriteTask task = new RemoveFavoriteTask();
        if(async){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            try {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
            } catch (InterruptedException e) {
                if(e!=null){e.printStackTrace();}
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                if(e!=null){e.printStackTrace();}
            }
        }
    }
    /**
     * Filters on the user_id column with the session profile's id, so SessionManager must hold a
     * profile.
     */
    private static Map<String,Object> buildUserFilter(){
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_id", SessionManager.getProfile().getId());
        return params;
    }
}
