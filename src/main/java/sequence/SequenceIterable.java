/*
 * Lets a Sequence be used where an Iterable is needed, such as in a for-each loop, by handing out
 * the sequence's own iterator.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class SequenceIterable
        implements Iterable,
        KMappedMarker {

    public final Sequence sequence;

    public SequenceIterable(final j3.c_2 sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
