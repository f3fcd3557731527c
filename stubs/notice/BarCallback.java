// Stand-in for Material's SnackbarManager.Callback: what the manager tells a bar.
package notice;

public interface BarCallback {
    void show();

    void dismiss(int event);
}
