/*
 * Talks to the gas station website over HTTPS: it logs in with one of the built-in accounts, posts
 * form data and returns the answer page as text, and it pulls a price and a currency out of such a
 * page. login installs a process-wide cookie manager before it posts, so the session cookie it
 * receives goes along with every later post from any thread. login must therefore run before the
 * page and update requests. post blocks while it waits for the server; UpdatePriceLoader calls it
 * on its worker thread, and post stops between read chunks once that thread is interrupted.
 */
package app.price;

import android.util.Pair;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.security.auth.login.LoginException;

public abstract class GasStationClient {
   /**
    * Each row holds a user name at index 0 and a password at index 1. The index passed to login
    * picks the row, and the same row's user name also goes into the page and update requests.
    */
   public static final String[][] ACCOUNTS= {{"user_one", "PASSWORD_1"}, 
                                {"user_two", "PASSWORD_2"}, {"user_three", "PASSWORD_3"}};
   /**
    * Upper bound for the random account index drawn in the dialog: with three rows,
    * (int)(Math.random() * 3) gives 0, 1 or 2.
    */
   public static final int ACCOUNT_COUNT= ACCOUNTS.length;
   /**
    * If this marker appears anywhere in the login answer, login throws LoginException; the
    * paragraph tag may be upper or lower case.
    */
   public static final Pattern LOGIN_ERROR_PATTERN= Pattern.compile("(<p>|<P>)Login Fehler");

   static {
      Pattern.compile("<input type='hidden' name='flag_preissperre' value='1'>", Pattern.DOTALL);
   }

   /**
    * Matches from the LPG or non-euro LPG text input up to the first slash after the first run of
    * three capital letters. The match therefore covers the input tag plus a currency label such as
    * the EUR in "EUR/ltr".
    */
   public static final Pattern LPG_PRICE_PATTERN= Pattern.compile(
        "<input type=\"text\" name=\"(lpg|lpg_noeur)\"[^>]+?>[^A-Z]*?[A-Z]{3}[^/]*?/",
        Pattern.DOTALL);
   /**
    * Same shape as the LPG pattern, for the two CNG inputs.
    */
   public static final Pattern CNG_PRICE_PATTERN= Pattern.compile(
        "<input type=\"text\" name=\"(cng|cng_noeur)\"[^>]+?>[^A-Z]*?[A-Z]{3}[^/]*?/", 
        Pattern.DOTALL);
   /**
    * Takes the first value attribute with at most seven characters between its quotes, so a longer
    * value is skipped and the price read below never exceeds seven characters.
    */
   public static final Pattern VALUE_PATTERN= Pattern.compile("value=\".{0,7}?\"");
   
   // price and currency are extracted
   /**
    * @return price and currency, or null if they are not found on the page
    */   
   public static Pair parsePrices(final int gasType, final String page) {
   	
      // gasType 1 selects CNG; any other value, including 0, selects LPG.
      final Pattern searchPattern= (gasType == 1) ? CNG_PRICE_PATTERN : LPG_PRICE_PATTERN;
      final Matcher entryMatcher= searchPattern.matcher(page);
       
      if (entryMatcher.find()) {
         // Cutting out the matched entry keeps both the value search and the slash search below
         // inside this one input and its currency text.
         final String inputElement= page.substring(entryMatcher.start(), entryMatcher.end());
         Matcher valueMatcher= VALUE_PATTERN.matcher(inputElement);
         if (valueMatcher.find()) {
            final int start= valueMatcher.start();
            final int end= valueMatcher.end();
            // Example: if the entry ends in `value="0.799"> EUR/`, start + 7 skips the seven
            // characters of value=", and end - 1 drops the closing quote, giving 0.799. end + 2
            // skips the two characters after that quote, and the text up to the next slash, once
            // trimmed, gives EUR.
            final int iniIdx= start + 7;
            final int endIdx= end - 1;
            final String price= inputElement.substring(iniIdx,endIdx);
            final String currency= inputElement.substring(end + 2, inputElement.indexOf('/', end)).trim();           
            return new Pair(price, currency);
         }
      }
      // Reached when there is no matching input or no short value attribute; fetchPrice treats
      // null as that gas having no price.
      return null;
   }
   
   public static void login(final int pwIndex)
       throws IOException,InterruptedException,LoginException {
      // A fresh CookieManager on every login starts an empty cookie store, so the new session
      // replaces any earlier one. ACCEPT_ALL keeps the site's session cookie for the posts that
      // follow.
      CookieHandler.setDefault(new CookieManager(null,
                                                 CookiePolicy.ACCEPT_ALL));  
      // A pwIndex outside 0 to ACCOUNT_COUNT - 1 throws ArrayIndexOutOfBoundsException here,
      // before any request is sent.
      String response= post("https://www.gas-tankstellen.de/login.php", 
                            "submit=Login&username=" + ACCOUNTS[pwIndex][0]
                            + "&password=" + ACCOUNTS[pwIndex][1]);
      // post has already checked for status 200, so a failed login can only be told apart from a
      // good one by this text in the page.
      if (LOGIN_ERROR_PATTERN.matcher(response).find())
         throw new LoginException();
   }

   public static String post(final String urlString, final String data)
                throws IOException,InterruptedException {
      URL url= new URL(urlString);
      HttpsURLConnection conn= (HttpsURLConnection)url.openConnection();
      // The connect timeout is 10 s and the read timeout 20 s. When one expires, post throws an
      // IOException, which the loader reports as a failed request.
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(20000);
      // Android unzips a response on its own only when it sets this header itself. Because the
      // header is set here by hand, the stream is wrapped in a GZIPInputStream below.
      conn.setRequestProperty("Accept-Encoding", "gzip");
      conn.setDoOutput(true);
      // Redirects are not followed, so a 3xx answer fails the status 200 check below and ends in
      // an IOException.
      conn.setInstanceFollowRedirects(false);
      conn.setRequestMethod("POST");
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      conn.setRequestProperty("charset", "utf-8");
      conn.setUseCaches(false);
      byte[] postData= data.getBytes(StandardCharsets.UTF_8);
      // Content-Length is the byte count of the UTF-8 body; it equals the character count only
      // when the data is plain ASCII.
      conn.setRequestProperty("Content-Length", Integer.toString(postData.length));

      conn.setDoOutput(true);
      // The whole body is written and the output stream closed before any response is read.
      conn.connect();
      try (OutputStream os= conn.getOutputStream(); DataOutputStream wr= new DataOutputStream(os)) {
         wr.write(postData);
      }
      
      InputStream is;
      String encoding;
      try {
         is= conn.getInputStream();
         encoding= conn.getContentEncoding();
         if ("gzip".equalsIgnoreCase(encoding)) {
            is= new GZIPInputStream(is);
         }
      } catch (IOException e) {
         // an error status or a broken gzip header ends here, before the try-finally below
         conn.disconnect();
         throw e;
      }
      // encoded is true for any Content-Encoding header, not only gzip, and it serves only the log
      // line.
      boolean encoded= encoding != null;
      Log.i("LordeRio-UpdatePrice", "+++sendRequest; encoded? "+encoded+", request= "+urlString);
      StringBuilder response= new StringBuilder(2000);
      try (BufferedReader rd= new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
         final int responseCode= conn.getResponseCode();
         if (responseCode == 200) {
            // Read in the html page
            char[] buffer= new char[2048];
            // The loop reads 2048 characters at a time until read returns -1. The interrupt flag
            // is checked once per chunk, so a cancel takes effect only after the blocking read in
            // progress returns.
            for (int length= rd.read(buffer); length > 0; length= rd.read(buffer)) {
               if (Thread.currentThread().isInterrupted()) {
                  response.trimToSize();
                  // isInterrupted leaves the flag set. The finally block still disconnects, and
                  // the caller sees InterruptedException instead of a partial page.
                  throw new InterruptedException();
               }
               response.append(String.copyValueOf(buffer, 0 , length));
            }
            response.trimToSize();
         } else {
            Log.e("LordeRio-UpdatePrice", "Invalid Html Request= " + urlString
                               + "; response code= " + responseCode);
            // Any status other than 200 throws an IOException with no message, so the loader falls
            // back to the exception's toString for its protocol text.
            throw new IOException();
         }
       
      } finally {
      	// Runs after a full read, after an interrupt and after a bad status, so the connection is
      	// released on each of these paths.
      	conn.disconnect();
      }
      
      return response.toString();
   }

}
