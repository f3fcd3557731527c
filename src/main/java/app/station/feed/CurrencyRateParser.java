/*
 * Downloads an XML feed of daily euro exchange rates and parses it into a map from currency code
 * to Float rate. fetchRates gives this object to a SAX reader as both its content handler and its
 * error handler. Parsing then calls startDocument, startElement for each element, and endDocument,
 * and all of them write the shared rates and currencyDate fields. The first "Cube" element with a
 * time attribute sets the date, and later Cube elements with a currency attribute add rates. Any
 * parse, date or number error becomes a SAXException that stops the parse and leaves fetchRates
 * through its throws clause.
 */
package app.station.feed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public final class CurrencyRateParser
        extends DefaultHandler {

    /**
     * Held weakly so the parser does not keep the Context alive; it is read only to build error
     * messages.
     */
    public final WeakReference<Context> contextRef;

    /**
     * Holds mixed value types: currency codes map to Float, and the key "currency_date" maps to a
     * Long of epoch milliseconds, so readers must cast according to the key.
     */
    public HashMap rates;

    /**
     * Stays null until a date is parsed; while it is null, Cube elements are read for a date
     * rather than for rates.
     */
    public Long currencyDate;

    public CurrencyRateParser(final Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public HashMap fetchRates() throws IOException,
            SAXException {
        // The reader is looked up by its driver class name, and the parse fetches the feed itself
        // from the system id given to the InputSource.
        final XMLReader reader =
                XMLReaderFactory.createXMLReader("org.xmlpull.v1.sax2.Driver");
        reader.setContentHandler(this);
        reader.setErrorHandler(this);
        final InputSource source = new InputSource(
                "https://www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml");
        reader.parse(source);

        // startDocument rebuilt this map during the parse, so each call returns a new map.
        return this.rates;
    }

    @Override
    public void startDocument() {
        // Resetting here lets the same parser run fetchRates again without keeping the previous
        // rates or date.
        this.rates = new HashMap(33);
        this.currencyDate = null;
    }

    @Override
    public void endDocument() throws SAXException {
        // One entry or fewer, such as only the date key, means no rate was read.
        if (this.rates.size() <= 1) {
            throw new SAXException("No currencies found in XML file.");
        } else {
            // Rates are relative to the euro, so the base currency is added with rate 1.0.
            this.rates.put("EUR", 1.0F);
            final Long cDate = (Long) this.rates.get("currency_date");
            // Without a parsed date the log shows the start of the epoch.
            final long startDate = cDate != null ? cDate : 0L;
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(startDate);
            final Date date = cal.getTime();
            // The count subtracts one for the date key.
            Log.i("LordeRio_CurrencyParser",
                    "Currency date= " + DateFormat.getDateInstance().format(date) + ", "
                            + "Number of currencies= " + (this.rates.size() - 1));
        }
    }

    @Override
    public void startElement(
            @Nullable final String uri,
            final String localName,
            final String qName,
            final Attributes attributes) throws SAXException {
        if (qName.equalsIgnoreCase("Cube")) {
            final Context context = this.contextRef.get();
            Date date;
            Float rate;
            String currencyCode;
            String rateStr;
            // The first "Cube" element with a "time" attribute carries the date of the rates.
            if (this.currencyDate == null) {
                // A Cube without a time attribute leaves currencyDate null, so the next Cube is
                // checked for a date again.
                rateStr = attributes.getValue("time");
                if (rateStr != null) {
                    try {
                        // The text is read as year-month-day in the device time zone and stored as
                        // that day's midnight in epoch milliseconds.
                        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        date = sdf.parse(rateStr);
                        currencyDate = date.getTime();
                        this.rates.put("currency_date", this.currencyDate);
                    } catch (final ParseException ex) {
                        final String errMsg;
                        errMsg = context.getString(R.string.currency_date_error)
                                + rateStr;

                        Log.e("LordeRio_CurrencyParser", errMsg);

                        throw new SAXException(errMsg);
                    }
                }
            } else {
                // Reached only after the date is known; a Cube without a currency attribute is
                // skipped.
                currencyCode = attributes.getValue("currency");
                rateStr = attributes.getValue("rate");
                if (currencyCode != null) {
                    try {
                        rate = Float.parseFloat(rateStr);
                        this.rates.put(currencyCode, rate);
                    } catch (final NumberFormatException ex) {
                        final String rateLabel;
                        rateLabel = context.getString(R.string.currency_rate);

                        final String errMsg;
                        errMsg = context.getString(R.string.currency_rate_error)
                                + currencyCode
                                + ", "
                                + rateLabel
                                + "= "
                                + rateStr;

                        Log.e("LordeRio_CurrencyParser", errMsg);

                        throw new SAXException(errMsg);
                    }
                }
            }
        }
    }

    @Override
    public void error(final SAXParseException ex) throws SAXException {
        // Turning recoverable errors into exceptions stops the parse at the first problem instead
        // of going on with partial rates.
        throw new SAXException(ex.getMessage());
    }

    @Override
    public void fatalError(final SAXParseException ex) throws SAXException {
        throw new SAXException(ex.getMessage());
    }
}
