package app.station.feed;

import java.util.regex.Pattern;

/**
 * Prices match 1–2 integer digits and 1–3 decimals, so they are always below 100.
 */
public abstract class PricePatterns{
   public static final Pattern bracketedPricePattern =//price is in format (xx.xxx XXX)
                         Pattern.compile("\\(.*\\d{1,2}\\.\\d{1,3}\\s*[A-Z]{3}\\)");
   public static final Pattern pricePattern = Pattern.compile("\\d{1,2}\\.\\d{1,3}\\s*[A-Z]{3}");//[] = character class, see Pattern javadoc
}
