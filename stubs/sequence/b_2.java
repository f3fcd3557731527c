// Stand-in for the Kotlin sequence interface (kotlin.sequences.Sequence): only the members this app's code calls.
package sequence;

import java.util.Iterator;

public interface b_2 {

    Iterator iterator();
}
