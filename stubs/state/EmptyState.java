// Stand-in for AbsSavedState.EMPTY_STATE's class (the empty super state of state.ParcelableState): only the members this app's code calls.
package state;

public final class EmptyState extends ParcelableState {
    public EmptyState() {
        super();
    }
}
