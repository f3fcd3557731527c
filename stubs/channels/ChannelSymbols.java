// Stand-in for kotlinx.coroutines' channel symbols NO_RECEIVE_RESULT and CLOSED.
package channels;

public final class ChannelSymbols {
    public static final Object noResult = new Object();
    public static final Object closed = new Object();
}
