/*
 * Writes a property to the local database on the shared AsyncTask thread pool. The call either
 * returns at once or blocks until the write ends. saveInmueble uses the DAO's persist, while
 * updateInmueble picks create or update after a lookup by id; both swallow database errors.
 */
package com.dalleza.tuInmueble.datastore;

import android.os.AsyncTask;

import com.zalraria.apf.Dao.Ormlite.AdvancedDao;
import com.zalraria.apf.Exceptions.GrizzlyModelException;
import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.functions.Utils;
import com.dalleza.tuInmueble.models.Inmueble;

import java.util.concurrent.ExecutionException;

public class InmuebleWriter {
    /**
     * Errors from persist are only printed. With async false, get() waits for the pool thread, and
     * an interruption while waiting sets the caller's interrupt flag again.
     */
    public static void saveInmueble(final Inmueble inmueble, boolean async){
        class SaveInmuebleTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    MainApplication.getDaoFactory().getProperDao(Inmueble.class, MainApplication.getInstance()).persist(inmueble);
                } catch (GrizzlyModelException e) {
                    if(e!=null){e.printStackTrace();}
                }
                return null;
            }
        }
        SaveInmuebleTask task = new SaveInmuebleTask();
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
     * Looks up the id first: a missing row is created, an existing one is updated. Every exception
     * is ignored; an interruption of a blocking call sets the caller's interrupt flag again.
     */
    public static void updateInmueble(final Inmueble inmueble, boolean async){
        class UpsertInmuebleTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    AdvancedDao<Inmueble, String> dao = MainApplication.getDaoFactory().getProperDao(Inmueble.class, MainApplication.getInstance());
                    if(!dao.find(inmueble.getId())){
                        dao.create(inmueble);
                    }else{
                        dao.update(inmueble);
                    }
                } catch (GrizzlyModelException e) {
                    Utils.ignoreException(e);
                }
                return null;
            }
        }
        // Example: a property whose id is not yet stored is created on the first call and updated
        // by a second call with the same id.
        UpsertInmuebleTask task = new UpsertInmuebleTask();
        if(async){
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            try {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
            } catch (InterruptedException e) {
                Utils.ignoreException(e);
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                Utils.ignoreException(e);
            }
        }
    }
}
