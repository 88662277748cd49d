/*
 * Turns the serving GSM cell into coordinates and nearby addresses through an HTTP JSON location
 * service. getGCL reads the cell id, the area code and the operator's country and network codes.
 * getGPS posts these to get a latitude and longitude, then calls callGearWithGeo for that point
 * and eight neighbours to collect address strings. getLacByGCL formats the same cell fields as one
 * comma-separated string. Network and parse errors are swallowed, so callers get objects holding
 * whatever fields were set before a failure.
 */
package com.dorsara.platform.location;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.dorsara.platform.tools.JEREHCommNumTools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class JEREHGCLLocationHepler {


	public JEREHGCL getGCL(Context context) {
		JEREHGCL jEREHGCL = new JEREHGCL();
		TelephonyManager mTManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A non-GSM (e.g. CDMA) or absent cell location leaves the defaults.
		CellLocation cl = mTManager.getCellLocation();
		if (!(cl instanceof GsmCellLocation)) {
			return jEREHGCL;
		}
		GsmCellLocation gcl = (GsmCellLocation) cl;
		jEREHGCL.setCid(gcl.getCid());
		jEREHGCL.setLac(gcl.getLac());
		// The operator string is split by position: "310260" gives "310" for the country code and
		// "26" for the network code. A string shorter than five characters makes substring throw
		// out of this method.
		jEREHGCL.setMcc(JEREHCommNumTools.getFormatInt(mTManager
				.getNetworkOperator().substring(0, 3)));
		jEREHGCL.setMnc(JEREHCommNumTools.getFormatInt(mTManager
				.getNetworkOperator().substring(3, 5)));
		return jEREHGCL;
	}

	public JEREHGPS getGPS(JEREHGCL jEREHGCL) {
		JEREHGPS jEREHGPS = new JEREHGPS();

		try {
			JSONObject jObject = new JSONObject();
			jObject.put("version", "1.1.0");
			jObject.put("host", "maps.google.com.hk");
			jObject.put("request_address", true);
			// A country code of 460 selects zh_CN address text; any other value selects en_US.
			if (jEREHGCL.getMcc() == 460) {
				jObject.put("address_language", "zh_CN");
			} else {
				jObject.put("address_language", "en_US");
			}
			JSONArray jArray = new JSONArray();
			JSONObject jData = new JSONObject();
			jData.put("cell_id", jEREHGCL.getCid());
			jData.put("location_area_code", jEREHGCL.getLac());
			jData.put("mobile_country_code", jEREHGCL.getMcc());
			jData.put("mobile_network_code", jEREHGCL.getMnc());
			jArray.put(jData);
			// The request carries exactly one tower, the one read by getGCL.
			jObject.put("cell_towers", jArray);

			DefaultHttpClient client = new DefaultHttpClient();
			HttpPost post = new HttpPost("http://www.google.com.hk/loc/json");
			StringEntity se = new StringEntity(jObject.toString());
			post.setEntity(se);
			HttpResponse resp = client.execute(post);
			// Any status other than 200 returns a JEREHGPS with no coordinates or addresses set.
			if (resp.getStatusLine().getStatusCode() == 200) {
				HttpEntity httpEntity = resp.getEntity();
				BufferedReader br = new BufferedReader(new InputStreamReader(
						httpEntity.getContent()));
				StringBuffer sb = new StringBuffer();
				String result = br.readLine();
				while (result != null) {
					sb.append(result);
					result = br.readLine();
				}
				JSONObject data = new JSONObject(sb.toString());
				// A missing or non-object "location" throws, and the catch below swallows it,
				// leaving the result empty.
				JSONObject data1 = (JSONObject) data.get("location");
				jEREHGPS.setLatitude(data1.getDouble("latitude"));
				jEREHGPS.setLongitude(data1.getDouble("longitude"));
				List<JEREHAddress> addressList = new ArrayList<JEREHAddress>();
				// The step is BLC / 1000000 = 0.01 degrees, e.g. latitude 30.0 becomes (30.0 *
				// 1000000 + 10000) / 1000000 = 30.01.
				int BLC = 10000;// 边长
				// BBLC equals BLC, so the four diagonal points use the same 0.01-degree step on
				// both axes.
				int BBLC = BLC;
				// 位置校正
				addressList.add(callGearWithGeo(jEREHGPS.getLatitude(),
						jEREHGPS.getLongitude(), "zh_cn"));
				// After the centre come longitude +0.01, longitude -0.01, latitude -0.01 and
				// latitude +0.01, then the four diagonals. callGearWithGeo catches its own request
				// and parse errors, so every point adds an entry even when its address lookup
				// fails.
				addressList.add(callGearWithGeo(jEREHGPS.getLatitude(),
						(jEREHGPS.getLongitude() * 1000000 + BLC) / 1000000, "zh_cn"));
				addressList.add(callGearWithGeo(jEREHGPS.getLatitude(),
						(jEREHGPS.getLongitude() * 1000000 - BLC) / 1000000, "zh_cn"));
				addressList.add(callGearWithGeo((jEREHGPS.getLatitude()
						* 1000000 - BLC) / 1000000, jEREHGPS.getLongitude(), "zh_cn"));
				addressList.add(callGearWithGeo((jEREHGPS.getLatitude()
						* 1000000 + BLC) / 1000000, jEREHGPS.getLongitude(), "zh_cn"));

				addressList.add(callGearWithGeo((jEREHGPS.getLatitude()
						* 1000000 + BBLC) / 1000000, (jEREHGPS.getLongitude() * 1000000
						+ BBLC) / 1000000, "zh_cn"));
				addressList.add(callGearWithGeo((jEREHGPS.getLatitude()
						* 1000000 + BBLC) / 1000000, (jEREHGPS.getLongitude() * 1000000
						- BBLC) / 1000000, "zh_cn"));
				addressList.add(callGearWithGeo((jEREHGPS.getLatitude()
						* 1000000 - BBLC) / 1000000, (jEREHGPS.getLongitude() * 1000000
						+ BBLC) / 1000000, "zh_cn"));
				addressList.add(callGearWithGeo((jEREHGPS.getLatitude()
						* 1000000 - BBLC) / 1000000, (jEREHGPS.getLongitude() * 1000000
						- BBLC) / 1000000, "zh_cn"));
				jEREHGPS.setAddress(addressList);
			}

		} catch (Exception e) {

		}
		// Returned even after an exception; any fields set before the failure stay set.
		return jEREHGPS;
	}

	/**
	 * Reverse-geocodes one point. The coordinates are always stored on the result, but
	 * longLatAddress is set only when the response parses.
	 */
	public static JEREHAddress callGearWithGeo(double latitude,
			double longitude, String lanVersion) {
		JEREHAddress jEREHAddress = new JEREHAddress();
		jEREHAddress.setLatitude(latitude);
		jEREHAddress.setLongitude(longitude);
		String address = "";
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://www.google.com.hk/loc/json");
		JSONObject holder = new JSONObject();
		try {
			holder.put("version", "1.1.0");
			holder.put("host", "maps.google.com.hk");
			holder.put("request_address", true);
			holder.put("address_language", lanVersion);
			JSONObject locationjObject = new JSONObject();
			locationjObject.put("longitude", longitude);
			locationjObject.put("latitude", latitude);
			holder.put("location", locationjObject);

			StringEntity se = new StringEntity(holder.toString());
			post.setEntity(se);
			// The body is parsed whatever the status code, so a non-JSON error body throws and
			// leaves the address unset.
			HttpResponse resp = client.execute(post);
			 HttpEntity entity = resp.getEntity();
			BufferedReader br = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			StringBuffer sb = new StringBuffer();
			String result = br.readLine();

			while (result != null) {
				sb.append(result);
				result = br.readLine();
			}
			JSONObject data = new JSONObject(sb.toString());
			JSONObject location = (JSONObject) data.get("location");
			JSONObject data1 = (JSONObject) location.get("address");
			// org.json getString throws on a missing key, so a missing country, region or city
			// skips setLongLatAddress entirely.
			if (data1.getString("country") != null) {
				// Parts are joined with no separator, e.g. country "A", region "B" and city "C"
				// give "ABC".
				address += data1.getString("country");
			}
			if (data1.getString("region") != null) {
				address += data1.getString("region");
			}
			if (data1.getString("city") != null) {
				address += data1.getString("city");
			}
			// A missing "street" stops here but keeps the country, region and city text; a missing
			// "street_number" keeps the street.
			try {
				if (data1.getString("street") != null) {
					address += data1.getString("street");
				}
				if (data1.getString("street_number") != null) {
					address += data1.getString("street_number");
				}
			} catch (Exception e) {
			}
			jEREHAddress.setLongLatAddress(address);
		} catch (Exception e) {

		}

		return jEREHAddress;
	}

	/**
	 * Joins cid, lac, mcc and mnc with commas, e.g. 1234, 56, 460 and 0 give "1234,56,460,0". Any
	 * exception, such as one from a null argument, leaves the empty string.
	 */
	public static String getLacByGCL(JEREHGCL jEREHGCL) {
		String address = "";
		try {
			address += jEREHGCL.getCid() + "," + jEREHGCL.getLac() + ","
					+ jEREHGCL.getMcc() + "," + jEREHGCL.getMnc();

		} catch (Exception e) {
			e.getStackTrace();
		}
		return address;
	}

}
