// Stand-in for the cancelled state of WorkManager's futures: only what this app's code uses.
package app.futures;

public final class Cancelled {
}
