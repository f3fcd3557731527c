/*
 * Downloads a KML-style station feed over HTTPS and turns it into delimited text records that are
 * saved for the given uri. parseFeed reads the stream in chunks of up to 64K characters and uses
 * splitPlacemarks to cut each chunk into a small XML document of complete placemarks, carrying any
 * unfinished tail into the next read. Each document is parsed with this class as the SAX handler,
 * so the callbacks below fill the shared fields and the records list. Bounds, price totals and
 * detailText build up across all chunks of one parseFeed call, and the summary from the last chunk
 * is stored first in front of all station records.
 */
package app.station.feed;

import android.content.Context;
import android.util.Log;

import app.services.LocationException;

import text.LogMessageBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.regex.Matcher;

import javax.net.ssl.HttpsURLConnection;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

import util.GeoUtils;

public final class PlacemarkParser extends DefaultHandler
{
   /**
    * Held weakly so the parser does not keep the Context alive; it is only used to look up error
    * message strings.
    */
   public final WeakReference<Context> contextRef;
   public final XMLReader xmlReader;
   /**
    * Holds the records of the current chunk's document: startDocument creates it, endElement adds
    * one line per placemark, and endDocument puts the summary line at index 0.
    */
   public ArrayList<String> records;
   /**
    * Text collected for the element being read; startElement clears it and characters appends to
    * it.
    */
   public String text;

   /**
    * Bounding box of every coordinate seen since parseFeed started; startDocument does not reset
    * these, so they span all chunks.
    */
   public double minLat;
   public double maxLat;
   public double minLon;
   public double maxLon;
   /**
    * Running total and count of valid prices, used for the average in the summary line.
    */
   public float priceSum;
   public int priceCount;
   public double lastLon;
   public double lastLat;
   public boolean hasCoordinates;
   public String currency;
   public float priceFactor;
   public String stationName;
   public String description;
   public float price;
   public String detailText;
   /**
    * Value of the DetailUrl2 element, or -1 when the placemark has none.
    */
   public int recordNumber;
   public String detailBaseId;
   public String countryCode;

   public PlacemarkParser(Context context) throws SAXException
   {
      contextRef = new WeakReference<>(context);
      // Creates the SAX2 reader by driver class name and registers this object for both content
      // and error events, so parse() calls back into the methods below.
      xmlReader = XMLReaderFactory.createXMLReader("org.xmlpull.v1.sax2.Driver");
      xmlReader.setContentHandler(this);
      xmlReader.setErrorHandler(this);
   }

   /**
    * Returns {document, remainder}. The document runs from the first header to the last closing
    * Placemark tag, wrapped in an XML declaration and a Document element. It is null when either
    * tag is absent, and the remainder is then the whole text. Otherwise the remainder is the text
    * after that tag. It is passed to the next call so a placemark cut between reads is completed.
    */
   public static String[] splitPlacemarks(String header, String newPart, String remainingPart)
   {
      String part = LogMessageBuilder.g(remainingPart, newPart);

      String placemarks = null;
      remainingPart = part;
      int start = part.indexOf(header);
      if(start > -1)
      {
         // lastIndexOf takes every complete placemark in the text at once; anything after the
         // final closing tag is an unfinished placemark and stays in the remainder.
         int end = part.lastIndexOf("</Placemark>");
         if(end > -1)
         {
            // 12 is the length of "</Placemark>", so end points just past the closing tag and
            // substring(start, end) includes it.
            end = end + 12;
            placemarks = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Document>"
                               + part.substring(start, end)
                               + "</Document>";
            remainingPart = part.substring(end);
         }
      }
      return new String[]{placemarks, remainingPart};
   }
   
   public int parseFeed(String feedUrl, String uri, String currency, final float priceFactor) throws LocationException, IOException, SAXException
   {
      this.currency = currency;
      this.priceFactor = priceFactor;
      minLat= Double.MAX_VALUE;
      maxLat=-Double.MAX_VALUE;
      minLon= Double.MAX_VALUE;
      maxLon=-Double.MAX_VALUE;

      priceSum = 0.0f;
      priceCount = 0;

      String headerRecord = "";
      detailText = "";
      // The uri must have at least two characters after its last '/'; for example ".../cz_list"
      // gives "CZ".
      int delimiter = uri.lastIndexOf('/');//get country from url
      countryCode = uri.substring(delimiter + 1, delimiter + 3).toUpperCase();

      Context context = contextRef.get();

      HttpsURLConnection urlConnection = GeoUtils.openConnection(feedUrl);
      InputStream httpStream = GeoUtils.getInputStream(urlConnection);

      final int MAX_CHAR_COUNT = 65536;//64K characters
      final String PLACEMARK = "<Placemark>";
      final String HEADER = "<Style id=";
      int lastRecordIndex = -1;
      try(InputStream stream = httpStream;
          BufferedReader br = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8), 4048))
      {//BufferedReader buffers data automatically
         ArrayList<String> stationRecords = new ArrayList<>(1000);
         char[] input = new char[MAX_CHAR_COUNT];
         int numRead;
         // True until the first document is found; until then chunks are searched for the style
         // header instead of a Placemark tag.
         boolean ok = true;
         String partData = "";
         String placemarks;
         int recordCount = 0;
         do
         {
            numRead = br.read(input);

            if(numRead > -1)
            {
               String isoData = String.copyValueOf(input, 0, numRead);
               String[] twoData;
               // Chunks are cut at the style header until the first document is found. Later
               // chunks start at a Placemark tag.
               if(ok)
               {
                  twoData = splitPlacemarks(HEADER, isoData, partData);
                  // Stays true while no document could be built, so the header search repeats on
                  // the growing text.
                  ok = twoData[0] == null;
               }
               else
               {
                  twoData = splitPlacemarks(PLACEMARK, isoData, partData);
               }
               placemarks = twoData[0];
               partData = twoData[1];
               if(placemarks != null)
               {
                  recordCount++;
                  // Cleared so the check below only sees a list that this parse created.
                  records = null;
                  xmlReader.parse(new InputSource(new StringReader(placemarks))); //parse the complete placemarks of this chunk
                  //callback parser: startDocument --> startElement --> characters --> endElement --> endDocument
                  if(records != null)
                  {
                     // Each chunk's summary is taken out and kept. Because the bounds and price
                     // totals are cumulative, the summary from the last chunk describes the whole
                     // feed, and it replaces the earlier ones.
                     headerRecord = records.remove(0);
                     stationRecords.addAll(records);
                     records.clear();
                  }
               }
            }
            else
            {
               // End of stream: numRead is -1.
               if(recordCount > 0)
               {
                  // The summary goes first so that saved record 0 is the feed summary and station
                  // records follow it.
                  stationRecords.add(0, headerRecord);
                  stationRecords.trimToSize();
                  GeoUtils.saveRecords(uri, stationRecords);
                  // With the summary at index 0, this equals the number of station records that
                  // were saved.
                  lastRecordIndex = stationRecords.size() - 1;
                  stationRecords.clear();
               }
               else
               {
                  // No chunk ever held a complete document, so the feed is rejected.
                  String errorMsg = context.getString(R.string.txt_invalid_data_error);
                  throw new SAXException(errorMsg);
               }
            }
         }
         while(numRead > -1);
      }
      catch(IOException e)
      {
         // Only IOException is wrapped here, with the uri added to the message; a SAXException
         // from parsing passes out unchanged, and the finally block still disconnects.
         String errorMsg = context.getString(R.string.txt_data_parse_error) +
               uri + "\n" + e.getMessage();
         throw new LocationException(errorMsg);
      }
      finally
      {
         urlConnection.disconnect();
      }
      return lastRecordIndex;
   }
   //----------------------------------CALLBACK PARSER-------------------------
   @Override
   public void startDocument() //Parser receive Notationof the beginning of the document.
   {
      // Runs at the start of every chunk document, so each chunk gets its own list and DetailBase
      // id.
      records = new ArrayList<>(600);
      detailBaseId = "";
   }

   @Override
   public void endDocument() //Parser receive Notationofthe end of a document
   {
      // Average of all prices so far, for example a sum of 4.5 over 3 prices gives 1.5; with no
      // prices it is 0.
      float priceAvg = (priceCount > 0)? (priceSum / priceCount) : 0.0f;

      // Summary layout, separated by a double backslash: minLat, maxLat, minLon, maxLon,
      // priceCount, priceAvg, currency, priceFactor, detailText.
      StringBuilder info = new StringBuilder(50);
      info.append(minLat);
      info.append("\\\\");
      info.append(maxLat);
      info.append("\\\\");
      info.append(minLon);
      info.append("\\\\");
      info.append(maxLon);
      info.append("\\\\");
      info.append(priceCount);
      info.append("\\\\");
      info.append(priceAvg);
      info.append("\\\\");
      info.append(currency);
      info.append("\\\\");
      info.append(priceFactor);
      info.append("\\\\");
      info.append(detailText);
      info.trimToSize();

      Objects.requireNonNull(records);
      records.add(0, info.toString());//record[0] is special - summary of the document
      records.trimToSize();
   }

   @Override
   public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
   {
      // A new placemark starts with no name, empty description, price -1 meaning none, no
      // coordinates and no record number.
      if(localName.equalsIgnoreCase("Placemark"))
      {
         stationName = null;
         description = "";
         price = -1.0f;
         hasCoordinates = false;
         recordNumber = -1;
      }
      else if(localName.equalsIgnoreCase("DetailBase"))
      {
         detailBaseId = atts.getValue("id");
      }
      // Clearing here means an element's text only holds characters that came after its most
      // recent start tag.
      text = null;
   }

   @Override
   public void characters(char[] ch, int start, int lenght)    //parser receive element'text value
   {
      // SAX may split one text value over several calls, so the pieces are appended; line breaks
      // are dropped.
      String value = String.valueOf(ch, start, lenght).replace("\n", "");
      if(!value.isEmpty())
      {
         if(text == null) text = value;
         else text = text + value;
      }
   }

   @Override
   public void endElement(String namespace, String localName, String qName) throws SAXException//parser receive Notationof the end of a element
   {
      Context context = contextRef.get();
      if(localName.equalsIgnoreCase("name"))
      {
         // A name element with no text ends the parse with a NullPointerException.
         Objects.requireNonNull(text);
         stationName = text.replace("\\'", "'");//special char ['] (escape)
         // For a name such as "Station (Diesel 1.459 EUR)" the bracket pattern matches "(Diesel
         // 1.459 EUR)", the price pattern then finds "1.459 EUR", and cutting off the last four
         // characters leaves "1.459".
         Matcher matcher = PricePatterns.bracketedPricePattern.matcher(stationName);
         String priceGroup = null;
         if(matcher.find())
         {
            priceGroup = stationName.substring(matcher.start(), matcher.end());
         }

         String priceValue = null;
         if(priceGroup != null)
         {
            matcher = PricePatterns.pricePattern.matcher(priceGroup);
            if(matcher.find())
            {
               priceValue = priceGroup.substring(matcher.start(), matcher.end() - 4);//strip the currency suffix
            }
         }
         float parsedPrice = -1.0f;
         if(priceValue != null)
         {
            float newPrice = -1.0f;
            try
            {
               newPrice = Float.parseFloat(priceValue);
               if(newPrice > 0.0f)
               {
                  // Prices above 50 for CZ, or above 30 for other countries, are treated as scaled
                  // by 100.
                  float maxPrice = (countryCode.equalsIgnoreCase("CZ"))? 50.0f : 30.0f;
                  if(newPrice > maxPrice)// a price above the limit is divided by 100
                  {
                     // For example 45.9 becomes 0.459, and that text replaces the number inside
                     // the station name too.
                     float correctedPrice = newPrice / 100.0f;
                     stationName = stationName.replace(String.valueOf(newPrice), String.valueOf(correctedPrice));
                     Log.e("LordeRio-EURXmlParser", "---Invalid price=  " + newPrice + ", replaced by= " + correctedPrice + "Station=" + stationName + ", Country=" + countryCode);
                     newPrice = correctedPrice;
                  }
                  // Only prices greater than 0 count towards the total and the average.
                  priceSum = priceSum + newPrice;
                  priceCount++;
                  parsedPrice = newPrice;
               }
            }
            catch(NumberFormatException e)
            {
               // An unparsable price is logged and the placemark keeps price -1.
               Log.e("LordeRio-EURXmlParser", "---Invalid number in price=  " + newPrice + "Station=" + stationName + ", Country= " + countryCode);
            }
         }
         price = parsedPrice;
      }
      else if(localName.equalsIgnoreCase("description"))
      {
         // An empty description element leaves text null and the description empty.
         description = (text == null)? "" : text.replace("\\'", "'");//special char [\'] (escape)
      }
      else if(localName.equalsIgnoreCase("coordinates"))
      {
         StringTokenizer st;
         try
         {
            // KML coordinates are "lon,lat[,alt]". Only the first two values are read. Missing or
            // non-numeric values abort the whole feed.
            // An empty element leaves text null and counts as missing coordinates.
            st = new StringTokenizer((text == null)? "" : text, ",");
            // For "14.42,50.08,0" the longitude is 14.42 and the latitude 50.08; the altitude is
            // ignored.
            lastLon = Double.parseDouble((String)st.nextElement());
            minLon = Math.min(lastLon, minLon);
            maxLon = Math.max(lastLon, maxLon);
            lastLat = Double.parseDouble((String)st.nextElement());
            minLat = Math.min(lastLat, minLat);
            maxLat = Math.max(lastLat, maxLat);
            hasCoordinates = true;
         }
         catch(NoSuchElementException e)
         {
            hasCoordinates = false;
            String errorMsg = context.getString(R.string.txt_missing_coordinates_error);
            throw new SAXException(LogMessageBuilder.g(errorMsg, text));//bad content is ERROR ALWAYS
         }
         catch(NumberFormatException e)
         {
            hasCoordinates = false;
            String errorMsg = context.getString(R.string.txt_invalid_coordinates_error);
            throw new SAXException(LogMessageBuilder.g(errorMsg, text));//bad content is ERROR ALWAYS
         }
      }
      else if(localName.equalsIgnoreCase("DetailUrl2"))
      {
         Objects.requireNonNull(text);
         try
         {
            recordNumber = Integer.parseInt(text);
         }
         catch(NumberFormatException e)
         {
            throw new SAXException("Invalid record number in XML tag <DetailUrl2>: " + stationName);
         }
      }
      else if(localName.equalsIgnoreCase("Placemark"))
      {
         // A placemark without a name or valid coordinates stops the whole parse.
         if(stationName == null || !hasCoordinates)
         {
            String errorMsg = context.getString(R.string.txt_missing_record_error);
            throw new SAXException(errorMsg);//bad content is ERROR ALWAYS
         }
         // Station record layout, separated by a double backslash: lat, lon, name, description,
         // price, recordNumber.
         StringBuilder stationRecord = new StringBuilder(50);
         stationRecord.append(lastLat);
         stationRecord.append("\\\\");
         stationRecord.append(lastLon);
         stationRecord.append("\\\\");
         stationRecord.append(stationName);
         stationRecord.append("\\\\");
         stationRecord.append(description);
         stationRecord.append("\\\\");
         stationRecord.append(price);//must be float !!!
         stationRecord.append("\\\\");
         stationRecord.append(recordNumber);
         stationRecord.trimToSize();

         records.add(stationRecord.toString());
      }
      else if(localName.equalsIgnoreCase("DetailBase"))
      {
         // Only a DetailBase with id "tank1", in any case, sets the detail text; any other id
         // clears it.
         detailText = (detailBaseId.equalsIgnoreCase("tank1"))? text : "";
      }
   }

   @Override
   public void error(SAXParseException exception) throws SAXException //parser receive notation of recoverable error, treated as an error
   {
      // Recoverable parser errors are rethrown, so any XML problem stops the parse just like a
      // fatal one.
      String errorMsg = exception.getMessage();
      throw new SAXException(errorMsg);
   }

   @Override
   public void fatalError(SAXParseException exception) throws SAXException //parser receive notation of non-recoverable error
   {
      String errorMsg = exception.getMessage();
      throw new SAXException(errorMsg);
   }
}
