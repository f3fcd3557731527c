// Stand-in for the Google Maps SDK's StampStyle.Builder base under its shrunk name.
package E3;

public abstract class BaseStyleBuilder {
}
