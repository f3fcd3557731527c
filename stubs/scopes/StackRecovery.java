// Stand-in for kotlinx.coroutines' stack-trace recovery switch.
package scopes;

public final class StackRecovery {
    public static int level;
}
