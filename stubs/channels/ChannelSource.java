// Stand-in for kotlinx.coroutines' channel flow source (seen by compat.ViewCompatHelper; no job reaches it).
package channels;

public abstract class ChannelSource implements ReceivableChannel {
    public ChannelBuffer channel;
}
