/*
 * Follows an HTML station list from the document picker into ImportStationsView's web view. A
 * station link in that list opens the location dialog, whose address comes from the stub server.
 * After recreation the saved copy must reload byte for byte. The activity asks for a file as soon
 * as it is set up, and the pick-file menu item asks again.
 */
package lorderio.finder.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.await;
import static testing.MapScreen.idle;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImportStationsViewTest {
    @BeforeClass
    public static void servers() throws Exception {
        StubServer.start();
    }

    private static String shown(ImportStationsView view) {
        // Returns the data passed to the most recent loadDataWithBaseURL call; it throws
        // NullPointerException if nothing has been loaded yet.
        return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void anImportedListIsShownKeptAndItsStationLinkOpensTheNavigationDialog() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "list.html");
        // In Java, each \\\\ here becomes two backslashes in the page. The JavaScript string
        // literal then reduces them to one, so the alert text matches the message passed to
        // onJsAlert below.
        String link = "station-ind,location=1\\\\49.45\\\\11.08";
        // long enough for its three-byte characters to fall on the block bounds of the saved copy
        String page = "<html><body><a href=\"javascript:alert('" + link + "')\">LPG Station Nürnberg</a><p>" + "€".repeat(5000) + "</p></body></html>\n";
        Files.write(file.toPath(), page.getBytes(StandardCharsets.UTF_8));
        ActivityController<ImportStationsView> controller = Robolectric.buildActivity(ImportStationsView.class).setup();
        ImportStationsView view = controller.get();
        // The picker request is made during setup, so it is already queued on the shadow.
        ShadowActivity.IntentForResult picker = shadowOf(view).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertArrayEquals(new String[]{"text/html"}, picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Returning RESULT_OK with the file's URI stands for the user choosing the cached page.
        shadowOf(view).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(shown(view).contains("LPG Station Nürnberg"));

        // A JsResult with an empty handler, needed only to call onJsAlert.
        JsResult answer = new JsResult(result -> { });
        // The shadow web view runs no JavaScript, so the alert is passed straight to the chrome
        // client. A true return means the client handled it.
        assertTrue(shadowOf(view.webView).getWebChromeClient().onJsAlert(view.webView, null, "station-ind,location=1\\49.45\\11.08", answer));
        idle(100);
        DialogFragment dialog = (DialogFragment) view.getFragmentManager().findFragmentByTag("TAG_FRAGM_LOCATION_DIALOG");
        TextView address = dialog.getDialog().findViewById(R.id.textview_adr_information);
        // The address is filled in after the dialog opens, so the test waits for non-empty text
        // before comparing it.
        await(() -> address.getText().length() > 0);
        assertEquals("Hauptmarkt 1, 90403 Nürnberg, DE", address.getText().toString());
        assertTrue(dialog.getDialog().findViewById(R.id.button_navi_go).isEnabled());

        view = controller.recreate().get();
        // A final copy of the reassigned view, so the lambda can use it.
        ImportStationsView recreated = view;
        await(() -> shadowOf(recreated.webView).getLastLoadDataWithBaseURL() != null);
        // Comparing the whole page, including its trailing newline and 5000 three-byte characters,
        // proves that the saved copy is exact.
        assertEquals(page, shown(recreated));
        shadowOf(view).clickMenuItem(R.id.pick_file_id);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(view).getNextStartedActivityForResult().intent.getAction());
    }
}
