// Stand-in for androidx.webkit's web message listener callback type: only what this app's code uses.
package D0;

public interface WebMessageCallback {
}
