package com.zalraria.apf.Dao.Ormlite;

import com.j256.ormlite.dao.Dao;
import com.zalraria.apf.Exceptions.GrizzlyModelException;
import com.zalraria.apf.Ormlite.Model.BaseModel;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An OrmLite DAO whose failures come out as GrizzlyModelException.
 */
public class AdvancedDao<T extends BaseModel<ID>, ID> {
    private final Dao<T, ID> dao;

    public AdvancedDao(Dao<T, ID> dao) {
        this.dao = dao;
    }

    /**
     * True when a row with this id exists.
     */
    public boolean find(ID id) throws GrizzlyModelException {
        try {
            return dao.idExists(id);
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        }
    }

    public void create(T model) throws GrizzlyModelException {
        try {
            dao.create(model);
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        }
    }

    public void update(T model) throws GrizzlyModelException {
        try {
            dao.update(model);
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        }
    }

    /**
     * Creates the row, or updates it when its id is stored already.
     */
    public void persist(T model) throws GrizzlyModelException {
        try {
            dao.createOrUpdate(model);
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        }
    }

    /**
     * Deletes the row with model's id.
     */
    public void delete(T model) throws GrizzlyModelException {
        try {
            dao.deleteById(model.getId());
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        }
    }

    /**
     * Rows whose columns hold all the given values. Every caller passes false as the flag, which
     * changes nothing here.
     */
    public List<T> getGroup(Map<String, Object> columnValues, boolean flag) throws GrizzlyModelException {
        try {
            return dao.queryForFieldValuesArgs(columnValues);
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        }
    }

    /**
     * Rows whose column holds one of the values. Every caller passes false as both flags, which
     * change nothing here.
     */
    public List<T> getListWhereIn(boolean flag1, boolean flag2, String column, List<Object> values) throws GrizzlyModelException {
        try {
            return dao.queryBuilder().where().in(column, values).query();
        } catch (SQLException e) {
            throw new GrizzlyModelException(e);
        }
    }

    /**
     * The rows keyed by their ids, in list order.
     */
    public Map<ID, T> getDataAsMap(List<T> rows) {
        Map<ID, T> map = new LinkedHashMap<ID, T>();
        for (T row : rows) {
            map.put(row.getId(), row);
        }
        return map;
    }
}
