package app.dialog;

import app.listeners.ClickDispatcher;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import cluster.BaseClusterItem;
import cluster.ClusterMarkerItem;
import lorderio.finder.lib.R;
import compat.ViewCompatHelper;
import finder.FinderApp;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Dialog that edits a list of at most 10 waypoints. Entries come from an address field or from a
 * station number, and tapping a row removes it. The ready, cancel and both add buttons share one
 * ClickDispatcher.
 */
public class WaypointsDialog extends DialogFragment implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {

	public boolean addAddressHasFocus, readyHasFocus;
	public Button addAddressButton, addStationButton, readyButton;
	public ArrayAdapter waypointAdapter;
	public Context context;
	public EditText addressInput, stationInput;
	public ListView waypointList;
	public ArrayList waypoints;
	public TextView resultText;

	@Override
	public final void J(Bundle savedInstanceState) {
		super.J(savedInstanceState);

		// dialog theme
		i0(R.style.WaypointsDialogTheme);

	}

	/**
	 * Builds the waypoints view; the waypoints are taken from the arguments unless a saved state is restored.
	 */
	@Override
	public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout root;
		Button btnReady, btnCancel;
		ClickDispatcher clickListener;
		int missingId;
		// On a fresh start the arguments must carry WAYPOINTS. Arrays.asList below throws on a
		// null array.
		String[] stations = this.i.getStringArray("WAYPOINTS");
		root = (LinearLayout) s().inflate(R.layout.waypoints_dialog_layout, null, false);
		this.addStationButton = (Button) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_btn_add_station, root);
		this.addAddressButton = (Button) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_btn_add_waypoint, root);
		btnCancel = (Button) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_btn_cancel, root);
		btnReady = (Button) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_btn_ready, root);
		this.waypointList = (ListView) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_wpn_list, root);
		EditText etAddress = (EditText) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_wpn_address, root);
		this.resultText = (TextView) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_result_tv, root);
		this.stationInput = (EditText) ViewCompatHelper.findViewInChildren(R.id.waypoints_dialog_wpn_station, root);
		// the first required view that is missing from the layout
		if (this.addStationButton == null) {
			missingId = R.id.waypoints_dialog_btn_add_station;
		} else if (this.addAddressButton == null) {
			missingId = R.id.waypoints_dialog_btn_add_waypoint;
		} else if (btnCancel == null) {
			missingId = R.id.waypoints_dialog_btn_cancel;
		} else if (btnReady == null) {
			missingId = R.id.waypoints_dialog_btn_ready;
		} else if (this.waypointList == null) {
			missingId = R.id.waypoints_dialog_wpn_list;
		} else if (etAddress == null) {
			missingId = R.id.waypoints_dialog_wpn_address;
		} else if (this.resultText == null) {
			missingId = R.id.waypoints_dialog_result_tv;
		} else if (this.stationInput == null) {
			missingId = R.id.waypoints_dialog_wpn_station;
		} else {
			missingId = 0;
		}
		if (missingId != 0) {
			String resourceName = root.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		this.context = r();
		this.readyButton = btnReady;
		// Address text wraps over up to two lines instead of scrolling sideways.
		etAddress.setMaxLines(2);
		etAddress.setHorizontallyScrolling(false);
		etAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		this.addressInput = etAddress;
		this.stationInput.setHorizontallyScrolling(false);
		clickListener = new ClickDispatcher(this, 5);
		// The add address button stays disabled until an address is confirmed with the keyboard
		// action. The restore branch below may enable it again.
		this.addAddressButton.setEnabled(false);
		if (savedInstanceState == null) {
			this.addAddressHasFocus = false;
			this.readyHasFocus = false;
			this.readyButton.setEnabled(false);
			this.addAddressButton.setEnabled(false);
			this.waypoints = new ArrayList<>(Arrays.asList(stations));
		} else {
			this.waypoints = savedInstanceState.getStringArrayList("WAYPOINTS");
			// Without a pending station result, add station stays disabled. W() also sets this
			// button from the saved BTN_ADD_STATION_ENABLED flag.
			if (this.resultText.getText().toString().isEmpty()) {
				this.addStationButton.setEnabled(false);
			}
			boolean isAddAddressEnabled = savedInstanceState.getBoolean("BTN_ADD_ADDRESS_ENABLED");
			this.addAddressButton.setEnabled(isAddAddressEnabled);
			this.addAddressHasFocus = savedInstanceState.getBoolean("BTN_ADD_ADDRESS_HAS_FOCUS");
			this.readyHasFocus = savedInstanceState.getBoolean("BTN_READY_HAS_FOCUS");
			boolean isReadyEnabled = savedInstanceState.getBoolean("BTN_READY_ENABLED");
			this.readyButton.setEnabled(isReadyEnabled);
		}
		// The adapter is backed by this same list, so changes to waypoints show after
		// notifyDataSetChanged(). Row positions equal list indexes.
		this.waypointAdapter = new ArrayAdapter<String>(Z(), android.R.layout.simple_list_item_multiple_choice, this.waypoints);
		this.waypointList.setAdapter(this.waypointAdapter);
		this.waypointList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		requireDialog();
		Dialog dialog = this.mDialog;
		dialog.setCanceledOnTouchOutside(true);
		this.waypointList.setOnItemClickListener(this);
		this.readyButton.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		this.addStationButton.setOnClickListener(clickListener);
		this.addAddressButton.setOnClickListener(clickListener);
		this.addressInput.setOnEditorActionListener(this);
		this.addressInput.setOnFocusChangeListener(this);
		this.stationInput.setOnEditorActionListener(this);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setDimAmount(0.4F); // dims the background behind the dialog
			// The attributes are changed in place: the dialog is centred vertically and pinned to
			// the left edge.
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.gravity = Gravity.CENTER_VERTICAL;
			wlp.gravity |= Gravity.LEFT;
		}
		return root;
	}

	/**
	 * Remembers which button has the focus, so that it can be given back on resume.
	 */
	@Override
	public final void R() {
		super.R();

		this.addAddressHasFocus = this.addAddressButton.hasFocus();
		// The ready button counts as focused whenever it is enabled and neither add button has the
		// focus, even if no view has the focus.
		if (!this.readyButton.isEnabled() || this.addStationButton.hasFocus() || this.addAddressButton.hasFocus()) {
			this.readyHasFocus = this.readyButton.hasFocus();
		} else {
			this.readyHasFocus = true;
		}
	}

	/**
	 * Focus is restored in priority order: ready, then add address, then add station. Add station
	 * is also re-enabled when a result text is pending.
	 */
	@Override
	public final void S() {
		super.S();
		if (this.readyHasFocus) {
			this.readyButton.requestFocus();
		} else if (this.addAddressHasFocus) {
			this.addAddressButton.requestFocus();
		} else if (!this.resultText.getText().toString().isEmpty()) {
			this.addStationButton.requestFocus();
			this.addStationButton.setEnabled(true);
		}
	}

	/**
	 * Saves the waypoints and the state of the buttons.
	 *
	 * @param outState Bundle in which to place your saved state.
	 */
	@Override
	public final void T(Bundle outState) {
		// These keys must match the reads in K() and W(). BTN_ADD_STATION_ENABLED is read only in
		// W().
		outState.putStringArrayList("WAYPOINTS", this.waypoints);
		outState.putBoolean("BTN_ADD_ADDRESS_ENABLED", this.addAddressButton.isEnabled());
		outState.putBoolean("BTN_ADD_STATION_ENABLED", this.addStationButton.isEnabled());
		outState.putBoolean("BTN_ADD_ADDRESS_HAS_FOCUS", this.addAddressHasFocus);
		outState.putBoolean("BTN_READY_HAS_FOCUS", this.readyHasFocus);
		outState.putBoolean("BTN_READY_ENABLED", this.readyButton.isEnabled());
		super.T(outState);
	}

	/**
	 * On a fresh start, takes station coordinates copied to the clipboard and then clears the clipboard;
	 * otherwise restores the state of the add station button.
	 *
	 * @param savedInstanceState If the fragment is being re-created from
	 *                           a previous saved state, this is the state.
	 */
	@Override
	public final void W(Bundle savedInstanceState) {
		super.W(savedInstanceState);
		if (savedInstanceState == null) {
			ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
			Objects.requireNonNull(clipboard);
			String coordinates = null;
			if (clipboard.hasPrimaryClip()) {
				ClipDescription description = clipboard.getPrimaryClipDescription();
				ClipData clip = clipboard.getPrimaryClip();
				if (clip != null) {
					String text = String.valueOf(clip.getItemAt(0).getText());
					if (!text.isEmpty()) {
						// only text copied under the station coordinates label is taken
						CharSequence label = description.getLabel();
						// The label must equal this exact string; text copied under any other
						// label is ignored.
						if (label != null && !label.toString().isEmpty() && label.equals("<!station_coordinates>")) {
							coordinates = text;
						}
					}
				}
			}
			if (coordinates != null) {
				this.resultText.setText(coordinates);
				this.addStationButton.setEnabled(true);
				this.addStationButton.requestFocus();
				// The clipboard is overwritten with empty text. A later fresh start then finds
				// nothing to take and leaves add station disabled.
				ClipboardManager clearedClipboard = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData emptyClip = ClipData.newPlainText("", "");
				Objects.requireNonNull(clearedClipboard);
				clearedClipboard.setPrimaryClip(emptyClip);
			} else {
				this.addStationButton.setEnabled(false);
			}
		} else {
			boolean isAddStationButtonEnabled = savedInstanceState.getBoolean("BTN_ADD_STATION_ENABLED");
			this.addStationButton.setEnabled(isAddStationButtonEnabled);
		}
	}

	/**
	 * Add the given waypoint to the array list.
	 *
	 * @param waypoint to be added
	 * @return an indication whether the waypoint could be added (true) or not.
	 */
	public final boolean addWaypoint(String waypoint) {
		String errorMessage = null;
		boolean result = true;

		// Checks run in this order: list full, empty input, then duplicate by exact string
		// equality. Only the first failure is shown as a toast.
		if (this.waypoints.size() < 10) {
			if (!waypoint.isEmpty()) {
				if (!this.waypoints.contains(waypoint)) {
					this.waypoints.add(waypoint);
					this.waypointAdapter.notifyDataSetChanged();
					this.readyButton.requestFocus();
					// The list scrolls toward its end so that the new entry is visible.
					this.waypointList.smoothScrollToPosition(this.waypointAdapter.getCount());
				} else {
					result = false;
					errorMessage = this.context.getString(R.string.popup_message_waypoint_exists);
				}
			} else {
				result = false;
				errorMessage = this.context.getString(R.string.popup_message_no_waypoint);
			}
		} else {
			result = false;
			errorMessage = this.context.getString(R.string.popup_message_only_10_allowed) + "10";
		}
		if (!result) {
			Toast.makeText(this.context, errorMessage, Toast.LENGTH_LONG).show();
		}
		return result;
	}

	/**
	 * Called when an action is being performed.
	 *
	 * @param v        The view that was clicked.
	 * @param actionId Identifier of the action.  This will be either the
	 *                 identifier you supplied, or {@link android.view.inputmethod.EditorInfo#IME_NULL
	 *                 EditorInfo.IME_NULL} if being called due to the enter key
	 *                 being pressed.
	 * @param event    If triggered by an enter key, this is the event;
	 *                 otherwise, this is null.
	 * @return Return true if you have consumed the action, else false.
	 */
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		// Handles the Done action as well as a raw Enter key event. The keyboard is hidden before
		// the input is handled.
		if ((actionId == EditorInfo.IME_ACTION_DONE) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			String result = null, errorMessage = null;
			InputMethodManager manager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			Objects.requireNonNull(manager);
			if (manager.isActive()) {
				manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			int id = v.getId();
			if (id == R.id.waypoints_dialog_wpn_address) {
				// The address is not added here. A non-empty trimmed text only enables and focuses
				// the add button; whitespace alone just clears the field.
				result = v.getText().toString().trim();
				if (result.isEmpty()) {
					v.setText("");
				} else {
					this.addAddressButton.setEnabled(true);
					this.addAddressButton.requestFocus();
				}
				handled = true;
			} else {
				if (id == R.id.waypoints_dialog_wpn_station) {
					String stationNumber = this.stationInput.getText().toString().trim();
					// The station field is cleared whatever the outcome.
					this.stationInput.setText("");
					int numberOfStations;
					if (FinderApp.stationMarkers != null) {
						numberOfStations = FinderApp.stationMarkers.size();
					} else {
						numberOfStations = 0;
					}
					try {
						// The number is parsed only when stations exist, so with no stations any
						// input gets the no-stations message.
						if (numberOfStations > 0) {
							int number = Integer.parseInt(stationNumber);
							// Station numbers are 1-based. With 25 markers, "3" selects
							// markers.get(2), while "0" or "26" gives the not-in-range message
							// ending in "[1, 25]". Markers must be ClusterMarkerItem instances, or
							// the cast throws.
							if (number > 0 && number <= numberOfStations) {
								BaseClusterItem item = (ClusterMarkerItem) FinderApp.stationMarkers.get(number - 1);
								LatLng location = item.position;
								// Produces text such as "Name, Position=52.5,13.4".
								result = item.title + ", Position=" + location.latitude + "," + location.longitude;
							} else {
								errorMessage = this.context.getString(R.string.popup_message_not_in_range) +
										"[1, " + numberOfStations + "]";
							}
						} else {
							errorMessage = this.context.getString(R.string.popup_message_no_stations_in_database);
						}
					} catch (NumberFormatException e) {
						errorMessage = this.context.getString(R.string.popup_message_station_number_must_be_number);
					}
					if (errorMessage != null) {
						Toast.makeText(this.context, errorMessage, Toast.LENGTH_LONG).show();
					}
					if (result != null) {
						this.resultText.setText(result);
						this.addStationButton.setEnabled(true);
						this.addStationButton.requestFocus();
					}
					handled = true;
				}
			}
		}
		// Returning false for other views or actions leaves them to default handling.
		return handled;
	}

	/**
	 * Used when the focus on the address edit text changes.
	 *
	 * @param v        the view on which the focus is changed
	 * @param hasFocus whether the view has gotten the focus
	 */
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		int id = v.getId();

		// Focusing the address field again disables the add button until the new text is
		// confirmed.
		if (hasFocus && (id == R.id.waypoints_dialog_wpn_address)) {
			this.addAddressButton.setEnabled(false);
		}
	}

	/**
	 * Removes the clicked waypoint from the list.
	 *
	 * @param parent   The AdapterView where the click happened.
	 * @param view     The view within the AdapterView that was clicked (this
	 *                 will be a view provided by the adapter)
	 * @param position The position of the view in the adapter.
	 * @param id       The row id of the item that was clicked.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The waypoint is removed by list index. Any removal enables the ready button.
		this.waypoints.remove(position);
		this.waypointAdapter.notifyDataSetChanged();
		this.readyButton.setEnabled(true);
		this.readyButton.requestFocus();
	}
}
