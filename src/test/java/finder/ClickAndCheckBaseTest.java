/*
 * Runs the station download screen against a stub server and checks the per-country report, the
 * stored periodic flag, the download time and the CHF rate. It reads the written files back
 * through GasFileLoader to check station titles, snippets and record numbers. It also splits and
 * parses a feed delivered in two chunks, and checks when the map opens the download screen by
 * itself. Finally it checks that an empty US feed keeps the file that was already there.
 */
package finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.await;

import android.app.Application;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import app.fuel.GasFileLoader;
import app.lanverel.GasFileUtils;
import app.station.feed.PlacemarkParser;

import cluster.ClusterGroup;
import cluster.ClusterItem;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;

import stubserver.StubServer;

import testing.MapScreen;

@RunWith(RobolectricTestRunner.class)
public class ClickAndCheckBaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Overrides the stub's US feed while it exists, and is deleted after each test.
     */
    private static final Path NREL = Paths.get("target/stubs/state/nrel-stations.csv");

    @BeforeClass
    public static void servers() throws Exception {
        StubServer.start();
    }

    @After
    public void nrelData() throws Exception {
        Files.deleteIfExists(NREL);
    }

    /**
     * The button is disabled while a download runs. Waiting for it to be enabled again marks the
     * end, when the report text is complete.
     */
    private static String download(ClickAndCheckBase screen, int fuelType) throws InterruptedException {
        screen.fuelSpinner.setSelection(fuelType);
        screen.downloadButton.performClick();
        assertFalse(screen.downloadButton.isEnabled());
        await(() -> screen.downloadButton.isEnabled());
        return screen.resultText.getText().toString();
    }

    private List<ClusterItem> stations(int fuelType, String country) throws Exception {
        // The position in this fixed list is the country index: "ch" is 3 and "us" is 17.
        int index = Arrays.asList("at be ca ch cz de dk es fr it lu nl no pl pt se uk us".split(" ")).indexOf(country);
        // Loads only the one country asked for, so its stations are in groups[0]. The country
        // bounds are read from the same files folder.
        ClusterGroup[] groups = GasFileLoader.loadStations(app.getFilesDir(), fuelType, new ArrayList<>(List.of(index)),
                GasFileLoader.loadCountryBounds(app.getFilesDir(), fuelType));
        return groups[0].members;
    }

    @Test
    public void aDownloadWritesTheStationFilesOfTheChosenFuel() throws Exception {
        ClickAndCheckBase screen = Robolectric.buildActivity(ClickAndCheckBase.class).setup().get();
        CheckBox periodic = screen.findViewById(R.id.download_periodic);
        // The click alone stores key_is_periodic as true.
        periodic.performClick();
        SharedPreferences prefs = app.getSharedPreferences("DownloadViewPrefs", 0);
        assertTrue(prefs.getBoolean("key_is_periodic", false));

        long before = System.currentTimeMillis();
        String report = download(screen, 1);
        assertTrue(report, report.contains("DE: 9 stations\n"));
        assertTrue(report, report.contains("US: 2 stations\n"));
        assertTrue(report, report.contains("CA: 1 stations\n"));
        // The stored download time is at least the moment the download began.
        assertTrue(prefs.getLong("key_last_download_time", 0) >= before);
        // A download also stores the CHF rate, which is used to convert prices into euros.
        assertEquals(0.9412f, app.getSharedPreferences("CurrencyPrefs", 0).getFloat("CHF", 0), 1e-6);

        ClusterItem zurich = stations(1, "ch").get(0);
        // The local price 1.790 CHF divided by the rate 0.9412 gives 1.9018, shown as 1.902 €.
        assertEquals("CNG Station Zürich (1.790 CHF) 1.902 €", zurich.title);
        assertEquals(1350, zurich.recordNumber);
        ClusterItem houston = stations(1, "us").get(0);
        // The US title is name, street, and zip with city and state, joined by "; ", with the date
        // in parentheses. In the snippet each accepted card ends with ", ", the last one too.
        assertEquals("Downtown CNG; 800 Main St; 77002 Houston, TX (2026-10-20)", houston.title);
        assertEquals("713-555-0140; Public; 24 hours daily; Accepted Cards: AmericanExpress, Discover, MasterCard, Visa, Wright_Exp, ", houston.snippet);
    }

    @Test
    public void theFeedParserKeepsAReadWithoutPlacemarksAndAnEmptyDescription() throws Exception {
        // The first chunk ends inside a placemark, so no complete text comes back yet, and the
        // rest is carried in parts[1].
        String[] parts = PlacemarkParser.splitPlacemarks("<Style id=", "<kml><Document><Style id=\"s\"/><Placemark><name>LPG Sta", "");
        assertNull(parts[0]);
        parts = PlacemarkParser.splitPlacemarks("<Style id=", "tion A</name><description></description>"
                + "<Point><coordinates>8.5,50.1,0</coordinates></Point></Placemark></Document></kml>", parts[1]);
        // The text after the last placemark is carried on for the next chunk.
        assertEquals("</Document></kml>", parts[1]);
        PlacemarkParser parser = new PlacemarkParser(app);
        parser.countryCode = "DE";
        parser.xmlReader.parse(new InputSource(new StringReader(parts[0])));
        // The empty description element still yields a record, whose snippet stays empty.
        ClusterItem station = GasFileLoader.parseStation(parser.records.get(1), 1f, "EUR", 1f, 0);
        assertEquals("LPG Station A", station.title);
        assertEquals("", station.snippet);
    }

    /** the screens the map started, in order */
    private static List<String> started(MapManager screen) {
        List<String> names = new ArrayList<>();
        // Drains the queue of started activities, skipping intents with no component, so only
        // named screens are compared.
        for (android.content.Intent intent; (intent = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null) names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void theMapOpensTheScreenWhenADownloadIsDueAndFromItsMenu() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("DownloadViewPrefs", 0);
        // Periodic downloads with the last one 29 days ago make the map open the download screen
        // at start. At 27 days it does not, so the limit lies between 27 and 29 days.
        prefs.edit().putBoolean("key_is_periodic", true).putLong("key_last_download_time", System.currentTimeMillis() - 29L * 86400000).commit();
        assertEquals(List.of(ClickAndCheckBase.class.getName()), started(MapScreen.open()));

        prefs.edit().putLong("key_last_download_time", System.currentTimeMillis() - 27L * 86400000).commit();
        MapManager screen = MapScreen.open();
        assertEquals(List.of(), started(screen));
        // The menu entry opens the screen whether or not a download is due.
        shadowOf(screen).clickMenuItem(R.id.menu_download);
        assertEquals(List.of(ClickAndCheckBase.class.getName()), started(screen));
    }

    @Test
    public void noStationsFromNrelKeepTheOldFile() throws Exception {
        // Puts the built-in station files for fuel 0 in place, so a US file exists before the
        // download.
        GasFileUtils.copyAssetsToFiles(app, 0);
        Files.createDirectories(NREL.getParent());
        // Only the header line of the seed CSV is kept, so the feed yields no stations.
        Files.write(NREL, List.of(Files.readAllLines(Paths.get("stubs/data/nrel-stations.csv"), StandardCharsets.UTF_8).get(0)), StandardCharsets.UTF_8);
        ClickAndCheckBase screen = Robolectric.buildActivity(ClickAndCheckBase.class).setup().get();
        String report = download(screen, 0);
        // The US line names the error and the request address with the fuel, while the other
        // countries still download.
        assertTrue(report, report.contains("US: " + screen.getString(R.string.err_no_stations_downloaded)
                + "\nweb address= https://developer.nrel.gov/api/alt-fuel-stations/ LPG\n"));
        assertTrue(report, report.contains("DE: 11 stations\n"));
        // The US station file copied from the assets is kept, so its first station is still the
        // built-in one.
        assertEquals("LPG Station New York", stations(0, "us").get(0).title);
    }
}
