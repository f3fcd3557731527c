/*
 * Opens the price dialog by feeding a station link to the host WebView's JavaScript alert handler,
 * then checks the fetched prices, currencies and prefilled input against a stub server. Submitting
 * a changed price is checked in the stub's stored station file, in the refreshed dialog and after
 * the activity is recreated. A rejected login fails the fetch and disables submit, and cancel
 * closes the dialog. Prices in the wrong form or equal to the current one are refused before any
 * request, and help opens its page by topic.
 */
package app.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.await;
import static testing.MapScreen.idle;

import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import lorderio.finder.lib.ImportStationsView;
import lorderio.finder.lib.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatePriceFragmentTest {
    /**
     * The stub writes changed station and account files here. Those files override the seed data
     * under stubs/data while they exist.
     */
    private static final Path STATE = Paths.get("target/stubs/state");

    @BeforeClass
    public static void servers() throws Exception {
        StubServer.start();
    }

    @After
    public void sitePricesAndAccounts() throws Exception {
        // Deletes both stub-written files after each test, so the next test reads the seed prices
        // and the default accounts again.
        Files.deleteIfExists(STATE.resolve("gas-stations.txt"));
        Files.deleteIfExists(STATE.resolve("gas-accounts.txt"));
    }

    /**
     * Kept so a test can recreate the activity and reach its current host afterwards.
     */
    private ActivityController<ImportStationsView> controller;

    /** the price dialog of a station link in an imported list, its first fetch done */
    private UpdatePriceFragment open(String link) throws Exception {
        controller = Robolectric.buildActivity(ImportStationsView.class).setup();
        ImportStationsView host = controller.get();
        // The link arrives as the alert message. The JsResult gets a no-op receiver because only
        // the host's reaction matters.
        shadowOf(host.webView).getWebChromeClient().onJsAlert(host.webView, null, link, new JsResult(r -> { }));
        idle(100);
        UpdatePriceFragment dialog = (UpdatePriceFragment) host.getFragmentManager().findFragmentByTag("_FRAGM_UPDATE_PRICE_DIALOG");
        // The fetch button is enabled again once the first fetch has finished.
        await(() -> dialog.fetchButton.isEnabled());
        return dialog;
    }

    private static String storedPrices(String station) throws Exception {
        // Reads the stub-written file when a submit has created one, otherwise the seed file.
        Path prices = Files.exists(STATE.resolve("gas-stations.txt")) ? STATE.resolve("gas-stations.txt") : Paths.get("stubs/data/gas-stations.txt");
        // A line is the record number, then fields joined by " | ": the asserts read them as LPG
        // price, CNG price and currency code. The trailing space keeps "150" from matching "1504".
        for (String line : Files.readAllLines(prices, StandardCharsets.UTF_8)) if (line.startsWith(station + " ")) return line;
        return null;
    }

    @Test
    public void aFetchedPriceIsReplacedOnTheSite() throws Exception {
        // With 0 after the backslash, the input edits the LPG price: it is prefilled with
        // lpgPrice, 0.949.
        UpdatePriceFragment dialog = open("recno,gastype=1504\\0");
        assertEquals("0.949", dialog.lpgPrice.getText().toString());
        assertEquals("EUR/ltr", dialog.lpgCurrency.getText().toString());
        assertEquals("1.359", dialog.cngPrice.getText().toString());
        assertEquals("0.949", dialog.priceInput.getText().toString());
        assertTrue(dialog.submitButton.isEnabled());

        dialog.priceInput.setText("0.989");
        dialog.submitButton.performClick();
        // Waits for the submit's request and the refresh that follows it, which re-enables the
        // fetch button.
        await(() -> dialog.fetchButton.isEnabled());
        assertEquals(dialog.getString(R.string.value_successfully_submitted), ShadowToast.getTextOfLatestToast());
        // Only the LPG field changed. The CNG price 1.359 and the currency stay as they were.
        assertTrue(storedPrices("1504").startsWith("1504 | 0.989 | 1.359 | EUR |"));
        assertEquals("0.989", dialog.lpgPrice.getText().toString());

        // The recreated activity's fragment manager restores the dialog under the same tag. The
        // idle lets it refill its fields before the checks.
        UpdatePriceFragment recreated = (UpdatePriceFragment) controller.recreate().get().getFragmentManager().findFragmentByTag("_FRAGM_UPDATE_PRICE_DIALOG");
        idle(100);
        assertEquals("0.989", recreated.lpgPrice.getText().toString());
        assertTrue(recreated.submitButton.isEnabled());
    }

    @Test
    public void aRejectedLoginFailsTheRequest() throws Exception {
        Files.createDirectories(STATE);
        // Gives the stub an accounts file under which the dialog's login is refused, which is the
        // case the login_error check expects.
        Files.write(STATE.resolve("gas-accounts.txt"), List.of("someone | else"), StandardCharsets.UTF_8);
        UpdatePriceFragment dialog = open("recno,gastype=1504\\0");
        assertEquals(dialog.getString(R.string.price_request_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.protocolView.getText().toString().contains(dialog.getString(R.string.login_error)));
        // After the failed fetch no price is shown, so there is nothing to submit from.
        assertEquals("", dialog.lpgPrice.getText().toString());
        assertFalse(dialog.submitButton.isEnabled());

        // A cancel right after a new fetch closes the dialog with the closed_by_user toast. The
        // fragment is gone once the looper idles.
        dialog.fetchButton.performClick();
        dialog.getDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(dialog.getString(R.string.closed_by_user), ShadowToast.getTextOfLatestToast());
        idle(100);
        assertNull(controller.get().getFragmentManager().findFragmentByTag("_FRAGM_UPDATE_PRICE_DIALOG"));
    }

    @Test
    public void onlyANewPriceOfTheFormDotDigitsIsSent() throws Exception {
        // With 1 after the backslash, the input edits the CNG price, shown here as 1.790 CHF/kg.
        UpdatePriceFragment dialog = open("recno,gastype=1350\\1");
        assertEquals("1.790", dialog.cngPrice.getText().toString());
        assertEquals("CHF/kg", dialog.cngCurrency.getText().toString());
        // Each of these is refused with price_format_error: a comma, three digits before the
        // point, four after it, and no digit before it.
        for (String wrong : new String[]{"1,79", "123.4", "1.7999", ".79"}) {
            dialog.priceInput.setText(wrong);
            dialog.submitButton.performClick();
            assertEquals(wrong, dialog.getString(R.string.price_format_error), ShadowToast.getTextOfLatestToast());
        }
        dialog.priceInput.setText("1.790");
        dialog.submitButton.performClick();
        // Typing the price already shown is refused before any request, so no loader is created.
        assertEquals(dialog.getString(R.string.this_price_already_set), ShadowToast.getTextOfLatestToast());
        assertNull(dialog.loader);

        dialog.priceInput.setText("1.85");
        // Sends the keyboard Done action on the field before the click. The submit that follows
        // still goes through.
        dialog.priceInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        dialog.submitButton.performClick();
        await(() -> dialog.fetchButton.isEnabled());
        // The CNG field holds 1.85 as typed, and the LPG seed value 1.290 is kept.
        assertTrue(storedPrices("1350").startsWith("1350 | 1.290 | 1.85 | CHF |"));

        dialog.getDialog().findViewById(R.id.help_button).performClick();
        // Help starts HelpView with the topic in key_string_param, as ActivityNavigator.openPage
        // builds it.
        assertEquals("#update_price_dialog", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("key_string_param"));
    }
}
