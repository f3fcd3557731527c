/*
 * Runs one price request for the dialog on a worker thread. A fetch logs in, loads the station's
 * update page and parses both the LPG and the CNG price from it; an update logs in, posts the new
 * price and logs out. computeResult packs the outcome into a Bundle with REQUEST_TYPE, RETURN_CODE
 * (1 success, 2 failure) and a PROTOCOLL text listing the steps, plus prices and currency after a
 * fetch. Every checked exception becomes a failure entry instead of escaping. The worker field
 * links computeResult with onReset, which interrupts that thread to cancel, and results are cached
 * and passed on only while started is set.
 */
package app.price;

import app.asynctask.AbstractAsyncLoader;
import common.PriceRecord;
import finder.FinderApp;
import android.util.Pair;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import javax.security.auth.login.LoginException;

public final class UpdatePriceLoader extends AbstractAsyncLoader {
/**
 * All request arguments are final, so a request with other values needs a new loader, which
 * restartLoader in the fragment provides.
 */
public final int requestType;
public final int pwIndex;
public final String stationId;
public final int gasTypeIndex;
public final String newPrice;
public final boolean noEuroCurrency;
/**
 * Set only while computeResult runs; onReset reads it from the thread that cancels.
 */
public Thread worker;

public UpdatePriceLoader(final Context context, final int requestType,
                         int pwIndex, String stationId, int gasTypeIndex,
                          String newPrice, boolean noEuroCurrency) {
    super(context);
    this.requestType= requestType;
    this.pwIndex= pwIndex;
    this.stationId= stationId;
    this.gasTypeIndex= gasTypeIndex;
    this.newPrice= newPrice;
    this.noEuroCurrency = noEuroCurrency;
   }

   /**
    * The last result, kept so that onStartLoading can hand it over again.
    */
   public Bundle cachedResult;
   
   /**
    * Caches the result; passes it on only if {@code started} is set
    */
   @Override public final void deliverResult(Object data) {
      // The result is kept so onStartLoading can hand it over again later.
      cachedResult= (Bundle) data;
      if (started) {
         super.deliverResult(cachedResult);
      }
   }
   

   /**
    * Runs in the worker thread
    *
    * @return Bundle with request type, return code and protocol
    */
   @Override public final Object computeResult() {
      String message;
      final Bundle resultBundle= new Bundle();
      // REQUEST_TYPE is put in first, so even a failure Bundle tells the fragment which branch to
      // take.
      resultBundle.putInt("REQUEST_TYPE", requestType);
      // Recorded so onReset can interrupt this thread; cleared again before returning.
      worker= Thread.currentThread();
      worker.setName("UpdatePriceTask");
      long starTime= System.currentTimeMillis();
      final Context context= this.context;
      
      try {
         // A requestType other than 1 or 2 leaves only REQUEST_TYPE in the Bundle; the fragment
         // then reads RETURN_CODE as 0 and shows the update-failed message.
         if (requestType == 1) {
            final PriceRecord priceData=
               fetchPrice(pwIndex, stationId);
            // null means neither price was parsed, which is reported as failure code 2 with the
            // not-available message.
            if (priceData != null) {
               resultBundle.putInt("RETURN_CODE", 1);
               resultBundle.putString("LPG_PRICE", priceData.lpgPrice);
               resultBundle.putString("CNG_PRICE", priceData.cngPrice);
               resultBundle.putString("CURRENCY", priceData.currency);
               resultBundle.putString("PROTOCOLL", priceData.protocol);            
            } else {
               resultBundle.putInt("RETURN_CODE", 2);
               message= String.format(context.getResources().getString(R.string.price_not_available),
                   FinderApp.tags[gasTypeIndex]);
               // The leading line break matches the protocol built by fetchPrice, which also
               // starts with one.
               resultBundle.putString("PROTOCOLL", Character.valueOf('\n')+ message);
            }
            Log.i("LordeRio-UpdatePrice", "+++loadInBackground; get actual gas price duration ms= "+(System.currentTimeMillis() - starTime));
         } else if (requestType == 2) {
            message= sendPriceUpdate(pwIndex, stationId, gasTypeIndex, newPrice, noEuroCurrency);
            // The update counts as a success whenever sendPriceUpdate returns; the answer page is
            // not checked beyond post's status 200 test.
            resultBundle.putInt("RETURN_CODE", 1);            
            resultBundle.putString("PROTOCOLL", message);
            Log.i("LordeRio-UpdatePrice", "+++loadInBackground; update price duration ms= "+(System.currentTimeMillis() - starTime));
         }
      } catch (InterruptedException ie) {
         // Raised by post's read loop or by the check after login in fetchPrice once onReset has
         // interrupted this thread.
         message= context.getString(R.string.closed_by_user);
         resultBundle.putInt("RETURN_CODE", 2);
         resultBundle.putString("PROTOCOLL", message+ Character.valueOf('\n'));
         Log.e("LordeRio-UpdatePrice", message);        
      } catch (LoginException le) {
         message= context.getString(R.string.login_error);
         resultBundle.putInt("RETURN_CODE", 2);
         resultBundle.putString("PROTOCOLL", message+ Character.valueOf('\n'));
         Log.e("LordeRio-UpdatePrice", message);        
      } catch (IOException iox) {
         // For a non-200 status, post throws without a message, so toString supplies the text.
         message= iox.getMessage();
         // an IOException without message would make Log.e throw
         if (message == null)
            message= iox.toString();
         resultBundle.putInt("RETURN_CODE", 2);
         resultBundle.putString("PROTOCOLL", message+ Character.valueOf('\n'));
         Log.e("LordeRio-UpdatePrice", message);        
      }

      // Cleared after every caught outcome, so a later onReset no longer interrupts this thread.
      worker= null;
      return resultBundle;
   }
   
   // Handles a request to cancel a load.
   @Override public final void onReset() {
      final Thread thread= worker;
      final boolean interrupted;
      if (thread != null) {
         interrupted= true;
      } else
         interrupted= false;
      // Only a running computeResult can be interrupted; with no worker recorded, the call only
      // logs.
      if (interrupted) {
         thread.interrupt();
      }
      Log.i("LordeRio-UpdatePrice", "onReset; Thread interrupted? "+interrupted);
   }

   @Override public final void onStartLoading() {
      // Hands a cached result over again if started is set; with none cached, restart() is
      // called.
      final Bundle olderResult= cachedResult;
      if (olderResult != null) {
         this.cachedResult= olderResult;
         if (started) {
            super.deliverResult(olderResult);
         }
      } else {
         restart();
      }
      Log.i("LordeRio-UpdatePrice", "onStartLoading; old Result=null? "
             +(cachedResult == null));
   }
   
   /**
    * Precondition: worker must already be set, as computeResult does, because the check after
    * login dereferences it.
    */
   public final PriceRecord
      fetchPrice(final int pwIndex,final String stationCode)
                   throws IOException,InterruptedException,LoginException {
      /* two steps:
       * 1. login, 2. get actual prices
       */
      GasStationClient.login(pwIndex);
      // stop here if cancelled after login
      if (worker.isInterrupted()) {
         // A cancel that arrives during login is caught here, before the page request starts.
         throw new InterruptedException();
      }
      final StringBuilder protocol= new StringBuilder(100);
      Context c= context;
      protocol.append(Character.valueOf('\n')).append(c.getString(R.string.log_in_successful));
      protocol.append(Character.valueOf('\n')).append(c.getString(R.string.retrieving_actual_prices));
      
      // Posts an empty body, with user and station in the URL query; this request relies on the
      // session cookie from login.
      final String page=
         GasStationClient.post("https://www.gas-tankstellen.de/new.php?user="
            +GasStationClient.ACCOUNTS[pwIndex][0]+"&tanke="+stationCode+"&mode=update", "");
      
      // Both gases are parsed from the same page, so one fetch can fill both price views.
      final Pair lpgGeoResult= GasStationClient.parsePrices(0, page);
      final Pair cngGeoResult= GasStationClient.parsePrices(1, page);
   
      // a result is null if its price is not found on the page
      final String cngString, lpgString;
      
      cngString= (cngGeoResult == null) ? null : (String) cngGeoResult.first;
      lpgString= (lpgGeoResult == null) ? null : (String) lpgGeoResult.first;
      
      PriceRecord priceData= null;
      if ((lpgString != null) || (cngString != null)) {
         // The currency comes from the LPG result when that has a price, otherwise from CNG.
         // Example: no LPG price and CNG ("1.099", "EUR") give EUR.
         final String currency= (String) ((lpgString == null) ?
             cngGeoResult.second : lpgGeoResult.second);
         priceData= new PriceRecord(lpgString, cngString, currency, page, 11, false);
      }
      
      if (priceData != null) {
         protocol.trimToSize();
         // The step protocol is attached only when a record exists; for null, computeResult builds
         // its own message.
         priceData.protocol= protocol.toString();
      }
      return priceData;
   }   // end of fetchPrice

   public final String sendPriceUpdate(final int pwIndex,
                                 final String stationCode,
                                 final int gasType, final String priceString,
                                 final boolean noEuroCurrency)
                                  throws IOException, InterruptedException, LoginException {
      final StringBuilder result= new StringBuilder(100);
      
      GasStationClient.login(pwIndex);
      Context c= context;
      result.append(Character.valueOf('\n')).append(c.getString(R.string.log_in_successful));
      result.append(Character.valueOf('\n')).append(c.getString(R.string.updating_price));
      // page first holds the account's user name for the form body, then is reused for the target
      // URL.
      String page= GasStationClient.ACCOUNTS[pwIndex][0];
      StringBuilder body= new StringBuilder("submit=Senden&mode=update&melder=").append(page);
      body.append("&tanke=").append(stationCode);
      
      // 2nd, update price
      // lpg_noeur = <price unadjusted for currency if not € />
      
      page= "https://www.gas-tankstellen.de/new.php";
      String currencyIdentifier;
      // gasType 1 updates CNG and any other value LPG; the two flags mark the gas being updated.
      // Example: gasType 0, plain euro and 0.799 give a body ending in
      // "&cb_lpg=true&cb_cng=false&lpg=0.799".
      if (gasType == 1) {
         currencyIdentifier= (noEuroCurrency) ? "&cng_noeur=" : "&cng=";
         body.append("&cb_lpg=false&cb_cng=true");
      } else {
         body.append("&cb_lpg=true&cb_cng=false");
         currencyIdentifier= (noEuroCurrency) ? "&lpg_noeur=" : "&lpg=";
      }   
      // The answer page is ignored: the success line is added whenever post returns, that is,
      // whenever the status was 200.
      GasStationClient.post(page, body.append(currencyIdentifier).append(priceString).toString());
      String message= c.getString(R.string.value_successfully_submitted);
      result.append(Character.valueOf('\n')).append(message);
   
      // Log Out
      try {
         // An IOException on logout is caught, so a price that was already posted still reports
         // success, followed by the logout-failed line. An InterruptedException here still
         // escapes, and the whole request is then reported as closed by the user.
         GasStationClient.post("https://www.gas-tankstellen.de/logout.php", "");
         message= c.getString(R.string.logout_successful);
      } catch (IOException ie) {
         message= c.getString(R.string.logout_failed);
      }
      result.append(Character.valueOf('\n')).append(message);
   
      return result.toString();
   }
            
}	// end of class UpdatePriceLoader
