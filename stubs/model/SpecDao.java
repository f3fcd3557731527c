// Stand-in for WorkManager's work tag DAO: only the members this app's code calls.
package model;

import java.util.ArrayList;

public interface SpecDao {

    /** The tags stored for the work spec id. */
    ArrayList findIds(String id);
}
