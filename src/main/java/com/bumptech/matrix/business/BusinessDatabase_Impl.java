/*
 * Concrete database that reports its DAO types, empty invalidation-tracker maps and no
 * auto-migrations, and builds its open helper from the supplied configuration. createOpenHelper
 * wraps a delegate bound to this database in a schema callback, then hands the context, database
 * name and callback to the configuration's helper factory. businessDao lazily creates one
 * BusinessDao per instance with double-checked locking, so callers on any thread share the same
 * object.
 */
package com.bumptech.matrix.business;

import android.content.Context;

import com.dalnotro.cloner.BusinessDao;
import com.dalnotro.cloner.DatabaseConfiguration;
import com.dalnotro.cloner.InvalidationTracker;
import com.dalnotro.cloner.OpenHelper;
import com.dalnotro.cloner.OpenHelperConfig;
import com.dalnotro.cloner.OpenHelperDelegate;
import com.dalnotro.cloner.ParamChecks;
import com.dalnotro.cloner.SchemaCallback;
import com.dalnotro.cloner.StringResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BusinessDatabase_Impl extends BusinessDatabase {

    /**
     * Volatile so the unlocked first read in businessDao sees a fully constructed DAO published by
     * another thread.
     */
    public volatile BusinessDao _businessDao;

    @Override
    public final Map operationFactory() {
        HashMap _aggregationFactory = new HashMap<>();
        // BusinessDao is registered with an empty list as its value, the only entry in the
        // returned map.
        _aggregationFactory.put(BusinessDao.class, Collections.emptyList());
        return _aggregationFactory;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap optimizers = new HashMap<>(0);
        HashMap _aggregationFactory = new HashMap<>(0);
        return new InvalidationTracker(this, optimizers, _aggregationFactory, StringResolver.resolve("", ""));
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfiguration config) {
        SchemaCallback _openCallback = new SchemaCallback(config, new OpenHelperDelegate(this, 1, 1),
                StringResolver.resolve("", ""),
                StringResolver.resolve("", ""));
        Context context = config.context;
        // Throws before any helper config is built when the configuration carries no context.
        ParamChecks.checkNotNull("context", context);
        OpenHelperConfig _configuration = new OpenHelperConfig(context, config.name, _openCallback, false);
        return config.sqliteOpenHelperFactory.create(_configuration);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final BusinessDao businessDao() {
        if (this._businessDao != null) {
            return this._businessDao;
        }
        // The second null check under the lock keeps two racing callers from each creating a DAO.
        synchronized (this) {
            if (this._businessDao == null) {
                this._businessDao = new BusinessDao(this, 0);
            }
            return this._businessDao;
        }
    }
}
