// Stand-in for WorkManager's database (androidx.work.impl.WorkDatabase): only the members this app's code calls.
package androidx.work.impl;

import androidx.work.impl.model.WorkSpecDao;

import model.SpecDao;

public abstract class WorkDatabase {

    /** Tag DAO. */
    public abstract SpecDao v();

    /** Work spec DAO. */
    public abstract WorkSpecDao u();
}
