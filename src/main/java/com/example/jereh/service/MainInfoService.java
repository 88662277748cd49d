/*
 * Wraps home-page, notice, photo-upload, network-settings and web-login requests as static calls
 * that each build a fresh HttpJSONSynClient, post, and pack the outcome into a DataControlResult.
 * Every method first presets the result to CODE_FAILURE with the network-error text. On
 * hasErrors() it copies in the server's actionMessage, or for uploads all error strings. On
 * success it sets CODE_SUCCESS and, for all but the save call, a parsed result object, and any
 * exception switches it to CODE_SERVER_ERROR with the server-error text. Calls that send a user id
 * or network id read them from LoginCache's account session, so a login must have filled it first;
 * the class keeps no state of its own between calls.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.model.AdImageEntity;
import com.example.jereh.model.HomePageInfoEntity;
import com.example.jereh.model.PhoneEsNetwork;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneEsNetworkUpdateHis;
import com.example.jereh.model.PhoneNoticeEntity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.system.model.PhoneCommAttachmentDetail;
import com.dorsara.system.model.PhoneUploadFileInfo;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * 首页控制类
 */
public class MainInfoService {

    /**
     * <b>function:获取首页信息</b>
     *
     * @param context
     * @return 结果对象为HomePageInfoEntity
     */
    public static DataControlResult getHomePageInfo(Context context) {
        // Declared outside the try so the catch block can still update it and the method can
        // return it.
        DataControlResult dataControlResult = null;
        try {
            // Preset to failure with the network-error text; the branches below overwrite the
            // code, and overwrite the message on the error paths.
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String url = "gzlt/comm/instPicListPhone";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(url);
            // post() sends the request; hasErrors() and the getters below read the reply it left
            // in the client, so they must run after it.
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                // Error text comes from the reply's top-level actionMessage key.
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                HomePageInfoEntity homePageInfo = new HomePageInfoEntity();
                // Dotted keys address nested JSON: here the adList array inside the data object,
                // mapped to AdImageEntity items.
                homePageInfo.setAdList(client.getList(AdImageEntity.class, "data.adList"));
                homePageInfo.setPointShopHome(client.getObject(String.class, "data.pointShopHome"));
                homePageInfo.setProSuggest(client.getObject(String.class, "data.proSuggest"));
                homePageInfo.setProductSearch(client.getObject(String.class, "data.productSearch"));
                // The four home-page fields are gathered into one HomePageInfoEntity, which
                // becomes the result object.
                dataControlResult.setResultObject(homePageInfo);
            }
        } catch (Exception e) {
            // Any exception thrown inside the try ends here, replacing the preset failure code
            // with CODE_SERVER_ERROR.
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * <b>function:通知公告查询</b>
     *
     * @param context
     * @return 结果对象为List&lt;PhoneNoticeEntity&gt;
     */
    public static DataControlResult getHomePageNoticeList(Context context) {
        DataControlResult dataControlResult = null;
        try {
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String url = "gzlt/comm/esNoticeListJson";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(url);
            // Reads the cached logged-in account; its account id goes in as the user id and its
            // network id as a request parameter.
            PhoneEsNetworkAcct ehh = LoginCache.getAcctSession();
            client.setUserId(ehh.getAcctId());
            // The same fixed 1000288 is sent in these services under several parameter names:
            // networkType, esNetworkType, type and networkTypeId.
            client.putParam("networkType", 1000288);
            client.putParam("networkId", ehh.getNetworkId());
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                // The notice list sits at the top-level rows key, not under data.
                List<PhoneNoticeEntity> list = client.getList(PhoneNoticeEntity.class, "rows");
                dataControlResult.setResultObject(list);
            }
        } catch (Exception e) {
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * <b>function:照片上传</b>
     *
     * @return DataControlResult    返回类型
     */
    public static DataControlResult picUpload(Context context, List<ByteArrayInputStream> inputDatas, long serviceId, List<PhoneUploadFileInfo> fileInfos, int fromJs) {
        DataControlResult dataControlResult = null;
        try {
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            // Uploads the given streams as files, with their matching info list, under keyId
            // serviceId; on success the result object is the attachment id read from
            // data.attachId.
            String url = "common/fileUpload4Android";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.putParam("keyId", serviceId);
            client.putList("files", inputDatas);
            client.putList("fileInfos", fileInfos);
            client.putParam("fromJs", fromJs);
            // setUrl comes after the parameters here, which the client accepts as well; only
            // post() has to come after all of them.
            client.setUrl(url);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                // All of the client's error strings are joined after a fixed label meaning the
                // save failed.
                dataControlResult.setResultMessage("保存失败:" + client.getAllErrorString());
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                // Unlike the other calls in this class, success replaces the preset message with
                // the server's action message.
                dataControlResult.setResultMessage(client.getActionMessageString());
                dataControlResult.setResultObject(client.getObject(Long.class, "data.attachId"));
            }
        } catch (Exception e) {
            // This catch prints no stack trace, so the exception is dropped once the server-error
            // code is set.
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
        }
        return dataControlResult;
    }

    /**
     * Fetches one network's settings by keyId; data.obj becomes a PhoneEsNetwork, and its
     * attachments and service-project text are filled in from sibling keys.
     */
    public static DataControlResult getSettingInfo(Context context, int serviceId){
        DataControlResult dataControlResult = null;
        try {
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String url = "sxls/comm/esNetworkJsonApp";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            PhoneEsNetworkAcct ehh = LoginCache.getAcctSession();
            client.setUserId(ehh.getAcctId());
            client.setUrl(url);
            // beanStyleName is sent here as a boolean, while the help and notice services send the
            // string true.
            client.putParam("beanStyleName", true);
            client.putParam("keyId", serviceId);
            client.post();

            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                List<PhoneCommAttachmentDetail> phoneCommAttachmentDetails = client.getList(PhoneCommAttachmentDetail.class, "data.urlList");
                PhoneEsNetwork entity = client.getObject(PhoneEsNetwork.class, "data.obj");
                String proName = client.getObject(String.class,"data.servProShow");
                // The service-project text and the attachment list are not read from data.obj, so
                // they are copied onto the entity from data.servProShow and data.urlList.
                entity.setServProShow(proName);
                entity.setAttachList(phoneCommAttachmentDetails);
                dataControlResult.setResultObject(entity);
            }
        } catch (Exception e) {
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * Submits the edited record under the name updateHisEn with the cached user id and the network
     * type; success returns no result object.
     */
    public static DataControlResult saveSettingInfo(Context context, PhoneEsNetworkUpdateHis en) {
        DataControlResult dataControlResult = null;
        try {
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String url = "sxls/comm/esNetworkSubmitPhone";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(url);
            PhoneEsNetworkAcct ehh = LoginCache.getAcctSession();
            client.setUserId(ehh.getAcctId());
            client.putBean("updateHisEn", en);
            client.putParam("esNetworkType", 1000288);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
            }
        } catch (Exception e) {
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * <p>
     * 网页登录
     * </p>
     */
    public static DataControlResult loginForWeb(Context context, PhoneEsNetworkAcct param) {
        DataControlResult dataControlResult = null;
        try {
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            // Logs in with the account name and password taken from param; it sets no user id, so
            // it needs no cached session.
            String url = "es/user/appApi/login.do";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(url);
            client.putParam("type", 1000288);
            client.putParam("userName", param.getNetworkAcct());
            client.putParam("password", param.getNetworkPwd());
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);

                // The result object is the Integer at data.validate, which is read again below for
                // the comparison.
                dataControlResult.setResultObject(client.getObject(Integer.class, "data.validate"));
                // Only when validate equals 232 is the message replaced by data.msg; for other
                // values it keeps the preset text.
                if(client.getObject(Integer.class, "data.validate") == 232){
                    dataControlResult.setResultMessage(client.getObject(String.class, "data.msg"));
                }
            }
        } catch (Exception e) {
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * function:
     *获取网点修改详情的数据
     * <b>@return bean
     * */
    public static DataControlResult getSettingHistory(Context context, int keyId) {
        // Parses the reply the same way as getSettingInfo, except that the service-project text
        // comes from data.servicePorjectName and no beanStyleName is sent.
        DataControlResult dataControlResult = null;
        try {
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String url = "sxls/comm/esNetworkUpdateHisAuditJson"; //获取审核网点修改历史详情的内容
            HttpJSONSynClient client = new HttpJSONSynClient(context);

            PhoneEsNetworkAcct ehh = LoginCache.getAcctSession();
            client.setUserId(ehh.getAcctId());
            client.setUrl(url);
            client.putParam("keyId", keyId);
            client.post();

            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                List<PhoneCommAttachmentDetail> phoneCommAttachmentDetails = client.getList(PhoneCommAttachmentDetail.class, "data.urlList");
                PhoneEsNetwork entity = client.getObject(PhoneEsNetwork.class, "data.obj");
                entity.setServProShow(client.getObject(String.class,"data.servicePorjectName"));
                entity.setAttachList(phoneCommAttachmentDetails);
                dataControlResult.setResultObject(entity);
            }
        } catch (Exception e) {
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return dataControlResult;
    }

    /**<b>function:</b>获取修改历史信息<br>
     */
    public static DataControlResult SettingHistoryInfo(Context context){
        DataControlResult dataControlResult = null;
        try {
            dataControlResult = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String url = "sxls/comm/esNetworkUpdateHisAuditListJsonApp";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(url);
            // Unlike the other session-based calls, this one sets no user id; only the session's
            // network id is sent.
            PhoneEsNetworkAcct ehh = LoginCache.getAcctSession();
            client.putParam("networkType", 1000288);
            client.putParam("networkId", ehh.getNetworkId());
            client.post();

            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                // The success branch sets CODE_SUCCESS and returns the list read from "rows".
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                List<PhoneEsNetworkUpdateHis> list = client.getList(PhoneEsNetworkUpdateHis.class, "rows");
                dataControlResult.setResultObject(list);
            }
        } catch (Exception e) {
            dataControlResult.setResultMessage(context.getString(R.string.control_server_error));
            dataControlResult.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return dataControlResult;
    }



}
