package location;

/**
 * Marks the screen that receives the result of the in-app update check (StartView).
 */
public interface UpdateCheckCallback {
}
