/*
 * Wraps the synchronous server calls behind the user-center screens: questionnaire list, detail
 * and submission, service-fee, coupon-cash and collection lists, and tire-sale confirmation. Each
 * method builds a fresh HttpJSONSynClient with a relative URL and form parameters, calls post()
 * inline, and turns the reply into a DataControlResult: on a client error it sets the failure code
 * and the reply's "actionMessage", and otherwise the success code and parsed entities. The methods
 * share no fields. The tire-sale method also reads the logged-in account from LoginCache, which
 * UserControlService.login fills, so that call needs a prior successful login.
 */
package com.example.jereh.service;

import android.content.Context;

import com.example.jereh.gzltedong.R;
import com.example.jereh.Cache.LoginCache;
import com.example.jereh.model.PhoneEsNetworkAcct;
import com.example.jereh.model.PhoneQuestionEntity;
import com.example.jereh.model.PhoneQuestionTitleEntity;
import com.example.jereh.model.PhoneServiceFeeEntity;
import com.example.jereh.model.PhoneTireEntity;
import com.example.jereh.model.PhoneTireSaleEntity;
import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.constans.PlatformConstans.CodeFactroy;
import com.dorsara.platform.http.HttpJSONSynClient;

import java.util.List;

public class UserCenterControlService {

    /**
     * 获取问卷调查列表
     */
    public static DataControlResult getQuestionList(Context context,int networkId) {
        // Built before the try with the default constructor, so when an exception occurs the catch
        // only logs and the caller gets this object without any code or message set here.
        DataControlResult result = new DataControlResult();
        try {
            String uploadUrl = "gzlt/comm/esQuestionListJsonApp";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(uploadUrl);
            client.putParam("beanStyleName", "true");
            client.putParam("networkId", networkId);
            // Fixed networkType constant; the same number is sent as esNetworkType by
            // UserControlService and as roleType in the tire-sale call.
            client.putParam("networkType", 1000288);
            client.post();

            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                // The result object is a List of PhoneQuestionEntity read from the top-level
                // "rows" array, so callers must cast it back to that list type.
                result.setResultObject(client.getList(PhoneQuestionEntity.class, "rows"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取问卷调查详情
     */
    public static DataControlResult getQuestionDetailInfo(Context context,Object headId) {
        // The same pattern applies as in getQuestionList: an exception leaves this result
        // untouched except for the stack trace being printed.
        DataControlResult result = new DataControlResult();
        try {
            String uploadUrl = "gzlt/comm/esQuestionJsonApp";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(uploadUrl);
            client.putParam("beanStyleName", "true");
            // headId is typed Object and passed through unchanged, so it is sent as whatever type
            // the caller holds.
            client.putParam("headId", headId);
            client.post();

            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                // Questions come from the nested path "data.obj", not from "rows" as in the list
                // call.
                List<PhoneQuestionTitleEntity> list=client.getList(PhoneQuestionTitleEntity.class, "data.obj");
                result.setResultObject(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提交问卷调查信息
     */
    public static DataControlResult submitQuestionInfo(Context context,List<PhoneQuestionTitleEntity> answerList,Object headId) {
        DataControlResult result = new DataControlResult();
        try {
            String uploadUrl = "gzlt/comm/esQuesOptionSelectedSubmit";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(uploadUrl);
            // The answered questions go up as one list parameter named "selectedInfos", paired
            // with the questionnaire's headId.
            client.putList("selectedInfos", answerList);
            client.putParam("headId", headId);
            // Fixed spcType constant sent with every submission.
            client.putParam("spcType", 1000526);
            client.post();

            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                // On success no result object is set; the points value at "points.points" is
                // carried as message text instead, e.g. 15 becomes "15", and a null Integer
                // becomes the string "null" through concatenation rather than throwing.
                String s=""+client.getObject(Integer.class, "points.points");
                result.setResultMessage(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * 从服务器拉取服务经费
     */
    public static DataControlResult getServiceFeeList(Context context,final int auditStatus, final int networkId) {
        // Each list is filtered on the server by the caller's auditStatus and networkId; rows are
        // parsed as PhoneServiceFeeEntity.
        DataControlResult result = new DataControlResult();
        try {
            String uploadUrl = "gzlt/approval/esCouponCashConfirmListJson";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(uploadUrl);
            client.putParam("beanStyleName", "true");
            client.putParam("auditStatus", auditStatus);
            client.putParam("networkId", networkId);
            client.post();

            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultObject(client.getList(PhoneServiceFeeEntity.class, "rows"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts the same URL with the same parameters and parses the same entity type as
     * getServiceFeeList, so for equal arguments both return the same data.
     */
    public static DataControlResult getCouponCashList(Context context,final int auditStatus, final int networkId) {
        DataControlResult result = new DataControlResult();
        try {
            String uploadUrl = "gzlt/approval/esCouponCashConfirmListJson";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(uploadUrl);
            client.putParam("beanStyleName", "true");
            client.putParam("auditStatus", auditStatus);
            client.putParam("networkId", networkId);
            client.post();

            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultObject(client.getList(PhoneServiceFeeEntity.class, "rows"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only the URL differs from the fee lists; rows are still parsed as PhoneServiceFeeEntity.
     */
    public static DataControlResult getEsEitCollectList(Context context,final int auditStatus, final int networkId) {
        DataControlResult result = new DataControlResult();
        try {
            String uploadUrl = "gzlt/approval/esEitCollectListJson";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(uploadUrl);
            client.putParam("beanStyleName", "true");
            client.putParam("auditStatus", auditStatus);
            client.putParam("networkId", networkId);
            client.post();

            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class, "actionMessage"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultObject(client.getList(PhoneServiceFeeEntity.class, "rows"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取轮胎销售确认单信息
     * @param roleTypeId   网点id
     */
    public static DataControlResult getTireSaleCustomerConfirmInfo(Context context,int roleTypeId) {
        // Starts null and is assigned inside the try; the seed carries the failure code and the
        // network-error text, which stays as the message on the status-1 success path.
        DataControlResult result = null;
        try {
            result = new DataControlResult(CodeFactroy.CODE_FAILURE, context.getString(R.string.control_net_error));
            String uploadUrl = "gzlt/comm/esSailConfirmJsonApp";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl(uploadUrl);
            // Reads the cached session and sends its account id as the user id, so this call
            // depends on login having stored an account.
            PhoneEsNetworkAcct user= LoginCache.getAcctSession();
            client.setUserId(user.getAcctId());
            client.putParam("roleType", 1000288);
            // roleTypeId is the caller's argument, paired with the fixed roleType constant.
            client.putParam("roleTypeId",roleTypeId);
            client.post();
            if (client.hasErrors()) {
                result.setResultCode(CodeFactroy.CODE_FAILURE);
                result.setResultMessage(client.getObject(String.class,"actionMessage"));
            } else {
                result.setResultCode(CodeFactroy.CODE_SUCCESS);
                // The status is unboxed into an int, so a null from getObject here would throw and
                // end in the catch as a server error.
                int status=client.getObject(Integer.class,"data.status");
                // Status 1 yields the entity; any other value still reports CODE_SUCCESS but with
                // no object and LOAD_NOT_READY_MSG, e.g. status 0 gives a success code, a null
                // object and that message.
                if (status==1) {
                    PhoneTireSaleEntity tempInfo = client.getObject(PhoneTireSaleEntity.class, "data.obj");
                    // Tire rows come from the separate "data.tireInfos" array and are attached to
                    // the header entity before it is returned.
                    List<PhoneTireEntity> tireInfos = client.getList(PhoneTireEntity.class, "data.tireInfos");
                    tempInfo.setTireList(tireInfos);
                    result.setResultObject(tempInfo);
                }else{
                    result.setResultMessage(CodeFactroy.LOAD_NOT_READY_MSG);
                }
            }
        } catch (Exception e) {
            // Any exception replaces both the code and the message with the server-error pair.
            result.setResultMessage(context.getString(R.string.control_server_error));
            result.setResultCode(CodeFactroy.CODE_SERVER_ERROR);
            e.printStackTrace();
        }
        return result;
    }
}
