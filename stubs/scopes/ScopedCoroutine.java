// Stand-in for kotlinx.coroutines' ScopeCoroutine (completeOnce = makeCompletingOnce; no job reaches it).
package scopes;

public abstract class ScopedCoroutine {
    public abstract Object completeOnce(Object proposedUpdate);
}
