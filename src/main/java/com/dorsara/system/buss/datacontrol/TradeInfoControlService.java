/*
 * Wraps the server's trade and used-phone assessment actions as static, blocking calls that each
 * build their own HttpJSONSynClient, set a relative action path, add parameters or a bean, post,
 * and turn the reply into a plain result. Save, close and upload calls return a DataControlResult,
 * whose code separates errors the server reported (CODE_FAILURE) from exceptions thrown locally
 * (CODE_SERVER_ERROR). List calls return a JEREHPageUtils filled from the reply's "rows" and
 * "total" keys, or flagged with a load error. The methods share no state except the static
 * Bimp.tempSelectBitmap list, which both upload methods mark as uploaded after a successful post.
 */
package com.dorsara.system.buss.datacontrol;

import android.content.Context;
import android.util.Log;

import com.dorsara.platform.activity.utils.DataControlResult;
import com.dorsara.platform.application.CustomApplication;
import com.dorsara.platform.constans.PlatformConstans;
import com.dorsara.platform.http.HttpJSONSynClient;
import com.dorsara.platform.picpicker.utils.Bimp;
import com.dorsara.platform.picpicker.utils.ImageItem;
import com.dorsara.platform.tools.JEREHPageUtils;
import com.dorsara.system.buss.entity.PhoneMachTrade;
import com.dorsara.system.buss.entity.PhoneUsedAssess;
import com.dorsara.system.model.PhoneUploadFileInfo;
import com.valdafen.libpro.R;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Holds no fields, so each call is independent and can run on whatever worker thread the caller
 * uses, since post() blocks until the reply arrives.
 */
public class TradeInfoControlService {
    /**
     * 保存或更新交易信息
     *
     * @param context
     * @param item
     * @return
     */
    public static DataControlResult saveOrUpdateTrade(Context context, PhoneMachTrade item) {
        DataControlResult result = null;
        try {
            // Starts as a failure with the network-error text, but both branches below and the
            // catch overwrite code and message, so the caller always gets one of those outcomes.
            result = new DataControlResult(
                    PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("zfbbussiness/addZfbMachTrade.action");
            // Sends the whole entity under the "en" prefix; the reply echoes the saved entity
            // under the same key, which is how a new record's server-assigned fields reach the
            // caller.
            client.putBean("en", item);
            client.post();
            // Errors reported by the server give CODE_FAILURE and are joined into the message;
            // only an exception thrown on this side leads to CODE_SERVER_ERROR in the catch.
            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage("保存失败:" + client.getAllErrors().toString());
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("保存成功");
                //返回的内如是自身
                result.setResultObject(client.getObject(PhoneMachTrade.class, "en"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the post or from reading "en" back, replaces the result with the
            // data-error text, so a thrown call never returns success.
            result.setResultMessage(context
                    .getString(R.string.control_data_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    /**
     * 交易列表
     *
     * @param context
     * @param index
     * @param pageSize
     * @param keyWord
     * @param pid
     * @param mtid
     * @param brandId
     * @param lowPrice
     * @param highPrice
     * @return
     */

    public static JEREHPageUtils getTradeList(Context context, int index,
                                              int pageSize, String keyWord, int pid, int tradeType,
                                              int mtid, int brandId, Long lowPrice, Long highPrice, Double lng, Double lat, String address) {
        // Created before the try, so the caller gets an object back even when the request fails;
        // in that case only loadError is certain to be set.
        JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("zfbbussiness/phoneTradesJson.action");
            client.putParam("page", index);
            client.putParam("rows", pageSize);

            client.putParam("filter.pid", pid);
            // Coordinates are added only when present, so a search without a location sends no lng
            // or lat filter at all.
            if (lng != null) {
                client.putParam("filter.lng", lng);
            }
            if (lat != null) {
                client.putParam("filter.lat", lat);
            }

            // Unlike lng and lat, address, the price bounds and keyWord are passed on as given,
            // with no null check here.
            client.putParam("filter.address", address);

            client.putParam("filter.mtid", mtid);

            client.putParam("filter.brandId", brandId);

            // The bounds are Long objects, so a caller can pass null to leave a side of the price
            // range open.
            client.putParam("filter.lowPrice", lowPrice);
            client.putParam("filter.highPrice", highPrice);

            client.putParam("filter.tradeType", tradeType);

            client.putParam("filter.keyWord", keyWord);

            // Sent on every list request in this class, alongside the page and row counts.
            client.putParam("beanStyleName", true);
            client.post();
            // The rows are read before the total; if either read throws, the later setters are
            // skipped and the catch marks the page as failed.
            List<PhoneMachTrade> list = client.getList(
                    PhoneMachTrade.class, "rows");
            jEREHPageUtils.setItem(list);
            jEREHPageUtils.setTotalCount(client.getObject(
                    Integer.class, "total"));
            // Index and size are echoed from the arguments rather than the reply, so the caller's
            // paging state stays as it requested it.
            jEREHPageUtils.setPageIndex(index);
            jEREHPageUtils.setPageSize(pageSize);

        } catch (Exception ex) {
            // Errors are swallowed here; callers must check the load error flag, because an empty
            // item list alone does not tell a failed load from an empty page.
            jEREHPageUtils.setLoadError(true);
            ex.printStackTrace();
        }
        return jEREHPageUtils;
    }

    /**
     * 我的交易列表
     *
     * @param context
     * @param index
     * @param pageSize
     * @param keyWord
     * @param pid
     * @return
     */

    public static JEREHPageUtils getMyTradeList(Context context, int index, int pageSize, String keyWord, int pid) {
        JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("zfbbussiness/phoneTradesJson.action");
            client.putParam("page", index);
            client.putParam("rows", pageSize);
            // Sorted by trade_id descending, so page 1 holds the newest of this user's trades.
            client.putParam("sort", "trade_id");
            client.putParam("order", "desc");
            // The vip id comes from the application object; if the cast or the vip lookup throws,
            // the catch turns it into a load error rather than a crash.
            client.putParam("filter.vipid", ((CustomApplication) context.getApplicationContext()).getVip().getVipId());
            client.putParam("filter.pid", pid);
            client.putParam("filter.keyWord", keyWord);
            client.putParam("beanStyleName", true);
            client.post();
            List<PhoneMachTrade> list = client.getList(
                    PhoneMachTrade.class, "rows");
            jEREHPageUtils.setItem(list);
            jEREHPageUtils.setTotalCount(client.getObject(
                    Integer.class, "total"));
            jEREHPageUtils.setPageIndex(index);
            jEREHPageUtils.setPageSize(pageSize);

        } catch (Exception ex) {
            jEREHPageUtils.setLoadError(true);
            ex.printStackTrace();
        }
        return jEREHPageUtils;
    }

    /**
     * 回款追踪首页
     *
     * @param context
     * @param index
     * @param pageSize
     * @param keyWord
     * @param pid
     * @return
     */

    public static JEREHPageUtils getColTradeList(Context context, int index, int pageSize, String keyWord, int pid) {
        JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("zfbbussiness/phoneTradesJson.action");
            client.putParam("page", index);
            client.putParam("rows", pageSize);
            client.putParam("sort", "trade_id");
            client.putParam("order", "desc");
            client.putParam("filter.pid", pid);
            client.putParam("filter.vipid", ((CustomApplication) context.getApplicationContext()).getVip().getVipId());
            // Adds a fixed business number filter on top of the vip, pid and keyword filters,
            // using the same action path as the other trade lists.
            client.putParam("filter.bussNo", "1300201");
            client.putParam("filter.keyWord", keyWord);
            client.putParam("beanStyleName", true);
            client.post();
            List<PhoneMachTrade> list = client.getList(
                    PhoneMachTrade.class, "rows");
            jEREHPageUtils.setItem(list);
            jEREHPageUtils.setTotalCount(client.getObject(
                    Integer.class, "total"));
            jEREHPageUtils.setPageIndex(index);
            jEREHPageUtils.setPageSize(pageSize);

        } catch (Exception ex) {
            jEREHPageUtils.setLoadError(true);
            ex.printStackTrace();
        }
        return jEREHPageUtils;
    }

    /**
     * 停止发布交易信息
     *
     * @param context
     * @param keyId
     * @return
     */
    public static DataControlResult closeTrade(Context context, int keyId) {
        DataControlResult result = null;
        try {
            // Same result pattern as saveOrUpdateTrade, but a success carries no result object,
            // only the code and message.
            result = new DataControlResult(
                    PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("zfbbussiness/stopZfbMachTrade.action");
            // Only the key id is sent; the server decides what stopping the trade means.
            client.putParam("keyId", keyId);
            client.post();
            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage("保存失败:" + client.getAllErrors().toString());
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("保存成功");
            }

        } catch (Exception e) {
            e.printStackTrace();
            result.setResultMessage(context
                    .getString(R.string.control_data_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    /**
     * 二手评估列表
     *
     * @param context
     * @param index
     * @param pageSize
     * @param keyWord
     * @param pid
     * @return
     */
    public static JEREHPageUtils getUsedList(Context context, int index, int pageSize, String keyWord, int pid) {
        // Same paging flow as the trade lists, but against the assessment action and mapped to
        // PhoneUsedAssess rows, newest assess_id first.
        JEREHPageUtils jEREHPageUtils = new JEREHPageUtils();
        try {
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("zfbbussiness/zfbUsedAssessPhoneListJson.action");
            client.putParam("page", index);
            client.putParam("rows", pageSize);
            client.putParam("sort", "assess_id");
            client.putParam("order", "desc");
            client.putParam("filter.pid", pid);
            client.putParam("filter.keyWord", keyWord);
            client.putParam("beanStyleName", true);
            client.post();
            List<PhoneUsedAssess> list = client.getList(
                    PhoneUsedAssess.class, "rows");
            jEREHPageUtils.setItem(list);
            jEREHPageUtils.setTotalCount(client.getObject(
                    Integer.class, "total"));
            jEREHPageUtils.setPageIndex(index);
            jEREHPageUtils.setPageSize(pageSize);

        } catch (Exception ex) {
            jEREHPageUtils.setLoadError(true);
            ex.printStackTrace();
        }
        return jEREHPageUtils;
    }

    /**
     * 保存二手评估基本信息
     *
     * @param context
     * @param item
     * @return
     */
    public static DataControlResult saveOrUpdateUsed(Context context, PhoneUsedAssess item) {
        DataControlResult result = null;
        try {
            result = new DataControlResult(
                    PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.setUrl("zfbbussiness/addZfbUsedAssess.action");
            // Mirrors saveOrUpdateTrade: the assessment goes out under "en", and on success the
            // echoed entity becomes the result object.
            client.putBean("en", item);
            client.post();
            if (client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage("保存失败:" + client.getAllErrors().toString());
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                result.setResultMessage("保存成功");
                //返回的内如是自身
                result.setResultObject(client.getObject(PhoneUsedAssess.class, "en"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            result.setResultMessage(context
                    .getString(R.string.control_data_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    /**
     * 上传交易照片
     *
     * @param context
     * @param bitStreamList
     * @param keyId
     * @return
     */

    public static DataControlResult tradePicUpload(Context context, List<ByteArrayInputStream> bitStreamList, long keyId,
                                                   List<PhoneUploadFileInfo> fileInfos) {
        DataControlResult result = null;
        try {
            result = new DataControlResult(
                    PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            // Unlike the other methods, parameters and files are added before the URL is set; the
            // client is only posted after both are in place.
            String uploadUrl = "zfbbussiness/tradePicUpload.action";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            client.putParam("keyId", keyId);
            // Two parallel lists go out, image streams under "files" and their descriptions under
            // "fileInfos".
            client.putList("files", bitStreamList);
            client.putList("fileInfos", fileInfos);
            client.setUrl(uploadUrl);
            client.post();
            Log.i("jrdebug", client.getResp());
            // The raw response is logged before the error check, so it is logged on failure as
            // well as on success.
            if (!client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                // Marks every entry currently in the shared selection list, whether or not its
                // stream was in bitStreamList, so the caller must keep that list in step with the
                // upload.
                for (ImageItem item : Bimp.tempSelectBitmap) {
                    item.setUp(true);
                }
                result.setResultMessage(client.getActionMessageString());
                // On success the message comes from the server's action messages and the result
                // object is the "attachId" value read as a Long.
                result.setResultObject(client.getObject(Long.class, "attachId"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage("保存失败:" + client.getAllErrorString());
            }

        } catch (Exception e) {
            // This catch does not print the stack trace and uses the server-error text, unlike the
            // save and close methods, which use the data-error text.
            result.setResultMessage(context
                    .getString(R.string.control_server_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }

    /**
     * 上传二手机评估照片
     *
     * @param context
     * @param bitStreamList
     * @param keyId
     * @return
     */

    public static DataControlResult usedPicUpload(Context context, List<ByteArrayInputStream> bitStreamList, long keyId,
                                                  List<PhoneUploadFileInfo> fileInfos) {
        // Identical to tradePicUpload except for the action path, so changes to one usually belong
        // in both.
        DataControlResult result = null;
        try {
            result = new DataControlResult(
                    PlatformConstans.CodeFactroy.CODE_FAILURE,
                    context.getString(R.string.control_net_error));
            String uploadUrl = "zfbbussiness/usedPicUpload.action";
            HttpJSONSynClient client = new HttpJSONSynClient(context);
            // keyId here refers to the assessment record the photos belong to, as the save call's
            // returned entity supplies it.
            client.putParam("keyId", keyId);
            client.putList("files", bitStreamList);
            client.putList("fileInfos", fileInfos);
            client.setUrl(uploadUrl);
            client.post();
            Log.i("jrdebug", client.getResp());
            if (!client.hasErrors()) {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_SUCCESS);
                // Shares Bimp.tempSelectBitmap with tradePicUpload, so the same selection list is
                // marked as uploaded by either upload.
                for (ImageItem item : Bimp.tempSelectBitmap) {
                    item.setUp(true);
                }
                result.setResultMessage(client.getActionMessageString());
                result.setResultObject(client.getObject(Long.class, "attachId"));
            } else {
                result.setResultCode(PlatformConstans.CodeFactroy.CODE_FAILURE);
                result.setResultMessage("保存失败:" + client.getAllErrorString());
            }

        } catch (Exception e) {
            // Any exception, including one while marking the selected images, leaves
            // CODE_SERVER_ERROR even if the post itself went through.
            result.setResultMessage(context
                    .getString(R.string.control_server_error));
            result.setResultCode(PlatformConstans.CodeFactroy.CODE_SERVER_ERROR);
        }
        return result;
    }
}
