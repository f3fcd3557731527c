// Stand-in for a Material end-icon delegate with a click action (textfield.IconDelegate): only the members this app's code calls.
package textfield;

public class IconDelegate {
    public void onIconClick() {
    }
}
