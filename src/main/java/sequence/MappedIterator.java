/*
 * Maps a source iterator lazily: each next call pulls one element from the source and returns the
 * parent's transform of it, and hasNext only asks the source.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappedIterator
        implements Iterator,
        KMappedMarker {

    public final Iterator sourceIterator;

    public final MappedSequence parent;

    public MappedIterator(final MappedSequence parent) {
        this.parent = parent;
        // Each iterator takes its own source iterator, so separate iterations do not share a
        // position.
        this.sourceIterator = parent.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return sourceIterator.hasNext();
    }

    @Override
    public Object next() {
        return parent.transform.invoke(sourceIterator.next());
    }

    @Override
    public void remove() {
        // Removal is refused for every element.
        throw new UnsupportedOperationException(
                "Operation is not supported for read-only collection");
    }
}
