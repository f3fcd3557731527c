// Stand-in for a Kotlin sequence type (kotlin.sequences): only what this app's code uses.
package j3;

import kotlin.sequences.Sequence;

public interface c_2 extends Sequence {
}
