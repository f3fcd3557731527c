// Stand-in for kotlinx.coroutines' BufferedChannel iterator (seen by compat.ViewCompatHelper; no job reaches it).
package channels;

public abstract class ChannelCursor {
    public Object received;
    public ChannelBuffer owner;

    public abstract boolean hasNext();
}
