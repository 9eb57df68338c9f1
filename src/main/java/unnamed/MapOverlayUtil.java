/*
 * Static helpers for drawing routes on an AMap map and for formatting distances and times as text.
 * drawRoutePolyline parses a JSON route into a textured polyline, buildRouteOptions sets traffic
 * textures and margins, and zoomToBounds moves the camera. clearOverlays removes the overlays
 * collected in the shared overlays list. The formatters turn meters and seconds into strings, most
 * of them with unit suffixes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.sctx.RouteOverlayOptions;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.device.DimenUtil;
import com.valdevia.global.AMapAppGlobal;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapOverlayUtil {
   /**
    * Shared by all callers; clearOverlays removes these from the map and empties the list.
    */
   public static List<BaseOverlay> overlays = new ArrayList<>();
   /**
    * Recycled and reset by clearOverlays.
    */
   public static BitmapDescriptor cachedBitmap = null;
   public static double metersPerKm = 1000.0D;
   /**
    * formatHoursMinutes needs more than this many colon-separated parts.
    */
   public static int minTimeParts = 2;
   public static String zeroTime = "00";
   public static String zeroDigit = "0";

   /**
    * Converts density-independent pixels to pixels, truncating toward zero: at density 1.5, 15 dp
    * gives 22.5 and returns 22. Zero returns 0 without a lookup; a null context or a failed lookup
    * returns dp unchanged.
    */
   public static int dpToPx(Context context, int dp) {
      if (dp == 0) {
         return 0;
      } else if (context == null) {
         return dp;
      } else {
         int result;
         try {
            float applied = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
            result = (int) applied;
         } catch (Exception e) {
            ErrorReporter.report(e);
            result = dp;
         }

         return result;
      }
   }

   /**
    * Below 1000 the count is shown in meters; otherwise in kilometers with one decimal, so 1500
    * gives 1.5 and 1000 gives 1.0. Negatives show as zero meters.
    */
   public static String formatDistance(int meters) {
      if (meters < 0) {
         return "0米";
      } else if (meters < 1000) {
         return meters + "米";
      } else {
         double km = meters / 1000.0D;
         DecimalFormat df = new DecimalFormat("#.0");
         return df.format(km) + "公里";
      }
   }

   /**
    * Decodes the resource and scales it to the given dp size, measured against the global
    * application.
    */
   public static Bitmap loadScaledBitmap(int resourceId, int widthDp, int heightDp) {
      Context context = AMapAppGlobal.getApplication();
      Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
      int width = DimenUtil.dp2px(context, widthDp);
      int height = DimenUtil.dp2px(context, heightDp);
      // resources that cannot be decoded as a bitmap (e.g. vector drawables) are drawn onto a canvas
      if (bitmap == null) {
         Drawable drawable = context.getDrawable(resourceId);
         bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         drawable.setBounds(0, 0, width, height);
         drawable.draw(canvas);
      }

      return Bitmap.createScaledBitmap(bitmap, width, height, true);
   }

   /**
    * The sign is dropped. Trace for 3725: hours 1 gives 01:, then the remainder 125 gives minutes
    * (125+59)/60 = 3 and seconds 5, so the result is 01:03:05.
    */
   public static String formatDuration(int seconds) {
      int totalSeconds = Math.abs(seconds);
      StringBuilder sb = new StringBuilder();
      int hours = totalSeconds / 3600;
      if (hours == 0) {
         sb.append("00:");
      }

      if (hours > 0) {
         sb.append(padTwoDigits(hours));
         sb.append(":");
      }

      int remainingSeconds = totalSeconds % 3600;
      // minutes are rounded up
      int minutes = (remainingSeconds + 59) / 60;
      sb.append(padTwoDigits(minutes));
      sb.append(":");

      int secs = remainingSeconds % 60;
      sb.append(padTwoDigits(secs));
      return sb.toString();
   }

   public static String padTwoDigits(int value) {
      // Values below 10 get one leading zero, so 7 gives 07.
      return value < 10 ? zeroDigit + value : "" + value;
   }

   public static void clearOverlays() {
      if (cachedBitmap != null) {
         cachedBitmap.recycle();
         cachedBitmap = null;
      }

      // Only polylines, markers and polygons are removed from the map; other overlay kinds stay
      // drawn but are still dropped from the list.
      if (overlays != null && overlays.size() > 0) {
         for (BaseOverlay overlay : overlays) {
            if (overlay != null) {
               if (overlay instanceof Polyline) {
                  ((Polyline) overlay).remove();
               } else if (overlay instanceof Marker) {
                  ((Marker) overlay).remove();
               } else if (overlay instanceof Polygon) {
                  ((Polygon) overlay).remove();
               }
            }
         }

         overlays.clear();
      }

   }

   /**
    * Same rules as formatDistance but without a unit suffix, so 1500 gives 1.5 and 800 gives 800.
    */
   public static String formatKm(int meters) {
      String result;
      if (meters < 0) {
         result = "0";
      } else if (meters < 1000) {
         result = meters + "";
      } else {
         double km = meters / 1000.0D;
         DecimalFormat df = new DecimalFormat("#.0");
         result = df.format(km);
      }

      return result;
   }

   public static RouteOverlayOptions buildRouteOptions(Context context, boolean largeBottomMargin, int left, int right, int top, int bottom) {
      // Each traffic state gets its own texture; default and smooth share the green one.
      RouteOverlayOptions options = new RouteOverlayOptions();
      options.defaultRouteRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green));
      options.smoothTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_green));
      options.slowTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_slow));
      options.jamTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_bad));
      options.veryJamTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_serious));
      options.unknownTrafficRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_no));
      options.passedTraceRes(BitmapDescriptorFactory.fromResource(R.drawable.sctx_custtexture_grey));
      // non-positive margins fall back to defaults
      if (largeBottomMargin) {
         // Only non-positive sides are replaced, so 0, 50, 0, 0 with largeBottomMargin becomes
         // 100, 50, 400, 850.
         if (left <= 0) {
            left = 100;
         }

         if (right <= 0) {
            right = 100;
         }

         if (top <= 0) {
            top = 400;
         }

         if (bottom <= 0) {
            bottom = 850;
         }

         options.margin(left, right, top, bottom);
      } else {
         if (left <= 0) {
            left = 100;
         }

         if (right <= 0) {
            right = 200;
         }

         if (top <= 0) {
            top = 600;
         }

         if (bottom <= 0) {
            bottom = 550;
         }

         options.margin(left, right, top, bottom);
      }

      return options;
   }

   /**
    * Animates the camera over 200 ms to fit the box spanned by the two corners, inset by the pixel
    * margins; a null map or corner does nothing.
    */
   public static void zoomToBounds(AMap aMap, LatLng sw, LatLng ne, int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
      if (aMap != null && sw != null && ne != null) {
         LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
         boundsBuilder.include(sw);
         boundsBuilder.include(ne);
         aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), leftMargin, rightMargin, topMargin, bottomMargin), 200L, null);
      }
   }

   /**
    * From 1000 m up, the value is cut down to whole hundreds before conversion: 1250 gives 1200
    * and 1.2 km, while 2050 gives 2000, which equals 2 and prints without decimals. Negatives show
    * as zero meters.
    */
   public static String formatDistanceKm(int meters) {
      String text;
      if (meters < 0) {
         text = "0米";
      } else if (meters < 1000) {
         text = meters + "米";
      } else {
         // truncate to whole hundreds of meters
         int rounded = meters / 100 * 100;
         double km = rounded / metersPerKm;
         int kmInt = (int) km;
         if (km == kmInt) {
            text = kmInt + "公里";
         } else {
            text = km + "公里";
         }
      }

      return text;
   }

   /**
    * Turns a colon-separated hours, minutes and seconds string into hour and minute text, leaving
    * out any part equal to 00; when an hour part is present the minute suffix takes its short
    * form. Empty input, or input with fewer than three parts, gives an empty string. Example:
    * 01:05:00 gives 1 with the hour suffix followed by 5 with the short minute suffix.
    */
   public static String formatHoursMinutes(String time) {
      boolean empty = TextUtils.isEmpty(time);
      String minutesText = "";
      if (empty) {
         return "";
      } else {
         String hoursText = "";
         String[] parts = time.split(":");
         if (parts.length > minTimeParts) {
            if (!zeroTime.equals(parts[0])) {
               if (parts[0].contains(zeroDigit)) {
                  int zeroIndex = parts[0].indexOf(zeroDigit);
                  String hours = parts[0];
                  // drop a leading zero
                  if (zeroIndex == 0 && zeroIndex + 1 < parts[0].length()) {
                     hours = parts[0].substring(zeroIndex + 1);
                  }

                  hoursText = hours + "小时";
               } else {
                  hoursText = parts[0] + "小时";
               }
            }

            if (!zeroTime.equals(parts[1])) {
               String minutes;
               if (parts[1].contains(zeroDigit)) {
                  // Drops everything up to and including the first zero: 05 becomes 5, while in 50
                  // the zero is last, so 50 is kept.
                  int start = parts[1].indexOf("0") + 1;
                  minutes = parts[1];
                  if (start < parts[1].length()) {
                     minutes = parts[1].substring(start);
                  }

                  minutesText = minutes + "分钟";
                  if (!TextUtils.isEmpty(hoursText)) {
                     minutesText = minutes + "分";
                  }
               } else {
                  minutesText = parts[1] + "分钟";
                  if (!TextUtils.isEmpty(hoursText)) {
                     minutesText = parts[1] + "分";
                  }
               }
            }
         }

         return hoursText + minutesText;
      }
   }

   /**
    * Builds a polyline from JSON holding an optional type (default 1) and a points2D array;
    * returns null for a null map, empty input or malformed JSON.
    */
   public static Polyline drawRoutePolyline(AMap aMap, String routeLines) {
      if (aMap != null && !TextUtils.isEmpty(routeLines)) {
         try {
            List<LatLng> points = new ArrayList<>();
            JSONObject json = new JSONObject(routeLines);
            int type = json.optInt("type", 1);
            JSONArray coords = json.getJSONArray("points2D");
            if (coords == null) {
               return null;
            }

            // coordinates come as flat longitude/latitude pairs
            int pointCount = coords.length() / 2;

            for (int index = 0; index < pointCount; ++index) {
               double longitude = coords.getDouble(index * 2);
               double latitude = coords.getDouble(index * 2 + 1);
               points.add(new LatLng(latitude, longitude));
            }

            int textureRes;
            // Types map to the same traffic textures used by buildRouteOptions; 2 and any unknown
            // type use grey.
            switch (type) {
            case 1:
               textureRes = R.drawable.sctx_custtexture_green;
               break;
            case 2:
            default:
               textureRes = R.drawable.sctx_custtexture_grey;
               break;
            case 3:
               textureRes = R.drawable.sctx_custtexture_no;
               break;
            case 4:
               textureRes = R.drawable.sctx_custtexture_slow;
               break;
            case 5:
               textureRes = R.drawable.sctx_custtexture_bad;
               break;
            case 6:
               textureRes = R.drawable.sctx_custtexture_serious;
            }

            BitmapDescriptor texture = BitmapDescriptorFactory.fromResource(textureRes);
            // The 30 dp width is converted to pixels with dpToPx.
            PolylineOptions options = (new PolylineOptions()).zIndex(2.0F).width(dpToPx(ContextProvider.getContext(), 30)).lineCapType(PolylineOptions.LineCapType.LineCapRound).setCustomTexture(texture).addAll(points);
            return aMap.addPolyline(options);
         } catch (JSONException e) {
            ErrorReporter.report(e);
            return null;
         }
      } else {
         return null;
      }
   }
}
