package app.dialog;

/**
 * Marks the activity that hosts the map and the route and stations fragments (MapManager).
 */
public interface MapHost {
}
