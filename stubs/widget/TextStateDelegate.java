// Stand-in for Material ClearTextEndIconDelegate's focus handling (widget.TextStateDelegate): only the members this app's code calls.
package widget;

public class TextStateDelegate {
    /** animateIcon */
    public void applyState(boolean show) {
    }

    /** shouldBeVisible */
    public boolean currentState() {
        return false;
    }
}
