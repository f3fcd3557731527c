// Stand-in for a Kotlin runtime marker interface (kotlin.jvm.internal.markers): only what this app's code uses.
package b3;

public interface a_2 {
}
