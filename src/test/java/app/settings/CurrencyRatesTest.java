/*
 * Checks CurrencyRates lookups by country code, first from the built-in table and then after
 * saving rates that CurrencyRateParser fetched from the stub server. It also checks that a feed
 * with no rates makes the parser throw.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.station.feed.CurrencyRateParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyRatesTest {
    /**
     * When present, the stub serves this file as the rate feed. It is deleted after each test so
     * the default feed returns.
     */
    private static final Path RATES = Paths.get("target/stubs/state/ecb-rates.txt");
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void servedRates() throws Exception {
        Files.deleteIfExists(RATES);
    }

    @Test
    public void downloadedRatesReplaceTheBuiltInTable() throws Exception {
        assertEquals(25.855f, CurrencyRates.getRate(context, "CZ"), 0f);
        // A code the table lacks yields -1 rather than an exception.
        assertEquals(-1f, CurrencyRates.getRate(context, "xx"), 0f);

        HashMap rates = new CurrencyRateParser(context).fetchRates();
        // saveRates returns the values it stored, including the currency_date stamp.
        HashMap saved = CurrencyRates.saveRates(context, rates);

        assertEquals(0.9412f, CurrencyRates.getRate(context, "ch"), 0f);
        assertEquals(0.84725f, CurrencyRates.getRate(context, "uk"), 0f);
        // A euro country's rate is 1.
        assertEquals(1f, CurrencyRates.getRate(context, "de"), 0f);
        // The stamp is today's local midnight in epoch milliseconds, not the time of the save.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(today, saved.get("currency_date"));
    }

    @Test
    public void aFeedWithoutRatesFails() throws Exception {
        Files.createDirectories(RATES.getParent());
        // An empty file makes the stub serve an empty feed, which the parser rejects with this
        // message.
        Files.write(RATES, new byte[0]);
        SAXException e = assertThrows(SAXException.class, () -> new CurrencyRateParser(context).fetchRates());
        assertEquals("No currencies found in XML file.", e.getMessage());
    }
}
