package com.zalraria.apf.Dao.Ormlite;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.zalraria.apf.Exceptions.GrizzlyModelException;
import com.zalraria.apf.Ormlite.Model.BaseModel;

import java.sql.SQLException;

/**
 * DAOs over one database helper of class S, built once through its (Context) constructor.
 */
public class DaoFactory<S extends OrmLiteSqliteOpenHelper> {
    private final Class<S> helperClass;
    private S helper;

    public DaoFactory(Class<S> helperClass) {
        this.helperClass = helperClass;
    }

    public synchronized <T extends BaseModel<ID>, ID> AdvancedDao<T, ID> getProperDao(Class<T> modelClass, Context context) throws GrizzlyModelException {
        try {
            if (helper == null) {
                helper = helperClass.getConstructor(Context.class).newInstance(context);
            }
            Dao<T, ID> dao = DaoManager.createDao(helper.getConnectionSource(), modelClass);
            return new AdvancedDao<T, ID>(dao);
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        } catch (ReflectiveOperationException e) {
            throw new GrizzlyModelException(e);
        }
    }
}
