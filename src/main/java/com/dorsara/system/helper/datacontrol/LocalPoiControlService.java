/*
 * Fetches points of interest and maps the JSON replies into LocalPointInfo objects through three
 * independent static calls that share no state. The getPoiList overloads each build a fresh
 * DefaultHttpClient with 12-second connect and read timeouts and let GetUrlInfo read the
 * "pointList" array. The paged overload also reads "total" and wraps the result in a
 * JEREHPageUtils. getPoiNearListFromLaln fetches text through WebAccessTools and walks its "pois"
 * array by hand. Exceptions are caught inside each method, so callers get back a list or a page
 * object and never see them thrown.
 */
package com.dorsara.system.helper.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.josn.GetUrlInfo;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.platform.tools.WebAccessTools;
import com.dorsara.system.common.datacontrol.base.BaseControlService;
import com.dorsara.system.model.LocalPointInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocalPoiControlService extends BaseControlService {

	 public static List<LocalPointInfo> getPoiList(Context ctx,String path){
		 // Starts empty and is returned unchanged when the status is not 200 or an exception is
		 // thrown.
		 List<LocalPointInfo> list=new ArrayList<LocalPointInfo>();
         
		 try { 
			 // The request URL comes from the PlatformConstans.GeocodingApi.LOCAL_URL constant.
			 HttpGet httpRequest = new HttpGet(PlatformConstans.GeocodingApi.LOCAL_URL);  
	         HttpClient httpclient = new DefaultHttpClient();   
	         //设置成12秒 
	         httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000); 
			 httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);
	        
	         HttpProtocolParams.setUseExpectContinue(httpclient.getParams(), false);
	         HttpResponse httpResponse = httpclient.execute(httpRequest); 
	         if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
	             String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");  
	             GetUrlInfo gui = new GetUrlInfo();
	             list=gui.getList(LocalPointInfo.class, strResult, "pointList");
	         } else {
	             // Aborting on a non-200 status releases the connection without reading the body,
	             // so the list stays empty.
	             httpRequest.abort();              
	         } 
        } catch (Exception e) {  
        	Log.e("jrerror", e.toString());
        }
		 
		 
		return list;
		 
	 } 
	 
	 /**
	  * Builds a paged query by appending parameters directly to path, so path must already end
	  * with the location value; the parameters start with "&".
	  */
	 public static JEREHPageUtils getPoiList(Context ctx,String path,int pageIndex,int pageSize,String keyWord){
		 JEREHPageUtils jEREHPageUtils=new JEREHPageUtils(); 
		 try { 
			 // Parameters are appended as given. For example, path "...?location=36.1,120.4" with
			 // keyWord "cafe", pageSize 10 and pageIndex 2 gives
			 // "...?location=36.1,120.4&sort_rule=0&keyWord=cafe&number=10&page=2".
			 String URLStr = path+"&sort_rule=0&keyWord="+keyWord+"&number="+pageSize+"&page="+pageIndex;
			 HttpGet httpRequest = new HttpGet(URLStr);  
	         HttpClient httpclient = new DefaultHttpClient();   
	         //设置成12秒 
	         httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 12000); 
			 httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 12000);
	        
	         HttpProtocolParams.setUseExpectContinue(httpclient.getParams(), false);
	         HttpResponse httpResponse = httpclient.execute(httpRequest); 
	         if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
	             String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");  
	             GetUrlInfo gui = new GetUrlInfo();
	             List<LocalPointInfo> list=gui.getList(LocalPointInfo.class, strResult, "pointList");
	             jEREHPageUtils.setItem(list);
	             
	             // The total used for paging comes from the reply's "total" field, separate from
	             // how many items this page holds.
	             jEREHPageUtils.setTotalCount(gui.getObject(Integer.class, strResult, "total"));
	         } else {
	             httpRequest.abort();              
	         } 
	         // Index and size are set even after a non-200 reply, which leaves items and total
	         // unset and loadError false. An exception thrown earlier skips these two lines.
	         jEREHPageUtils.setPageIndex(pageIndex);
	         jEREHPageUtils.setPageSize(pageSize); 
         } catch (Exception e) {
        	 // Any exception, timeouts included, marks the page as failed so callers can tell it
        	 // apart from an empty result.
        	 jEREHPageUtils.setLoadError(true); 
        	e.printStackTrace();
        }
		return jEREHPageUtils;
		 
	 }
 
	
	 
	
	  public static List<LocalPointInfo> getPoiNearListFromLaln(Context ctx,double lat,double lng){
		  List<LocalPointInfo> poilist=new ArrayList<LocalPointInfo>();
		 
		try { 
	            // Coordinates are joined as lat, a comma, then lng; for example, lat 36.1 and lng
	            // 120.4 append "36.1,120.4" to POI_LIST.
	            String url=PlatformConstans.GeocodingApi.POI_LIST+lat+","+lng;
	    	    WebAccessTools urltool=new WebAccessTools(ctx);
	            String res= urltool.getWebContent(url);
	            JSONObject str=new JSONObject(res);
			    // Status is compared as text, so only a reply whose status renders as "0" is
			    // parsed; any other status returns the empty list.
			    if(str.get("status").toString().equals("0"))
			   {
			    	String reslutstr=str.get("result").toString();
			    	JSONObject poilstr=new JSONObject(reslutstr);
			    	JSONArray poiwebstr=poilstr.getJSONArray("pois");
			 
					JSONObject oi = null;
					poilist.clear();
					for(int i=0;i<poiwebstr.length();i++){
						oi = (JSONObject) poiwebstr.get(i);
						LocalPointInfo localPoiInfo = new LocalPointInfo();
						// getString throws when "addr" or "name" is missing, which jumps to the
						// catch and returns only the points added before that entry.
						localPoiInfo.setAddress(oi.getString("addr"));
						localPoiInfo.setName(oi.getString("name"));
						poilist.add(localPoiInfo);
					}
					
			    }
	        } catch (Exception e) {  
	        	Log.e("jrerror", e.toString());
	        } 
		 
		return poilist;
		 
	 }
	  	 
	}
