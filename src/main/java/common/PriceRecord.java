package common;

/**
 * The LPG and CNG prices read from a station's page, with their currency and the protocol of
 * the request.
 */
public final class PriceRecord {
	public final String lpgPrice;
	public final String cngPrice;
	public final String currency;
	public String protocol;

	public PriceRecord(String lpgPrice, String cngPrice, String currency, String page, int maxPriceLength, boolean locked) {
		this.lpgPrice = lpgPrice;
		this.cngPrice = cngPrice;
		this.currency = currency;
	}
}
