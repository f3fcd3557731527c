// Stand-in for kotlinx.coroutines' IncompleteStateBox.
package jobs;

public final class IncompleteBox {
    public final Object state;

    public IncompleteBox(Object state) {
        this.state = state;
    }
}
