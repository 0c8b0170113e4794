/*
 * Abstract database type whose subclass must supply the single BusinessDao accessor;
 * DEFAULT_CONFIG is one shared DatabaseConfig built from 0.
 */
package com.bumptech.matrix.business;

import com.dalnotro.cloner.BusinessDao;
import com.dalnotro.cloner.DatabaseBase;
import com.dalnotro.cloner.DatabaseConfig;

public abstract class BusinessDatabase extends DatabaseBase {

    public static final DatabaseConfig DEFAULT_CONFIG = new DatabaseConfig(0);

    public abstract BusinessDao businessDao();
}
