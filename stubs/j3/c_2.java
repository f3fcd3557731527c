// Stand-in for a Kotlin sequence type (kotlin.sequences): only what this app's code uses.
package j3;

import sequence.b_2;

public interface c_2 extends b_2 {
}
