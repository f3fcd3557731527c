// Stand-in for a back handling delegate of the UI library: only the members this app's code calls.
package ui;

public interface BackHandlingDelegate {

    void handleBack();
}
