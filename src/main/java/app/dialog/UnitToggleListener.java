/*
 * Keeps stations.distanceUnit in step with the radio group, 1 when the statute miles button is
 * checked and 0 otherwise. Only when the unit actually changes does it rewrite the unit label and
 * the distance field with the default zoom for that unit.
 */
package app.dialog;

import android.widget.RadioGroup;

import app.settings.AppPrefs;
import lorderio.finder.lib.R;
import lorderio.finder.lib.fragments.FragmentStations;

public final class UnitToggleListener implements RadioGroup.OnCheckedChangeListener {
    public final FragmentStations stations;

    public UnitToggleListener(FragmentStations stations) {
        this.stations = stations;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int oldUnits = stations.distanceUnit;
        stations.distanceUnit = group.getCheckedRadioButtonId() == R.id.stations_fragment_rb_sm ? 1 : 0;
        if (oldUnits != stations.distanceUnit) {
            // Index order matches distanceUnit: 0 is kilometers, 1 is statute miles.
            String[] labels = {stations.w(R.string.string_Kilometers), stations.w(R.string.string_StatuteMiles)};
            stations.distanceUnitText.setText(labels[stations.distanceUnit]);
            double zoomLevel = AppPrefs.defaultZooms[stations.distanceUnit];
            // Any setting other than km routes the default through convertDistance for the new
            // unit.
            if (!"km".equals(stations.distanceUnitSetting)) {
                zoomLevel = FragmentStations.convertDistance(stations.Z(), stations.distanceUnit, zoomLevel);
            }
            stations.distanceText.setText(String.valueOf(zoomLevel));
        }
    }
}
