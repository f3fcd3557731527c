package sequence;

import a3.l_2;

import sequence.b_2;

import java.util.Iterator;

/**
 * Each iterator() starts a fresh pass over the source, so the transform runs again on every pass.
 */
public final class MappedSequence
        implements b_2 {

    public final b_2 source;

    public final l_2 transform;

    public MappedSequence(final b_2 sequence, final l_2 transform) {
        this.source = sequence;
        this.transform = transform;
    }

    @Override
    public Iterator iterator() {
        return new MappedIterator(this);
    }
}
