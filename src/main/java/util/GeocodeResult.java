package util;

/**
 * The result of a loader: first is the data (null on failure), second the message.
 */
public final class GeocodeResult {
	public final Object first;
	public final Object second;

	public GeocodeResult(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
