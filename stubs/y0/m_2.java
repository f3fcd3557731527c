// Stand-in for an androidx animation owner (y0.m_2): only the members this app's code calls.
package y0;

public class m_2 {
    public void n() {
    }
}
