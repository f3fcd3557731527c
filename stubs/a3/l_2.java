// Stand-in for the Kotlin one-argument function type (kotlin.jvm.functions.Function1): only the members this app's code calls.
package a3;

public interface l_2 {

    Object invoke(Object value);
}
