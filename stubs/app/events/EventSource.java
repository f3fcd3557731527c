// Stand-in for an observable value holder of androidx.lifecycle internals: only the members this app's code uses.
package app.events;

public class EventSource<T> {

    public T currentValue;
}
