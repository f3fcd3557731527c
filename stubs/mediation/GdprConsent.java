// Stand-in for the AdMob InMobi mediation adapter's consent holder.
package mediation;

import org.json.JSONObject;

public final class GdprConsent {
    public static JSONObject consentObject;
}
