// Stand-in for a library function interface mapping one value to another: only the members this app's code calls.
package functions;

public interface ValueMapper {

    Object apply(Object value);
}
