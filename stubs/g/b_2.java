// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.DelegateProvider under its shrunk name.
package g;

public interface b_2 {
}
