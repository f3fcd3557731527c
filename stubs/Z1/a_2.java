// Stand-in for an androidx vector-drawable entry (Z1.a_2) holding its state in b: only the members this app's code calls.
package Z1;

public class a_2 {
    public c_2 b;
}
