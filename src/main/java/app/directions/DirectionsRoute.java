package app.directions;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import geo.cluster.ClusterGroups;

import geo.GeoUtils;

import app.services.AppUtils;
import app.services.LocationException;

import text.LogMessageBuilder;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object representation of the Json response from the Google Directions API.
 */
public final class DirectionsRoute {
    
    /**
     * One RouteLeg per leg of the first route only, in the order the response lists the legs.
     */
    public final ArrayList<RouteLeg> steps;
    
    /**
     * Only the reduced points of all legs are kept here, joined in leg order; the decoded full
     * polylines are dropped leg by leg.
     */
    public final ArrayList<LatLng> points;
    
    public final ClusterGroups route;
    
    public final int duration;
    
    public final double distance;
    
    public final String startAddress, endAddress, html;
    
    public DirectionsRoute(Context context, JSONObject routeResp) throws LocationException, JSONException {
        
        final String distanceUnit= context.getString(R.string.unit_distance),
                header= context.getString(R.string.header14),
                stepLabel=   context.getString(R.string.step),
                address=context.getString(R.string.address02),
                leg=    context.getString(R.string.leg);
        // The resource holds the display-unit factor times a million, so a value of 1000000 gives
        // 1.0 and leaves kilometres unchanged.
        final double conv= context.getResources().getInteger(R.integer.conversion_distance) / 1e6;
        
        final JSONArray routes= routeResp.getJSONArray("routes");
        // An empty routes array means no route was found; when there are several, only the first
        // is ever read.
        if (routes.length() <= 0) {
            throw new LocationException(context.getString(R.string.error19));
        }
        steps= new ArrayList<>(10);
        
        double totDistance= 0d;
        int totDuration= 0,
                stepCount= 0;  // number of points before reduction
        String origin= "",
                dest=  "";
        
        // Process all n Legs of the one route
        final JSONObject route= (JSONObject) routes.get(0);
        final JSONArray legsJson= route.getJSONArray("legs");
        final int nSteps= legsJson.length();
        LatLng coO, coD;
        JSONObject jsonObj;
        JSONArray stepsRoute;
        
        final var points= new ArrayList<LatLng>(6_000);
        final var routeText= new StringBuilder(10_000);
        byte nStepNum= '@';  // 64 + 1st Leg: 65
        
        for (int step= 0; step < nSteps; ++step) {
            jsonObj= (JSONObject) legsJson.get(step);
            // gets distance in meters, converted to kms
            final double distStp= ((JSONObject) jsonObj.get("distance")).getInt("value") / 1000d;
            final int durStp= ((JSONObject) jsonObj.get("duration")).getInt("value");
            
            // sums total distance
            totDistance += distStp;
            
            // sums total duration
            totDuration += durStp;
            
            final String legStart= jsonObj.getString("start_address");
            if (step == 0)  origin= legStart;
            dest= jsonObj.getString("end_address");
            
            final JSONObject startLoc= (JSONObject) jsonObj.get("start_location");
            coO= new LatLng(startLoc.getDouble("lat"), startLoc.getDouble("lng"));
            
            final JSONObject endLoc= (JSONObject) jsonObj.get("end_location");
            coD= new LatLng(endLoc.getDouble("lat"), endLoc.getDouble("lng"));
            steps.add(new RouteLeg(distStp, durStp, coO, legStart, coD, dest));
            
            // construct route description section for this leg aka step
            String duration= String.format(Locale.US, "%1$d:%2$02d:%3$02d",
                    durStp / 3600, durStp % 3600 / 60, durStp % 60);
            // Truncated, not rounded, to 3 decimals; with factor 1, 12.3456 km is shown as 12.345.
            double dist= Math.floor(distStp * conv * 1000) / 1000;
            // Pre-increment from '@' makes the first leg 'A', the second 'B', and so on.
            routeText.append("<p/><b>").append((char) ++nStepNum).append(". ").append(stepLabel).append(leg);
            routeText.append("</b> ").append(TextUtils.htmlEncode(legStart));
            routeText.append("<br><b>").append(address).append("</b> ").append(TextUtils.htmlEncode(dest));
            routeText.append("<br>").append(context.getString(R.string.distance3)).append(dist);
            routeText.append(' ').append(distanceUnit).append(", ");
            routeText.append(context.getString(R.string.duration)).append(duration);
            routeText.append("<br>");
            
            // Process all m Steps of this Leg
            stepsRoute= jsonObj.getJSONArray("steps");
            final int nStepsSz= stepsRoute.length();
            
            final String distanceUnit2= context.getString(R.string.unit_distance),
                    stepDist=     context.getString(R.string.distance3),
                    stepDuration= context.getString(R.string.duration);
            final double conv2= context.getResources().getInteger(R.integer.conversion_distance) / 1e6;
            
            int stepCountTot= 0;  // total points for this Leg
            double distTot= 0d;  // distance in km of the points not yet reduced
            
            ArrayList<LatLng> partPts,  finalPts;
            
            // get step descriptions and concatenate them to this leg's text
            final var legText= new StringBuilder(2_000);
            partPts= new ArrayList<>(7_000);
            finalPts= new ArrayList<>(6_000);
            
            for (int i= 0; i < nStepsSz; ++i) {
                // Batches are reduced once they pass 7000 points, to bound the input of
                // reducePoints. The check runs before the next step is added, so a batch can
                // exceed 7000 by one step's points. distTot is reset with each batch so
                // reducePoints gets the length of exactly the points it receives.
                if (partPts.size() > 7_000) {
                    stepCountTot += partPts.size();
                    
                    final ArrayList<LatLng> ptsS= reducePoints(partPts, distTot);
                    finalPts.addAll(ptsS);
                    
                    ptsS.clear();
                    partPts.clear();
                    distTot= 0;
                }  // first part of Leg's step polyline ready
                
                jsonObj= (JSONObject) stepsRoute.get(i);
                
                final String encodedStepPolyline= jsonObj.getJSONObject("polyline").getString("points");
                
                // gets distance in meters, converts to km's
                final double distStp2= ((JSONObject) jsonObj.get("distance")).getInt("value");
                // Step distance arrives in metres and is summed as kilometres for the current
                // batch only.
                distTot += distStp2 / 1000;
                
                // decodes encoded polyline segment from Google
                final ArrayList<LatLng> polyline= new ArrayList<>(1_500);  int index= 0,  lat= 0,  lon= 0;
                // Each step's string is decoded from zero, because its first pair is absolute and
                // later pairs are deltas. A string that ends in the middle of a value throws
                // StringIndexOutOfBoundsException from charAt.
                final int len= encodedStepPolyline.length();
                int result1,  shift,  dLat,  b,  result2,  dLon;
                double La,  Lo;
                while (index < len) {
                    result1= shift= 0;
                    do {
                        b= encodedStepPolyline.charAt(index++) - 63;
                        result1 |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    // The low bit carries the sign. 'A' gives value 2, which decodes to +1, and
                    // '@' gives 1, which decodes to -1. Sums are in units of 1e-5 degrees, so +1
                    // moves 0.00001 degrees.
                    dLat= ((result1 & 1) != 0) ? ~(result1 >> 1) : (result1 >> 1);
                    lat += dLat;
                    
                    result2= shift= 0;
                    do {
                        b= encodedStepPolyline.charAt(index++) - 63;
                        result2 |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    dLon= ((result2 & 1) != 0) ? ~(result2 >> 1) : (result2 >> 1);
                    lon += dLon;
                    
                    La=  lat / 1e5;
                    Lo= lon / 1e5;
                    polyline.add(new LatLng(La, Lo));
                }
                polyline.trimToSize();
                partPts.addAll(polyline);
                polyline.clear();
                
                final int durStp2= ((JSONObject) jsonObj.get("duration")).getInt("value");
                // Written as h:mm:ss; 3725 s gives 1:02:05.
                final String stepDur= String.format(Locale.US,"%1$d:%2$02d:%3$02d", durStp2 / 3600, durStp2 % 3600 / 60, durStp2 % 60);
                // The step distance is still in metres here, so factor times metres, truncated,
                // then divided by 1000 gives the display unit to 3 decimals; with factor 1, 1234 m
                // gives 1.234.
                final double distanceUp= Math.floor(distStp2 * conv2) / 1e3;
                
                // construct single descriptions
                final JSONObject strLoc= (JSONObject) jsonObj.get("start_location");
                final LatLng ptsStart= new LatLng((strLoc.getDouble("lat")), (strLoc.getDouble("lng")));
                final var maneuverText= new StringBuilder(20);
                if (jsonObj.has("maneuver"))
                    maneuverText.append(jsonObj.getString("maneuver")).append(", ");
                maneuverText.append(stepDist).append(distanceUp).append(' ').append(distanceUnit2).append(", ");
                maneuverText.append(stepDuration).append(stepDur);
                final String stepNum= (i+1) +". ";
                final String stepTxt= jsonObj.getString("html_instructions");
                // A "<div" at index 0 is left alone. Otherwise each opening div tag becomes ", ",
                // so the notes in the divs stay apart; leftover tags are stripped on the next line.
                final String stepHtml= stepTxt.indexOf("<div") > 0  ? stepTxt.replaceAll("<div[^>]*>",", ")
                        : stepTxt;
                // Non-greedy, so each tag is removed on its own and the text between tags stays.
                final String stepPlain= stepHtml.replaceAll("<.*?>", "");
                final String stepMsg= LogMessageBuilder.g(stepNum, stepPlain);
                final String maneuverStr= maneuverText.toString();
                final String[] prefixes= AppUtils.messagePrefixes;
                // Only the coordinates and the two jsText results go into the javascript string.
                // Each "\\\\" here is two backslashes in the HTML, which the string literal turns
                // into one backslash separating the four fields.
                final String stepStartUrl= LogMessageBuilder.concatTwo(new StringBuilder("location=")
                        .append(ptsStart.latitude).append("\\\\").append(ptsStart.longitude)
                        .append("\\\\").append(jsText(stepMsg)), "\\\\", jsText(maneuverStr));
                // This text sits outside the script, so plain escaping of angle brackets is used
                // instead of jsText.
                final String stepLinkText= stepPlain.replace("<", "&lt;").replace(">", "&gt;");
                // Ids route_step_0, route_step_1, ... restart at 0 in every leg.
                final String htmlLn= LogMessageBuilder.concatThree(new StringBuilder("<a id=\"route_step_").append(i)
                        .append("\" href=\"javascript:alert('").append(stepStartUrl).append("');\"><b>"),
                        stepNum, stepLinkText, "</b></a>");
                
                legText.append("<p>").append(htmlLn).append("<br>").append(TextUtils.htmlEncode(maneuverStr)).append("</p>");
            }
            legText.trimToSize();
            // The last batch, possibly under 7000 points, is reduced here with its own distance.
            stepCountTot= stepCountTot + partPts.size();
            final ArrayList<LatLng> ptsS= reducePoints(partPts, distTot);
            finalPts.addAll(ptsS);
            finalPts.trimToSize();
            partPts.clear();
            ptsS.clear();
            legText.trimToSize();
            
            // write route & step information for this leg
            points.addAll(finalPts);
            finalPts.clear();
            routeText.append(legText);
            stepCount += stepCountTot;
        }  // All Legs finished
        points.trimToSize();
        steps.trimToSize();
        this.distance= totDistance;
        
        // route summary: total_distance -duration; headers text
        final StringBuilder summary;
        // Routes of 0.4 km or less are rejected before the remaining final fields are set. The
        // message shows the distance rounded, not truncated, to 3 decimals.
        if (this.distance <= .4)
            throw new LocationException(
                    context.getString(R.string.error18) +
                            (Math.round(conv * this.distance * 1000) / 1e3));
        else {
            points.trimToSize();
            this.points= points;
            Log.i("LordeRio-Route", "+++BEFORE reduction: number points= " + stepCount +", route distance= " + distance);
            final int nRouteStepSz= this.points.size();
            Log.i("LordeRio-Route", "+++AFTER reduction: number points= " + nRouteStepSz
                    +", route distance= " + distance +"\nav step= " + distance / nRouteStepSz);
            
            // Get Route bounding box
            final  JSONObject bbox= route.getJSONObject("bounds");
            // tlCorner holds the southwest and brCorner the northeast corner, both truncated to 3
            // decimals.
            final LatLng tlCorner= parseCorner("southwest", bbox),
                    brCorner=  parseCorner("northeast",bbox);
            
            this.route= new ClusterGroups(this.points, this.distance, tlCorner, brCorner);
            
            this.duration= totDuration;
            
            final String durn= String.format(Locale.US,"%1$d:%2$02d:%3$02d",
                    totDuration / 3600, totDuration % 3600 / 60, totDuration % 60);
            
            // construct route summary
            this.endAddress= dest;
            this.startAddress= origin;
            summary= new StringBuilder("<!DOCTYPE html><html><head> <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\"/>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\">" +
                    "<style type=\"text/css\">A:link{color: #00a0ff} A:hover{color: cyan} A:visited{color: #ff90ff} a{margin-left:5px;}" +
                    "body{background-color:black;color:#FFFFFF;font-size:large; text-align: left;}</style></head><body>");
            summary.append("<p><b>").append(header).append("</b></p>");
            // The whole-route block is written only for more than one leg; a single leg is
            // described fully by its own section.
            if (nSteps > 1) {
                final double totDist= Math.floor(this.distance * conv * 1000) / 1e3;
                LogMessageBuilder.n(summary, "<b>Route ", leg, "</b>");
                summary.append(TextUtils.htmlEncode(this.startAddress)).append("<br><b>").append(address).append("</b> ");
                LogMessageBuilder.n(summary, TextUtils.htmlEncode(this.endAddress), "<br/>", context.getString(R.string.dist04));
                summary.append(totDist).append(' ').append(distanceUnit).append(", ")
                        .append(context.getString(R.string.durn)).append(durn).append("<br/>");
            }
        }
        // merge summary to detailed description
        routeText.insert(0, summary)
                .append("</body></html>")
                .trimToSize();
        // summary is always set on reaching this point, since the short-route branch throws.
        this.html= routeText.toString();
    }
    
    /**
     * Writes text as the content of a single-quoted javascript string inside an html attribute.
     */
    private static String jsText(final String text) {
        final var sb= new StringBuilder(text.length() + 16);
        for (int k= 0; k < text.length(); ++k) {
            final char c= text.charAt(k);
            if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '%'
                    || c == 0x2028 || c == 0x2029)
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            else
                sb.append(c);
        }
        return sb.toString();
    }
    
    /**
     * extracts (south-west or north-east)corner coordinates from the Json bounding rectangle response
     * of a route, truncating to 3 dp's
     *
     * @param corner1 either 'southwest' or 'northeast'
     * @param bboxJ   the original, not truncated rectangle coords
     * @return corner point, truncated to 3 DP's
     */
    public static LatLng
    parseCorner(final String corner1, final JSONObject bboxJ) throws JSONException {
        final JSONObject anchor= bboxJ.getJSONObject(corner1);
        final var lat2=  anchor.getDouble("lat");
        // Truncates toward zero: 51.23456 gives 51.234 and -0.98765 gives -0.987.
        final var latI= Math.signum(lat2) * Math.floor( Math.abs(lat2) * 1000  )  /  1e3;
        final var lng2= anchor.getDouble("lng");
        final var lonI= Math.signum(lng2) * Math.floor( Math.abs(lng2) * 1000  )  /  1e3;
        
        return new LatLng(latI, lonI);
    }
    
    /**
     * Reduces Google's dense polyline points of a route section.
     * The first 15 points and the last points are kept; in between, a point is kept where the path
     * turns there by more than about 6 degrees, or where skipping it would leave too long a gap.
     *
     * @param segmentPts   decoded points from the encoded directions API polyline
     * @param segmentDistT total length of polyline in kms
     */
    public static ArrayList<LatLng>
    reducePoints(final ArrayList<LatLng> segmentPts, double segmentDistT) {
        // rough average distance between points from this section in kms
        final int nStepSize= segmentPts.size();
        // Now the average spacing in km per point. For an empty list this is not finite, but such
        // lists return at the length check below.
        segmentDistT /= nStepSize;
        
        // Spacing examples: a 0.1 km average gives stepSize 1, 0.06 km gives 2, and 0.05 km or
        // denser gives 3.
        final var stepSizeMin= 0.14;
        // dense points are compared several indices apart, at most 3
        final int stepSize= (stepSizeMin > 2 * segmentDistT)
                ? Math.min(3, (int) Math.round(stepSizeMin / segmentDistT)) : 1;
        final var nStep= segmentPts.size();
        
        // quit if short GPS path, return same points array
        if ( nStep <= stepSize + 15) {
            // Short lists are copied whole into a new list, so the caller clearing its input does
            // not empty the result. The check also keeps index 14 + stepSize, read below, inside
            // the list.
            final var result= new ArrayList<LatLng>(6_000);
            result.addAll(segmentPts);
            result.trimToSize();
            return result;
        }
        var segN=  new ArrayList<LatLng>(6_000)  ; // new segment points array
        for (int i=0; i < 15; ++i) {  // initiation stage
            segN.add(segmentPts.get(i));
        }
        // A skipped gap may span up to this length, never less than 0.14 km.
        final var segmentStep= Math.max(segmentDistT, stepSizeMin);
        var pt2= segN.get(segN.size()-1);
        var pt2D= segmentPts.get((14 + stepSize));
        // pt2 is the last kept point, pt2D the candidate middle point and pt4 the next sample;
        // distRefD is the pt2-to-pt2D side.
        var distRefD= GeoUtils.distance(pt2, pt2D);
        
        // begin journey along GPS path after the 15 initial points
        int cnt= 0,  i= 14 + 2 * stepSize;
        for (; i < nStep; i += stepSize) {
            final LatLng pt4= segmentPts.get(i);
            var pt4D= GeoUtils.distance(pt2D, pt4);
            final var distR= GeoUtils.distance(pt2, pt4);
            // law of cosines: the middle point bends the path by more than about 6 degrees
            if (Math.abs(distR * distR - distRefD * distRefD - pt4D * pt4D) < distRefD * pt4D * 1.989043791) {
                // also keep the point half a step back if more than 1 step away
                if (stepSize > 1) {
                    segN.add(pt2D);
                    // With stepSize 3 this is index i - 1. pt4D is recomputed so the next
                    // reference side starts at this newly kept point.
                    pt2D= segmentPts.get(i - stepSize / 2);
                    pt4D= GeoUtils.distance(pt2D, pt4);
                }
                segN.add(pt2D);
                pt2= pt2D;
                distRefD= pt4D;
                cnt=0;
            } else if (cnt <= 1 && !(distR > segmentStep)) {
                // skip the middle point while the gap stays short
                cnt++;
                // After a skip, the pt2-to-pt4 side becomes the reference side for the next middle
                // point.
                distRefD= distR;
            } else {
                // Kept because two middle points were already skipped in a row, or the pt2-to-pt4
                // gap exceeds segmentStep.
                segN.add(pt2D);
                pt2= pt2D;
                distRefD= pt4D;
                cnt=0;
            }
            pt2D= pt4;
        }
        // cover last pts distance, no need for cos
        for (int j= i - 2*stepSize + 1; j < nStep; ++j) {
            // Copies every point after the second-to-last sampled index, so the result always ends
            // on the input's last point.
            segN.add(segmentPts.get(j));
        }
        segN.trimToSize();
        return segN;
    }
}
