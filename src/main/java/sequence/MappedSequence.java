/*
 * Pairs a source Sequence with a transform; nothing is computed until iterator() hands out a
 * MappedIterator.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class MappedSequence
        implements Sequence {

    public final Sequence source;

    public final Function1 transform;

    public MappedSequence(final Sequence sequence, final Function1 transform) {
        this.source = sequence;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        // A new iterator on each call lets the sequence be walked again if the source allows it.
        return new MappedIterator(this);
    }
}
