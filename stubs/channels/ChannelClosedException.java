// Stand-in for kotlinx.coroutines' ClosedReceiveChannelException.
package channels;

public final class ChannelClosedException extends java.util.NoSuchElementException {
    public ChannelClosedException(String message) {
        super(message);
    }
}
