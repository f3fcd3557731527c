// Stand-in for Material's R.styleable arrays under R1.a_2 (y = TextAppearance, q = MaterialTextAppearance): only the members this app's code calls.
package R1;

public final class a_2 {
    public static final int[] q = {};
    public static final int[] y = {};
}
