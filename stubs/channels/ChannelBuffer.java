// Stand-in for kotlinx.coroutines' BufferedChannel (seen by compat.ViewCompatHelper; no job reaches it).
package channels;

public abstract class ChannelBuffer {
    public abstract ChannelCursor iterator();

    public abstract Throwable receiveCause();
}
