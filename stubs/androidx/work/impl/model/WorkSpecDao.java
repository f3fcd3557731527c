// Stand-in for WorkManager's work spec DAO (androidx.work.impl.model): only the members this app's code calls.
package androidx.work.impl.model;

public interface WorkSpecDao {

    /** The work spec stored under id. */
    Object i(String id);
}
