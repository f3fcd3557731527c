// Stand-in for kotlin.ranges.IntRange.
package ranges;

public final class NumberRange extends NumberProgression {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}
