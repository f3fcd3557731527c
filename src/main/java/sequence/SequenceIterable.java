package sequence;

import sequence.b_2;

import java.util.Iterator;

/**
 * Exposes the sequence as an Iterable. Every iterator() call is delegated to it.
 */
public final class SequenceIterable
        implements Iterable,
        b3.a_2 {

    public final b_2 sequence;

    public SequenceIterable(final j3.c_2 sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
