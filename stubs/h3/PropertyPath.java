// Stand-in for a property path type of the animation library: only what this app's code uses.
package h3;

public class PropertyPath {
}
