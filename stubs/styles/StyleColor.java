// Stand-in for an AbstractFuture internal (Waiter / Listener / future) as compat.ViewCompatHelper names it.
package styles;

public class StyleColor {
}
