// Stand-in for kotlin.ranges.IntProgression (first, last, step).
package ranges;

public class NumberProgression {
    public final int first;
    public final int last;
    public final int step;

    public NumberProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public String toString() {
        return first + ".." + last + (step == 1 ? "" : " step " + step);
    }
}
