// Stand-in for WorkManager's work processor: only the members this app's code uses.
package work;

import androidx.work.impl.WorkDatabase;

public class WorkController {

    public WorkDatabase database;
}
