/*
 * Callable with two forms, fixed by which constructor built it. Form 0 returns the result of a
 * static call on the worker with the name and the config. Form 1 works on the controller's
 * database: it appends the ids found for stringId to the caller's list, then returns
 * database.u().i(stringId).
 */
package app.listeners;

import androidx.work.impl.WorkDatabase;

import com.inmobi.media.e5;
import com.inmobi.media.re;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import model.SpecDao;

import work.WorkController;

/** @noinspection StaticPatternLike*/
public final class WorkerCallable implements Callable {
    public final int kind;
    public final Object worker;
    public final Object data;
    public final String name;

    public WorkerCallable(final re worker, final String name, final e5 adConfig) {
        kind = 0;
        this.worker = worker;
        this.name = name;
        data = adConfig;
    }

    /**
     * The list is kept by reference and filled by call(), so the caller sees the ids in its own
     * list.
     */
    public WorkerCallable(final WorkController worker, final ArrayList list, final String stringId) {
        kind = 1;
        this.worker = worker;
        this.data = list;
        this.name = stringId;
    }

    @SuppressWarnings({"unchecked", "CodeBlock2Expr"})
    @Override
    public Object call() {
        switch (kind) {
            case 0:
                final String id = this.name;
                final e5 adConfig = (e5) this.data;
                return re.a((re) worker, id, adConfig);
            default:
                final WorkController controller = (WorkController) worker;
                final WorkDatabase database = controller.database;
                final SpecDao specs = database.v();
                final String stringId = this.name;
                ArrayList list = specs.findIds(stringId);
                ((ArrayList) this.data).addAll(list);
                return database.u().i(stringId);
        }
    }
}
