/*
 * Uploads one log text over HTTP and returns the processed reply. requestSynchronous builds a
 * post-param map (common values plus mode, md5 of the content and the content), a second
 * common-param map, and headers ending with a signature from computeSign. buildPostRequest then
 * puts the post params at the top level of a JSON object and the common params under
 * "commonParams", passes the text through the CryptoCodec, gzips it and makes it the POST body.
 * The reply goes through hashText, and any Throwable gives null.
 */
package unnamed;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.jni.alc.inter.IALCRecordNetwork;
import com.autonavi.utils.encrypt.MD5Util;
import com.valdevia.multicloud.api.bean.ApiRequestConfig;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONObject;

public class AlcRecordUploader implements IALCRecordNetwork {
	public static final MediaType JSON_MEDIA_TYPE = MediaType
			.get("application/json");
	public final AppContext configProvider;
	public OkHttpClient httpClient;
	/**
	 * Static, so the debug toast in requestSynchronous appears once per loaded class, across all
	 * instances.
	 */
	public static boolean debugLogged;

	public AlcRecordUploader(AppContext configProvider) {
		this.configProvider = configProvider;
		// Replaced by a reconfigured copy on every requestSynchronous call, so later calls build
		// on the previous copy.
		this.httpClient = ServiceLocator
				.getService(NetworkClient.class).getHttpClient();
	}

	/**
	 * Returns null for null or empty input, and also returns null after reporting any compression
	 * error.
	 */
	public final byte[] gzip(byte[] data) {
		if (data != null && data.length != 0) {
			ByteArrayOutputStream returnBytes = new ByteArrayOutputStream();

			try {
				GZIPOutputStream gzipStream = new GZIPOutputStream(returnBytes);
				gzipStream.write(data);
				// close() must come before toByteArray() so the remaining compressed data and the
				// gzip trailer are written to the buffer.
				gzipStream.close();
				return returnBytes.toByteArray();
			} catch (Exception e) {
				ErrorReporter2.report(e);
				return null;
			}
		} else {
			return null;
		}
	}

	public Request buildPostRequest(Request.Builder builder,
			Map<String, String> postParams, Map<String, String> commonParams) {
		JSONObject rootJson = new JSONObject();

		try {
			if (postParams != null) {
				Iterator iterator = postParams.entrySet().iterator();

				while (iterator.hasNext()) {
					Entry entry = (Entry) iterator.next();
					rootJson.put((String) entry.getKey(), entry.getValue());
				}
			}

			if (commonParams != null) {
				JSONObject commonJson = new JSONObject();
				Iterator iterator = commonParams.entrySet().iterator();

				while (iterator.hasNext()) {
					Entry entry = (Entry) iterator.next();
					commonJson.put((String) entry.getKey(), entry
							.getValue());
				}

				rootJson.put("commonParams", commonJson);
			}
		} catch (Exception e) {
			// A failure while filling the JSON is reported, and the request is still built from
			// whatever entries were already added.
			ErrorReporter2.report(e);
		}

		String json = rootJson.toString();
		// What gets gzipped as the body is the codec's decodeText result, not the raw JSON text.
		String encodedJson = ServiceLocator
				.getService(CryptoCodec.class).decodeText(json);
		byte[] bytes = this.gzip(encodedJson != null ? encodedJson
				.getBytes() : null);
		// The media type stays application/json; the gzip encoding is declared separately by the
		// Content-Encoding header added in requestSynchronous.
		RequestBody body = RequestBody.create(bytes, JSON_MEDIA_TYPE);
		builder.post(body);
		return builder.build();
	}

	// Concatenates the values of the given keys (common params, then headers, then post params),
	// appends "@" and the sign suffix, hashes with MD5 and encrypts the hash.
	public String computeSign(List<String> headerKey,
			Headers.Builder headers, Map<String, String> commonParams,
			Map<String, String> postParams) {
		if (headerKey != null && !headerKey.isEmpty()) {
			String tempValue = "";
			StringBuilder sb = new StringBuilder();

			// tempValue is never assigned, so each key is looked up in commonParams first. With
			// the keys from requestSynchronous, _yy_eid is missing from commonParams and comes
			// from the headers, diu comes from commonParams, and md5 falls through to postParams,
			// giving eid + diu + md5(content) + "@" + suffix. A missing key or the text "null"
			// contributes nothing. An empty or null key list returns "".
			for (Iterator iterator = headerKey.iterator(); iterator.hasNext();) {
				String key = (String) iterator.next();
				String value = "";
				if (TextUtils.isEmpty(tempValue) && commonParams != null) {
					value = commonParams.get(key);
				} else {
					value = tempValue;
				}

				if (TextUtils.isEmpty(value) && headers != null) {
					value = headers.get(key);
				}

				if (TextUtils.isEmpty(value) && postParams != null) {
					value = postParams.get(key);
				}

				if (TextUtils.isEmpty(value) || "null".equals(value)) {
					value = "";
				}

				sb.append(value);
			}

			String sign = MD5Util.getStringMD5(sb.append("@")
					.append(ServiceLocator
							.getService(AppIdProvider.class).getSignSuffix())
					.toString());

			try {
				String securityKey = ServiceLocator
						.getService(AppIdProvider.class).getSignKey();
				sign = AesCipher.encrypt(sign, securityKey).trim();
				// If encryption throws, the error is reported and the unencrypted MD5 hex is
				// returned. On success, line breaks are stripped so the value fits in a single
				// header.
				sign = sign.replace("\n", "");
			} catch (Exception e) {
				ErrorReporter2.report(e);
			}

			return sign;
		} else {
			return "";
		}
	}

	public final Map<String, String> buildCommonParams(AppConfig curConfig) {
		// Builds a new map on each call, so the two maps in requestSynchronous are separate. rid
		// is "1" only when isDriver parses as true (case-insensitive) and "2" otherwise, including
		// when it is missing. putLocationParams also writes illegalPos and diffrom into this map.
		Object commonParams = new HashMap();
		((Map) commonParams).put("sdk", curConfig.getProperty("sdkVersion"));
		((Map) commonParams).put("diu",
				ServiceLocator
						.getService(DeviceIdProvider.class).getDiu());
		((Map) commonParams).put("diu1",
				curConfig.getPropertyOrDefault("diu1", ""));
		((Map) commonParams).put("adiu",
				ServiceLocator
						.getService(DeviceIdProvider.class).getAdiu());
		((Map) commonParams).put("div",
				"ANDH" + curConfig.getProperty("sdkVersion"));
		((Map) commonParams).put("dibv", curConfig.getProperty("dibv"));
		((Map) commonParams).put("dsrc",
				curConfig.getPropertyOrDefault("dsrc", "AppStore"));
		((Map) commonParams).put("channel", curConfig.getChannel());
		((Map) commonParams)
				.put("rid",
						Boolean.valueOf(curConfig.getProperty("isDriver"))
								.booleanValue() ? "1" : "2");
		((Map) commonParams).put("stat", "");
		((Map) commonParams).put("pf", "2");
		((Map) commonParams).put("dif",
				this.putLocationParams((Map) commonParams));
		((Map) commonParams).put("appversion",
				curConfig.getProperty("versionName"));
		((Map) commonParams).put("terminal", curConfig.getTerminal());

		// If the network type can't be read, the error is swallowed and netType is simply left
		// out.
		try {
			((Map) commonParams)
					.put("netType",
							""
									+ ServiceLocator
											.getService(NetworkClient.class)
											.getNetworkType());
		} catch (Exception e) {
			;
		}

		((Map) commonParams).put("sysVersion", Build.VERSION.RELEASE);
		((Map) commonParams).put("brand", Build.BRAND);
		((Map) commonParams).put("model", Build.MODEL);
		return (Map) commonParams;
	}

	// Returns longitude and latitude (scaled by 1e6) as two 16-digit hex values; zeros without a location.
	public final String putLocationParams(Map<String, String> params) {
		int longitudeE6 = 0;
		int latitudeE6 = 0;
		Location location = ServiceLocator
				.getService(LocationService.class).getLocationProvider()
				.getLastLocation();
		double longitude;
		double latitude;
		if (location != null) {
			// setScale(6, 4) rounds half-up to 6 decimals. A longitude of 0.5 becomes 500000,
			// which formats as "000000000007A120". A negative value formats as its 32-bit two's
			// complement, so -1 gives "00000000FFFFFFFF".
			longitude = (new BigDecimal(location.getLongitude())).setScale(6, 4)
					.doubleValue();
			latitude = (new BigDecimal(location.getLatitude())).setScale(6, 4)
					.doubleValue();
			longitudeE6 = (int) (longitude * 1000000.0D);
			latitudeE6 = (int) (latitude * 1000000.0D);
			// illegalPos carries the unrounded coordinates, latitude first.
			params.put("illegalPos",
					location.getLatitude() + "," + location.getLongitude());
			params.put("diffrom", "locationSDK");
		} else {
			params.put("diffrom", "deviceInfo");
		}

		return String.format("%016X", new Object[] { Integer
				.valueOf(longitudeE6) })
				+ String.format("%016X", new Object[] { Integer
						.valueOf(latitudeE6) });
	}

	@Override
	public String requestSynchronous(String content, int port, String level,
			int type) {
		// Empty or null content returns null before anything is logged or sent.
		if (TextUtils.isEmpty(content)) {
			return null;
		} else {
			LogSender.log("paas.main", "auiLog", content);
			Request.Builder builder = new Request.Builder();
			String url;

			// The " - " replacement happens before hashing, so the md5 param matches the content
			// that is actually sent.
			if (content.contains(" - ")) {
				url = content.replace(" - ", "-");
				content = url;
			}

			AppConfig curConfig = this.configProvider.getConfig();
			ApiRequestConfig config = ServiceLocator
					.getService(ApiConfigProvider.class).getApiConfig("LOG_ALC2");
			url = config.getDomain() + config.getPath();
			String host = config.getHost();
			ArrayList signHeaderKeys = new ArrayList();
			signHeaderKeys.add("_yy_eid");
			signHeaderKeys.add("diu");
			signHeaderKeys.add("md5");

			try {
				builder.url(url);
				// Calls buildCommonParams twice, so the post params gain mode, md5 and content
				// while commonParams keeps only the shared values.
				Map postParams = this.buildCommonParams(this.configProvider.getConfig());
				postParams.put("mode", "ridehub");
				postParams.put("md5", MD5Util.getStringMD5(content));
				postParams.put("content", content);
				Map commonParams = this
						.buildCommonParams(this.configProvider.getConfig());
				Headers.Builder headers = new Headers.Builder();
				headers.add("Content-Encoding", "gzip");
				headers.add("_yy_ts", System.currentTimeMillis() + "");
				headers.add("_yy_eid",
						ServiceLocator
								.getService(AppIdProvider.class).getEid());
				headers.add("_yy_csid", UUID.randomUUID().toString());
				headers.add("encrypt", "1");
				headers.add("encrypt_level", "1");
				String adcode = ServiceLocator
						.getService(LocationService.class).getAdCode();
				if (!TextUtils.isEmpty(adcode)) {
					headers.add("_yy_adcode", adcode);
				}

				String userAdcode = curConfig.getPropertyOrDefault("userAdCode", "");
				if (!TextUtils.isEmpty(userAdcode)) {
					headers.add("_yy_u_adcode", userAdcode);
				}

				headers.add("_yy_diu",
						ServiceLocator
								.getService(DeviceIdProvider.class).getHeaderDiu());
				String token = curConfig.getPropertyOrDefault("token", "");
				if (!TextUtils.isEmpty(token)) {
					headers.add("_yy_tk", token);
				}

				// Must come after the other headers are added, because computeSign reads _yy_eid
				// from the headers.
				headers.add("_yy_sign", this.computeSign(signHeaderKeys,
						headers, commonParams, postParams));
				builder.headers(headers.build());
				Request request = this.buildPostRequest(builder, postParams,
						commonParams);
				// With a configured host, the client is copied with a host-specific verifier and
				// the Host header is overridden. Without one, the copy gets OkHttp's default
				// verifier.
				if (!TextUtils.isEmpty(host)) {
					this.httpClient = this.httpClient.newBuilder()
							.hostnameVerifier(new OkHostVerifier(host))
							.build();
					request = request.newBuilder().header("Host", host).build();
				} else {
					this.httpClient = this.httpClient
							.newBuilder()
							.hostnameVerifier(OkHostnameVerifier.INSTANCE)
							.build();
				}

				// execute() blocks the current thread until the reply arrives.
				Response response = this.httpClient.newCall(request).execute();
				String reply = response.body().string();
				String result = ServiceLocator
						.getService(CryptoCodec.class).hashText(reply);
				if (Boolean.parseBoolean(curConfig.getProperty("isAjxDebug"))
						&& !debugLogged) {
					ServiceLocator
							.getService(ToastService.class)
							.showToast("alc日志上传成功[debug]");
					debugLogged = true;
				}

				return result;
			} catch (Throwable e) {
				return null;
			}
		}
	}
}
