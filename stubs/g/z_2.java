// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl under its shrunk name (no activity here provides one).
package g;

public class z_2 {
}
