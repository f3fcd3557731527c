package finder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import app.fuel.GasFileLoader;
import app.fuel.ImageTintHelper;
import app.lanverel.GasFileUtils;
import app.settings.CurrencyRates;
import app.station.feed.CurrencyRateParser;
import app.station.feed.PlacemarkParser;
import app.station.feed.StationCsvParser;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import lorderio.finder.lib.R;


/**
 * The station-data download screen: the station files of one fuel, downloaded now and, when the
 * check box is set, again every key_download_period weeks (MapManager opens this screen then).
 */
public class ClickAndCheckBase extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public Spinner fuelSpinner;
    public Button downloadButton;
    public TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_view);
        SharedPreferences prefs = getSharedPreferences("DownloadViewPrefs", MODE_PRIVATE);
        fuelSpinner = findViewById(R.id.download_fuel);
        fuelSpinner.setAdapter(new ArrayAdapter<>(this, R.layout.android_helper_spinner_entry, FinderApp.tags));
        CheckBox periodic = findViewById(R.id.download_periodic);
        periodic.setText(getString(R.string.download_periodic, prefs.getInt("key_download_period", 4)));
        periodic.setChecked(prefs.getBoolean("key_is_periodic", false));
        periodic.setOnCheckedChangeListener(this);
        downloadButton = findViewById(R.id.download_button);
        downloadButton.setOnClickListener(this);
        resultText = findViewById(R.id.download_result);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        getSharedPreferences("DownloadViewPrefs", MODE_PRIVATE).edit().putBoolean("key_is_periodic", isChecked).apply();
    }

    /** The download runs off the main thread; the button stays off until its report is shown. */
    @Override
    public void onClick(View view) {
        final int fuelType = fuelSpinner.getSelectedItemPosition();
        downloadButton.setEnabled(false);
        resultText.setText(R.string.download_running);
        new Thread(() -> {
            final String report = download(fuelType);
            new Handler(Looper.getMainLooper()).post(() -> {
                resultText.setText(report);
                downloadButton.setEnabled(true);
            });
        }, "StationDownload").start();
    }

    /**
     * Writes the station file of each country for a fuel type (0 LPG, 1 CNG): US and Canada from
     * NREL, the others from the station feed, prices turned into euros by the current rates.
     * Returns a line per country with its station count or the error text.
     */
    public String download(int fuelType) {
        StringBuilder report = new StringBuilder();
        try {
            CurrencyRates.saveRates(this, new CurrencyRateParser(this).fetchRates());
        } catch (Exception e) {
            // The stored or built-in rates stay in use.
            Log.e("LordeRio-Download", "currency rates; " + e.getMessage());
            report.append(e.getMessage()).append('\n');
        }
        File folder = GasFileUtils.getLanveRelDir(fuelType, getFilesDir().getAbsolutePath());
        String fuel = StationCsvParser.FUEL_TYPES[fuelType].toLowerCase();
        for (ImageTintHelper country : GasFileLoader.COUNTRIES_BY_TYPE[fuelType]) {
            String code = (String) country.view;
            String path = new File(folder, country.tintInfo + ".zip").getPath();
            String currency = CurrencyRates.countryToCurrency.get(code);
            float factor = 1f / CurrencyRates.getRate(this, code);
            report.append(code.toUpperCase()).append(": ");
            try {
                int count;
                if (code.equals("us") || code.equals("ca")) {
                    count = StationCsvParser.downloadStations(this, fuelType, path, code, code.equals("us") ? 71.5 : 83.2, currency, factor);
                } else {
                    count = new PlacemarkParser(this).parseFeed(getString(R.string.station_feed_url, code, fuel), path, currency, factor);
                }
                report.append(getString(R.string.download_count, count));
            } catch (Exception e) {
                Log.e("LordeRio-Download", path + "; " + e.getMessage());
                report.append(e.getMessage());
            }
            report.append('\n');
        }
        getSharedPreferences("DownloadViewPrefs", MODE_PRIVATE).edit().putLong("key_last_download_time", System.currentTimeMillis()).apply();
        return report.toString();
    }
}
