/*
 * Drives the app from its launch screen to the map screen under Robolectric with native graphics,
 * against a stub server started once for the class, and saves a picture of each screen. The start
 * screen must start MapManager within its delay and finish itself. The map activity is then built
 * from that same intent and checked for its cluster store, both drawer fragments, its action bar
 * and one visible view.
 */
package lorderio.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.fragments.FragmentRoute;
import lorderio.finder.lib.fragments.FragmentStations;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import testing.Screens;

/** The start of the app; run alone, it is the command that starts the app and writes its screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFlowTest {
    /**
     * Runs once before any test in the class, so the stub server is up before the first activity
     * is built.
     */
    @BeforeClass
    public static void servers() throws Exception {
        StubServer.start();
    }

    @Test
    public void theStartScreenLeadsToTheMap() throws Exception {
        ActivityController<StartView> start = Robolectric.buildActivity(StartView.class).setup();
        Screens.save(start.get());
        // Advances the main looper's clock by three seconds, so work posted with a delay inside
        // that span runs and the hand-off to the map can happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The shadow hands back the next started intent and removes it from its queue.
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MapManager.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());

        // The map is built from the captured intent, so it starts as the start screen asked; setup
        // runs create, start and resume.
        MapManager map = Robolectric.buildActivity(MapManager.class, next).setup().get();
        // One more second of looper time lets work posted during map setup finish before its
        // fields are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(map.clusterStore);
        assertTrue(map.routeFragment instanceof FragmentRoute);
        assertTrue(map.stationsFragment instanceof FragmentStations);
        assertNotNull(map.getActionBar());
        assertEquals(View.VISIBLE, map.findViewById(2131361988).getVisibility());
        Screens.save(map);
    }
}
