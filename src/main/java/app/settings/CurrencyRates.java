/*
 * Maps country codes to one of ten currencies and looks up exchange rates, preferring values saved
 * in the CurrencyPrefs file over built-in ones. saveRates writes a full set of rates plus a
 * timestamp in one edit, and getRate reads one back, falling back to currencyRates. The two lookup
 * maps are built in static blocks that depend on the arrays declared above them.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * currency conversion <code>CurrencyRates</code><br>
 *
 * values stored in the "CurrencyPrefs" shared preferences:
 * <ul><li>currency_date — long</li>
 * <li>EUR, CHF, CZK, DKK, NOK, PLN, SEK, GBP, USD, CAD  — float</li>
 * </ul>
 */
public abstract class CurrencyRates {

	/** stored exchange-rate for the currency of the given country; -1 if the country is unknown */
	public static float getRate(Context context, String countryCode) {
		// Lowercases the input, so CH and ch both give CHF, returning the stored CHF rate or
		// 1.1312 if none was saved. Every mapped currency is in currencyRates, so mapped countries
		// never reach the 0 fallback; a null code throws NullPointerException.
		String c = countryToCurrency.get(countryCode.toLowerCase());
		return c == null? -1
				: context.getSharedPreferences("CurrencyPrefs", Context.MODE_PRIVATE)
				.getFloat(c, currencyRates.get(c) != null? currencyRates.get(c) : 0.f);
	}

	public static HashMap saveRates(Context context, HashMap sourceRates) {
		SharedPreferences.Editor editor = context.getSharedPreferences("CurrencyPrefs",
				Context.MODE_PRIVATE).edit();
		HashMap<String, Object> currencies = new HashMap<>(11);
		Float aFloat; float flo;
		for (String currency: currencyCodes) {
			// A value that is not a Float throws ClassCastException; a missing one is saved as 0,
			// which then overrides the built-in rate in getRate.
			aFloat = (Float) sourceRates.get(currency);
			flo = aFloat == null? 0.f : aFloat;
			editor.putFloat(currency, flo);
			currencies.put(currency, flo);
		}
		Long aLong = (Long) sourceRates.get("currency_date");
		long date = aLong == null? 0L : aLong;
		( editor.putLong("currency_date", date) ).apply();
		currencies.put("currency_date", date);
		return currencies;
	}

	/**
	 * Index i here matches index i of ratesToEur; currencyRates pairs them by position, so both
	 * arrays must be reordered together.
	 */
	public static final String[] currencyCodes = {"EUR", "CHF", "CZK", "DKK", "NOK",
			"PLN", "SEK", "GBP", "USD", "CAD"};

	public static final float[] ratesToEur = {1.f, 1.1312f, 25.855f, 7.467f, 9.9428f, 4.2851f,
			10.2733f, 0.90215f, 1.1414f, 1.5459f};
	/**
	 * GregorianCalendar months are zero-based, hence the minus one; the value is in the default
	 * time zone.
	 */
	public static final long ratesDate = new GregorianCalendar(2015, 9 - 1, 1)
			.getTimeInMillis();

	/** ISO3166-1-alpha-2 (and "uk") to currency-code */
	public static final Map<String, String> countryToCurrency;
	static {
		// Keys must be lowercase because getRate lowercases its input before the lookup.
		HashMap<String, String> mapping = new HashMap<>(19);
		Map.Entry<String, String>[] entrySet = new Map.Entry[] {
			new AbstractMap.SimpleImmutableEntry<>("at", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("be", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("ch", "CHF"),
			new AbstractMap.SimpleImmutableEntry<>("cz", "CZK"),
			new AbstractMap.SimpleImmutableEntry<>("de", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("dk", "DKK"),
			new AbstractMap.SimpleImmutableEntry<>("es", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("fr", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("it", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("lu", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("nl", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("no", "NOK"),
			new AbstractMap.SimpleImmutableEntry<>("pl", "PLN"),
			new AbstractMap.SimpleImmutableEntry<>("pt", "EUR"),
			new AbstractMap.SimpleImmutableEntry<>("se", "SEK"),
			new AbstractMap.SimpleImmutableEntry<>("uk", "GBP"),
			new AbstractMap.SimpleImmutableEntry<>("gb", "GBP"),
			new AbstractMap.SimpleImmutableEntry<>("us", "USD"),
			new AbstractMap.SimpleImmutableEntry<>("ca", "CAD")
			};
		// Null keys or values and duplicate keys fail class initialisation, surfacing as
		// ExceptionInInitializerError on first use.
		for (Map.Entry<String, String> entry: entrySet) {
			final String k = entry.getKey();
			Objects.requireNonNull(k);
			final String v = entry.getValue();
			Objects.requireNonNull(v);
			if (mapping.put(k, v) != null)
				throw new IllegalArgumentException("duplicate key: " + k);
		}
		countryToCurrency = Collections.unmodifiableMap(mapping);
	}
	public static final Map<String, Float> currencyRates;
	static {
		// Static blocks run in textual order, so this one must stay below currencyCodes and
		// ratesToEur or it would read null arrays.
		Map.Entry<String, Float> [] entrySet =  new Map.Entry[] {
			new AbstractMap.SimpleEntry<>(currencyCodes[0], ratesToEur[0]),    /* EUR → 1 */
			new AbstractMap.SimpleEntry<>(currencyCodes[1], ratesToEur[1]),    /* CHF */
			new AbstractMap.SimpleEntry<>(currencyCodes[2], ratesToEur[2]),    /* CZK */
			new AbstractMap.SimpleEntry<>(currencyCodes[3], ratesToEur[3]),    /* DKK */
			new AbstractMap.SimpleEntry<>(currencyCodes[4], ratesToEur[4]),    /* NOK */
			new AbstractMap.SimpleEntry<>(currencyCodes[5], ratesToEur[5]),    /* PLN */
			new AbstractMap.SimpleEntry<>(currencyCodes[6], ratesToEur[6]),    /* SEK */
			new AbstractMap.SimpleEntry<>(currencyCodes[7], ratesToEur[7]),    /* GBP */
			new AbstractMap.SimpleEntry<>(currencyCodes[8], ratesToEur[8]),    /* USD */
			new AbstractMap.SimpleEntry<>(currencyCodes[9], ratesToEur[9])     /* CAD */
			};
		HashMap<String, Float> mapping = new HashMap<>(10);
		for (Map.Entry<String, Float> entry: entrySet) {
			String k = entry.getKey(); Objects.requireNonNull(k);
			Float v = entry.getValue(); Objects.requireNonNull(v);
			if (mapping.put(k, v) != null) throw new IllegalArgumentException("duplicate key: " + k); }
		// Unmodifiable, so put on either map throws UnsupportedOperationException.
		currencyRates = Collections.unmodifiableMap(mapping);
	}
}
