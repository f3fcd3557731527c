/*
 * Shows a dialog for one station and one gas type (0 LPG, 1 CNG). The dialog fetches the station's
 * current LPG and CNG prices and lets the user submit a new price for its gas. Every request goes
 * through requestPrice, which starts or restarts loader 20 with a Bundle of arguments.
 * onCreateLoader turns that Bundle into an UpdatePriceLoader, and onLoadFinished writes the result
 * into the price views, the protocol text and a toast. A fetch starts at once on first creation,
 * and both buttons stay disabled while a request is out: every result re-enables fetch, but submit
 * comes back only when a usable price is present.
 */
package app.price;

import app.asynctask.AbstractAsyncLoader;
import app.dialog.EditorActionListener;
import app.dialog.FocusChangeListener;
import androidx.loader.app.LoaderManager;
import compat.ViewCompatHelper;
import finder.FinderApp;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import navigation.ActivityNavigator;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.regex.Pattern;

public class UpdatePriceFragment extends DialogFragment
    implements View.OnClickListener, LoaderCallbacks {
/**
 * Indexed by gas index like priceViews: LPG is priced per litre and CNG per kilogram. The suffix
 * is appended to the currency the server reported.
 */
public static final String[] currencySuffixes= {"/ltr", "/kg"};
/**
 * Used with matches(), so the whole input must be one or two digits, a dot and one to three
 * digits: 0.799 and 12.5 pass, while 0,799 and 123.4 fail.
 */
public static final Pattern pricePattern = Pattern.compile("\\A\\d{1,2}\\.\\d{1,3}");
public static final Character newline= '\n'; 

/**
 * Ordered LPG then CNG, so gasType indexes it directly.
 */
public TextView[] priceViews;
public TextView lpgPrice, lpgCurrency;
public TextView cngPrice, cngCurrency;
public TextView protocolView;
public EditText priceInput;
public Button fetchButton;
public Button submitButton;

/**
 * Kept so that cancelling can reset the running loader; it is set to null after a result arrives
 * or the request is cancelled.
 */
public AbstractAsyncLoader loader; 
public String stationId;
public int gasType;        // 0: LPG, 1: CNG
/**
 * The account row used for both fetch and submit, drawn at random on first creation.
 */
public int pwIndex;
public int requestType;    // 1: retrieve prices, 2: update price
/**
 * Together with requestType and noEuroCurrency, saved in onSaveInstanceState and read back in
 * onCreateView after recreation.
 */
public String newPrice;
/**
 * True when the shown currency label does not start with EUR; on submit it selects the non-euro
 * form field.
 */
public boolean noEuroCurrency;

@Override public final void onCreate(Bundle savedInstanceState) {                 
   super.onCreate(savedInstanceState);                                       
   i0(R.style.DialogTheme);
   
}
//------------------------------------------ Lifecycle of the Fragment --------------------------------
   
   @Override public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
                              Bundle state) {
      final Bundle args= i;    
      gasType= args.getInt("GAS_TYPE");
      // The station id is stored as an int in the arguments and converted to a decimal string,
      // because the requests carry it as text.
      stationId= Integer.toString(args.getInt("STAION_ID"));

      LinearLayout grp
         = (LinearLayout) getLayoutInflater().inflate(R.layout.update_price_input, null, false);
      // Each required view is looked up in the inflated layout. A missing view fails here with its
      // resource name, instead of as a bare NullPointerException on first use.
      TextView currencyView= (TextView) ViewCompatHelper.findViewInChildren(R.id.cng_currency,grp);
      if (currencyView == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.cng_currency));
      TextView priceView= (TextView) ViewCompatHelper.findViewInChildren(R.id.cng_price_value,grp);
      if (priceView == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.cng_price_value));
      TextView lpgCurrencyView= (TextView) ViewCompatHelper.findViewInChildren(R.id.lpg_currency,grp);
      if (lpgCurrencyView == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.lpg_currency));
      TextView lpgPriceView= (TextView) ViewCompatHelper.findViewInChildren(R.id.lpg_price_value,grp);
      if (lpgPriceView == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.lpg_price_value));
      Button fetchButtonView= (Button) ViewCompatHelper.findViewInChildren(R.id.fetch_button,grp);
      if (fetchButtonView == null)
         throw new NullPointerException("Missing required view with ID: "
            +grp.getResources().getResourceName(R.id.fetch_button));
      Button cancelButton= (Button) ViewCompatHelper.findViewInChildren(R.id.cancel_button,grp);
      if (cancelButton == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.cancel_button));
      Button submitButtonView= (Button) ViewCompatHelper.findViewInChildren(R.id.submit_button,grp);
      if (submitButtonView == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.submit_button));
      ImageButton help_button= (ImageButton) ViewCompatHelper.findViewInChildren(R.id.help_button,grp);
      if (help_button == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.help_button));
      EditText priceInputView= (EditText) ViewCompatHelper.findViewInChildren(R.id.price_edit,grp);
      if (priceInputView == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.price_edit));
      TextView protocolView= (TextView) ViewCompatHelper.findViewInChildren(R.id.price_protocol,grp);
      if (protocolView == null)
         throw new NullPointerException("Missing required view with ID: "
                    +grp.getResources().getResourceName(R.id.price_protocol));      
      // End of findViews(View)

      lpgPrice= lpgPriceView;
      lpgCurrency= lpgCurrencyView;
      cngPrice= priceView;
      // Built only after cngPrice has been assigned; built earlier, the array would hold null in
      // the CNG slot.
      this.priceViews= new TextView[]{lpgPrice, cngPrice};
      cngCurrency= currencyView;
      this.protocolView= protocolView;
      fetchButton= fetchButtonView;
      submitButton= submitButtonView;
      priceInput= priceInputView;

      priceInputView.setOnEditorActionListener(new EditorActionListener(this, 1));
      priceInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
      
      // One click handler serves all four buttons, and onClick tells them apart by view id.
      fetchButton.setOnClickListener(this);
      submitButton.setOnClickListener(this);
      cancelButton.setOnClickListener(this);
      help_button.setOnClickListener(this);

      // requireDialog throws IllegalStateException when there is no dialog, so the dialog used
      // below is never null past this point.
      requireDialog();
      final Dialog dialog= mDialog;
      dialog.setCanceledOnTouchOutside(true);
      // gasType indexes FinderApp.tags for the gas name shown in the title and the messages, so it
      // must be a valid index there.
      final String gasName= FinderApp.tags[gasType];   
      dialog.setTitle(String.format(getString(R.string.update_price_dialog_caption), gasName));
      
      // On first creation both buttons stay disabled until the first fetch result arrives, and
      // that fetch starts at once. On recreation no request is repeated: the saved fields come
      // back, fetch is re-enabled, and submit (onViewStateRestored) only if a price view holds text.
      if (state == null) {
         // Math.random() is below 1, so with three accounts this gives 0, 1 or 2.
         pwIndex = (int) (Math.random() * GasStationClient.ACCOUNT_COUNT);
         submitButton.setEnabled(false);
         fetchButton.setEnabled(false);
         // Sets the field, which onSaveInstanceState keeps, and a local copy in one assignment.
         final int preserve= requestType= 1;
         newPrice= null;
         noEuroCurrency= false;
         requestPrice(preserve,pwIndex,gasType,stationId, null, false);
      } else {
         newPrice= state.getString("NEW_PRICE");
         noEuroCurrency= state.getBoolean("NO_EURO_CURRENCY");
         requestType= state.getInt("REQUEST_TYPE");
         fetchButton.setEnabled(true);
      }
      
      final Window window= dialog.getWindow();
      if (window != null) {            
         // Dims what lies behind the dialog by 0.3, pins the dialog to the top of the screen and
         // moves it 100 pixels down.
         window.setDimAmount(.3f);
         window.setGravity(Gravity.TOP);
         WindowManager.LayoutParams lp= window.getAttributes();     
         lp.y= 100;
         window.setAttributes(lp);
      }
      
      return grp;
      
   }   // end of onCreateView
   
   /**
    * After recreation the price views hold their saved text again only from here on.
    */
   @Override
   public final void onViewStateRestored(Bundle state) {
      super.onViewStateRestored(state);
      // Restored text in either price view shows that a fetch had succeeded before recreation, so
      // submit is offered again; otherwise it is left as it is.
      if (state != null && (! lpgPrice.getText().toString().isEmpty()
             || ! cngPrice.getText().toString().isEmpty())) {
         submitButton.setEnabled(true);
         submitButton.requestFocus();
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {              
      // These keys must match the ones read back in onCreateView.
      outState.putString("NEW_PRICE", newPrice);
      outState.putBoolean("NO_EURO_CURRENCY", noEuroCurrency);
      outState.putInt("REQUEST_TYPE", requestType);
      super.onSaveInstanceState(outState);      
   }


//------------------------------------------ Loader callbacks ----------------------

@Override public final void onLoaderReset() {
    Log.i("LordeRio-FragmUpdatePrice", "onLoaderReset");

  }

   @Override public final void onLoadFinished(Object data) {
      // The Bundle built by UpdatePriceLoader.computeResult.
      final Bundle result= (Bundle) data;
      String message;
      if (A()) {
         // The finished loader is cancelled and dropped, so a later cancel does not reset a loader
         // that has already delivered.
         if (this.loader != null) {
            this.loader.cancel();
            this.loader= null;
         }
            
         final int reqType= result.getInt("REQUEST_TYPE");
         // 1 means success and 2 failure; a missing code reads as 0 and so also counts as failure.
         final int returnCode= result.getInt("RETURN_CODE");
         if (reqType == 1) {
            String errorMessage;
            if (returnCode == 1) {
               // These arrays use index 0 for LPG and 1 for CNG, matching the order of
               // priceStrings and currencySuffixes.
               final TextView[] priceList= {lpgPrice, cngPrice};
               final TextView[] currencyList= {lpgCurrency, cngCurrency};
               final String[] priceStrings= {result.getString("LPG_PRICE"),
                                             result.getString("CNG_PRICE")};
               final String preString= result.getString("CURRENCY");
               boolean gasPriceAvailable= false;
               for (int i=0; i < priceStrings.length; i++) {
                  final String priceString= priceStrings[i];  
                  // A gas whose price was not found keeps its view unchanged; a fetch click has
                  // already cleared it.
                  if (priceString != null) {
                     priceList[i].setText(priceString);
                     // For example, CURRENCY "EUR" on the CNG entry gives "EUR/kg".
                     currencyList[i].setText(preString + currencySuffixes[i]);
                     // Only the entry whose mode id equals the dialog's gas type fills the input
                     // and makes submit available.
                     if (gasType == FinderApp.modeIds[i]) {
                        priceInput.setText(priceString);
                        gasPriceAvailable= true;
                     }
                  }
               }
               Resources resources= getResources();
               if (gasPriceAvailable) {
                  // A price that was found but is an empty string still enables submit, but it
                  // gets the not-available-for-this-mode message.
                  if (priceInput.getText().toString().isEmpty())
                     errorMessage= String.format(resources.getString(R.string.price_for_current_mode_not_available),
                                     FinderApp.tags[gasType]);
                  else
                     errorMessage= String.format(resources.getString(R.string.price_available),
                                     FinderApp.tags[gasType]);
                  submitButton.setEnabled(true);
                  submitButton.requestFocus();                  
               } else {
                  // Neither matching price was found, so submit stays disabled and the user can
                  // only fetch again.
                  errorMessage= String.format(resources.getString(R.string.price_not_available),
                                 FinderApp.tags[gasType]);
               }
            } else {
               errorMessage= getString(R.string.price_request_failed);
            }
            message= errorMessage;
         } else {    // price update
            if (returnCode == 1) {
               message= getString(R.string.value_successfully_submitted);
               // Showing the submitted value as the current price lets the duplicate check in
               // onClick reject the same value on a second submit.
               priceViews[gasType].setText(priceInput.getText());
               submitButton.setEnabled(true);
               submitButton.requestFocus();
            } else {
               message= getString(R.string.price_update_failed);
            }
         }
            
         // The loader's step protocol comes first, then the outcome message, each ending on its
         // own line.
         protocolView.setText(result.getString("PROTOCOLL")
            + newline + message + newline);
         Toast.makeText(Z(), message, Toast.LENGTH_LONG).show();              
         // Fetch is re-enabled after every result, whether it succeeded or failed.
         fetchButton.setEnabled(true);
         
      } // end of if (alive)
   }

   @Override public final AbstractAsyncLoader onCreateLoader(int loaderId, Bundle args) {
      // These keys are the ones written in requestPrice; a missing int reads as 0 and a missing
      // string as null.
      final int requestType= args.getInt("REQUEST_TYPE");
      final int pwIndex= args.getInt("PW_INDEX");
      final String stationId= args.getString("STATION_ID");
      final int modeIndex= args.getInt("GAS_TYPE_IND");
      final String newPrice= args.getString("NEW_PRICE");
      final boolean noEuroCur= args.getBoolean("NO_EURO_CURRENCY");
      Log.i("LordeRio-FragmUpdatePrice", "onCreateLoader");
      return new UpdatePriceLoader(Z(),requestType,pwIndex,stationId,
                    modeIndex,newPrice,noEuroCur);
   }

   //------------------------------------------ My Methods ---------------------------------------------------

   public final void requestPrice(int requestType, int pwIndex, 
                  int gasType, String stationId, String newPrice, boolean noEuroCurrency) {
      final Bundle taskArgs= new Bundle();
      taskArgs.putInt("REQUEST_TYPE", requestType);
      taskArgs.putInt("PW_INDEX", pwIndex);
      taskArgs.putString("STATION_ID", stationId);
      taskArgs.putInt("GAS_TYPE_IND", gasType);
      taskArgs.putString("NEW_PRICE", newPrice);
      taskArgs.putBoolean("NO_EURO_CURRENCY", noEuroCurrency);
      // Ensure a loader is initialized and active.
      if (LoaderManager.getInstance(this).getLoader(20) == null) {
         // The returned loader is kept so that cancel can reach it.
         loader =
            LoaderManager.getInstance(this).initLoader(20, taskArgs, this);
      } else {
         loader =
            LoaderManager.getInstance(this).restartLoader(20, taskArgs, this);
      }
   }

   //--------------------------------------------- Listener --------------------------------------------------

   @Override public final void onCancel(DialogInterface dialog) {
   // UpdatePriceLoader.onReset interrupts a running worker thread. With started false,
   // the loader's deliverResult only caches the result and does not pass it on.
   if (loader != null) {
      loader.onReset();
      loader.isEnabled = true;
      loader.started = false;
      loader.abandoned = false;
      loader.contentChanged = false;
      // Dropping the reference makes a second cancel do nothing. onLoadFinished also clears it, so
      // the toast appears only while a request is outstanding.
      loader= null;
      String message= getString(R.string.closed_by_user);
      Toast.makeText(Z(), message, Toast.LENGTH_LONG).show();
   } 
   }
   
   // for all button
   @Override public final void onClick(View v) {
    final int id= v.getId();
    final Context context= Z();
    if (id == R.id.fetch_button) {  
       // The old protocol and prices are cleared so that the new fetch's results do not mix with
       // stale ones. Both buttons stay off until onLoadFinished.
       protocolView.setText("");
       submitButton.setEnabled(false);
       fetchButton.setEnabled(false);
       priceInput.clearFocus();
       lpgPrice.setText("");
       cngPrice.setText("");
       requestType= 1;
       newPrice= null;
       noEuroCurrency= false;
       requestPrice(requestType, pwIndex, gasType, stationId, null, noEuroCurrency);
    } else if (id == R.id.submit_button) {
       // early exits if illegal price input value
       protocolView.setText("");
       // newPrice is stored before it is checked, so even a rejected entry is what gets saved on
       // recreation.
       newPrice= priceInput.getText().toString();
       if (!pricePattern.matcher(newPrice).matches()) {
          priceInput.requestFocus();
          Toast.makeText(context, context.getString(R.string.price_format_error), Toast.LENGTH_LONG).show();
          return;
       }
       // The two prices are compared as text, so 0.80 and 0.8 count as different prices.
       if (priceViews[gasType].getText().toString().equals(newPrice)) {
          priceInput.requestFocus();
          Toast.makeText(context, context.getString(R.string.this_price_already_set), Toast.LENGTH_LONG).show();
          return;
       }
       // initiate price update
       submitButton.setEnabled(false);
       fetchButton.setEnabled(false);
       // gasType 0 reads the LPG currency label; any other value reads the CNG label.
       final TextView view=(gasType == 0) ? lpgCurrency : cngCurrency;
       // Example: "EUR/ltr" gives false and the plain field, while "CHF/kg" or an empty label
       // gives true and the non-euro field.
       noEuroCurrency= !view.getText().toString().startsWith("EUR");
       requestType= 2;
       requestPrice(requestType, pwIndex, gasType, stationId, newPrice, noEuroCurrency);
    } else if (id == R.id.cancel_button) { 
       // Same teardown as onCancel: the running worker is interrupted, and any later result is
       // only cached, not delivered.
       if (loader != null) {
          loader.onReset();
          loader.isEnabled = true;
          loader.started = false;
          loader.abandoned = false;
          loader.contentChanged = false;
          loader= null;
          String message= getString(R.string.closed_by_user);
          Toast.makeText(Z(), message, Toast.LENGTH_LONG).show();
       }
       f0( false, false );
    } else if (id == R.id.help_button) {
       // Opens the help page at this dialog's anchor.
       ActivityNavigator.openPage(context, "#update_price_dialog");         
    }     
   } 

 }	// eo class UpdatePriceFragment
