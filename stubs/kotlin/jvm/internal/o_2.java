// Stand-in for a Kotlin runtime internal class (kotlin.jvm.internal): only what this app's code uses.
package kotlin.jvm.internal;

public class o_2 {
}
