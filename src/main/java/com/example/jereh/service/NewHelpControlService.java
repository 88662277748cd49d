/*
 * Fetches help records, fee and coupon lists, tire-tag collection lists and tire-match status, and
 * submits questionnaire answers and photos, each through a static call that posts with
 * HttpJSONSynClient and wraps the reply in a DataControlResult. Two styles appear. The list, help
 * and submit calls start from the no-argument DataControlResult and, on an exception, only print
 * the stack trace. getTireNoMachInfo and submitPhoto preset CODE_FAILURE with the network-error
 * text and switch to CODE_SERVER_ERROR on an exception. None of the calls reads LoginCache, so
 * every id comes in as an argument; lists are read from the top-level rows key.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.model.PhoneNewHelp;
import com.example.jereh.model.PhoneQuestionTitleEntity;
import com.example.jereh.model.PhoneServiceFeeEntity;
import com.example.jereh.model.PhoneServiceRecordEntity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.dorsara.platform.http.HttpJSONSynClient;

import java.util.List;

/**
 * <b>function:帮助信息Service</b>
 */
public class NewHelpControlService {

    /**
     * serviceId is sent as networkId, together with the fixed 1000288 as networkTypeId; the rows
     * map to PhoneServiceRecordEntity items.
     */
    public static DataControlResult getNewHelpList(Context context, int serviceId) {
        // No code is preset here; if anything in the try throws, this object is returned with only
        // what its no-argument constructor and any earlier setters left in it.
        DataControlResult dataControlResult = new DataControlResult();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("gzlt/service/serviceRecordHelpListJson");
            // Each request in this class that sends beanStyleName sends it as the string true.
            client.putParam("beanStyleName", "true");
            client.putParam("networkId", serviceId);
            client.putParam("networkTypeId", 1000288);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                dataControlResult.setResultObject(client.getList(PhoneServiceRecordEntity.class, "rows"));
            }
        } catch (Exception ex) {
            // The exception is only logged; no failure code or message is set for it.
            ex.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * reId goes out as serviceId, and the help detail is the PhoneNewHelp read from data.obj.
     */
    public static DataControlResult getNewHelpInfo(Context context, int reId) {
        DataControlResult dataControlResult = new DataControlResult();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("gzlt/service/serviceRecordHelpJson");
            client.putParam("beanStyleName", "true");
            client.putParam("serviceId", reId);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                PhoneNewHelp bean = client.getObject(PhoneNewHelp.class, "data.obj");
                dataControlResult.setResultObject(bean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataControlResult;
    }

    public static DataControlResult submitQuestionInfo(Context context, List<PhoneQuestionTitleEntity> list) {
        DataControlResult dataControlResult = new DataControlResult();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("gzlt/comm/esQuesOptionSelectedSubmit");
            // The whole answer list is sent under selectedInfos; success carries no result object.
            client.putList("selectedInfos", list);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataControlResult;
    }



    /**
     * <b>function:获取收款明细信息</b>
     */
    public static DataControlResult getServiceFeeList(Context context, int auditStatus, int networkId) {
        DataControlResult dataControlResult = new DataControlResult();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            // Uses the same endpoint, parameters and PhoneServiceFeeEntity mapping as
            // getCouponCashList, so both return the same rows for the same auditStatus and
            // networkId.
            client.setUrl("gzlt/approval/esCouponCashConfirmListJson");
            client.putParam("beanStyleName", "true");
            client.putParam("auditStatus", auditStatus);
            client.putParam("networkId", networkId);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                dataControlResult.setResultObject(client.getList(PhoneServiceFeeEntity.class, "rows"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * <b>function:现金券和优惠卷明细</b>
     */
    public static DataControlResult getCouponCashList(Context context, int auditStatus, int networkId) {
        DataControlResult dataControlResult = new DataControlResult();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("gzlt/approval/esCouponCashConfirmListJson");
            client.putParam("beanStyleName", "true");
            client.putParam("auditStatus", auditStatus);
            client.putParam("networkId", networkId);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                dataControlResult.setResultObject(client.getList(PhoneServiceFeeEntity.class, "rows"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * <b>function: 获取胎牌领用单列表</b>
     */
    public static DataControlResult getEsEitCollectList(Context context, int auditStatus, int networkId) {
        DataControlResult dataControlResult = new DataControlResult();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            // Reads the collection list from its own endpoint with the same auditStatus and
            // networkId filters, mapping its rows to PhoneServiceFeeEntity items.
            client.setUrl("gzlt/approval/esEitCollectListJson");
            client.putParam("beanStyleName", "true");
            client.putParam("auditStatus", auditStatus);
            client.putParam("networkId", networkId);
            client.post();
            if (client.hasErrors()) {
                dataControlResult.setResultCode(CodeFactroy.CODE_FAILURE);
                dataControlResult.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                dataControlResult.setResultCode(CodeFactroy.CODE_SUCCESS);
                dataControlResult.setResultObject(client.getList(PhoneServiceFeeEntity.class, "rows"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dataControlResult;
    }

    /**
     * <b>function:获取胎牌不一致的信息</b>
     *
     * @T DataControlResult    返回类型
     */
    public static DataControlResult getTireNoMachInfo(Context context, int mbrServiceId, int serviceId) {
        DataControlResult result = null;
        try {
            // 初始化错误信息
            result = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            // Sends both ids; the result object is the Integer at data.isCorrect, and the caller
            // reads its meaning.
            String url = "gzlt/service/esServiceUserConfirmApp";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(url);
            client.putParam("serviceId", serviceId);
            client.putParam("mbrServiceId", mbrServiceId);
            client.post();
            if (client.hasErrors()) {
                result.setResultCode(CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(CodeFactroy.CODE_SUCCESS);
                result.setResultObject(client.getObject(Integer.class, "data.isCorrect"));
            }
        } catch (Exception e) {
            result.setResultMessage(context.getString(R.string.control_server_error));
            result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * <b>function: 照片提交</b>
     */
    public static DataControlResult submitPhoto(Context context, int serviceId, int mbrServiceId, int networkId) {
        DataControlResult result = null;
        try {
            // 初始化错误信息
            result = new DataControlResult(CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String url = "gzlt/service/esServiceImgSaveAndroid";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(url);
            client.putParam("serviceId", serviceId);
            // The second argument, mbrServiceId, is sent under the name attachmentId.
            client.putParam("attachmentId", mbrServiceId);
            client.putParam("networkId", networkId);
            client.putParam("networkType", 1000288);
            client.putParam("spcType", 1000300); //添加积分类型
            client.post();
            if (client.hasErrors()) {
                result.setResultCode(CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(CodeFactroy.CODE_SUCCESS);
                // The success object is the Integer at pointInfo.pointQty, a top-level key outside
                // data.
                result.setResultObject(client.getObject(Integer.class, "pointInfo.pointQty"));

            }
        } catch (Exception e) {
            result.setResultMessage(context.getString(R.string.control_server_error));
            result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return result;
    }
 }
