// Stand-in for kotlinx.coroutines' FlowCollector (seen by compat.ViewCompatHelper; no job reaches it).
package flows;

public interface FlowSink {
    void emit(Object value);
}
