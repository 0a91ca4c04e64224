/*
 * Builds and sends the moments, remark, verify-result and product requests. Each method reads the
 * login token, builds a JSON body by concatenating fields quoted through jsonString, calls
 * AppUtils.initRequest, and sends either a GET with body and token in the query string or a POST
 * with oper, body and token as form fields. The reply goes to a per-request callback object that
 * keeps the call's arguments so that after a code "2" login it can call the same method once more,
 * guarded by the static retryCount. addFeed runs a login step first and uploadFeed then sends the
 * files as a multipart request.
 */
package com.jallanex.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jallanex.base.LoginHelper;
import com.jallanex.bean.orders.OrderRemarkBean;
import com.jallanex.bean.orders.OrderVerifyResultBean;
import com.jallanex.bean.orders.TreasuryDetilasBean;
import com.jallanex.bean.product.DiscoverMomentsBean;
import com.jallanex.bean.product.DiscoverMomentsSerachBean;
import com.jallanex.bean.product.MyTreasuryBean;
import com.jallanex.callback.EventCallback;
import com.jallanex.utils.AppConfig;
import com.jallanex.utils.AppUtils;
import com.jallanex.utils.ListUtils;
import com.jallanex.utils.LogUtils;
import com.jallanex.utils.UserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MomentsApi extends LoginHelper {

    /**
     * Shared across request types by the callbacks of this package: 0 means a login resend is
     * still allowed and 1 means one has been made. As a single static field, requests running at
     * the same time share one allowance.
     */
    public static int retryCount = 0;

    /**
     * Turns a value into a quoted, escaped JSON string literal so it can be spliced into the
     * hand-built bodies; for example a"b becomes "a\"b", and null becomes the string "null"
     * through String.valueOf.
     */
    private static String jsonString(String value) {
        return JSON.toJSONString(String.valueOf(value));
    }

    public static void getProductDetail(final Context context, String id, String type, final Object tag,
                                        final EventCallback<TreasuryDetilasBean> callback) {
        String token = UserUtils.getToken(context);
        // Here a missing token is sent as empty and the request still goes out; addRemark,
        // deleteRemark, getVerifyResult, addRemarkReply, searchFeed and uploadFeed instead stop
        // early with the not-logged-in error.
        if (token == null) {
            token = "";
        }
        // For id 7 and type 2 the body is {"id":"7","type":"2"}, which is then URL-encoded into
        // the query.
        String body = "{\"id\":" + jsonString(id) + ",\"type\":" + jsonString(type) + "}";
        LogUtils.logError("body", body);
        String url = AppConfig.HTTP_INDEX_URL +
                "oper=proddetail&body=" + encodeUrl(body) + "&token=" + token;
        // The token is masked before logging so the logged URL does not carry it.
        LogUtils.logError(url.replace("&token=" + token, "&token=***"));

        AppUtils.initRequest();
        AppUtils.get(url,
                new TreasuryDetailCallback(callback,context , id, type, tag), tag);

    }


    public static void addExtraVerify(final Context context, String id, String memo, final Object tag,
                                      final EventCallback<TreasuryDetilasBean> callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            token = "";
        }
        // memo_type is always "1" here, and the body travels as a form field rather than in the
        // URL.
        String body = "{\"id\":" + jsonString(id) + ",\"memo_type\":\"1\",\"memo\":" + jsonString(memo) + "}";
        LogUtils.logError("body", body);
        String url = AppConfig.HTTP_INDEX_URL;
        LogUtils.logError(url);

        AppUtils.initRequest();
        AppUtils.post(url,
                new AddRemarkCallback(callback, context,id, memo, tag),
                new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "extraverify"),
                        new AppUtils.FormParam("body", body),
                        new AppUtils.FormParam("token", token)}, tag);
    }

    public static void getFeed(final Context context, String tempUrl, String cateid, String startId,
                               final Object tag, final EventCallback<DiscoverMomentsBean> callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            token = "";
        }

        // tempUrl is inserted raw after the id, so it must be empty or start with a comma and hold
        // valid JSON members; for cateid 3 and tempUrl ,"uid":"9" the body is
        // {"id":"3","uid":"9"}.
        String body = "{\"id\":" + jsonString(cateid) + tempUrl + "}";
        String url = AppConfig.HTTP_INDEX_URL +
                "oper=getfeed&body=" + encodeUrl(body) + "&start_id=" + startId + "&token=" + token;

        LogUtils.logError("body " + body + "   url" + url.replace("&token=" + token, "&token=***"));
        AppUtils.initRequest();
        AppUtils.get(url,
                new FeedCallback(callback,context , tempUrl, cateid, startId, tag), tag);

    }

    public static void addRemark(final Context context, String id, String touser, String memo,
                                 final String tag, final EventCallback<OrderRemarkBean> callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            // Without a token the caller gets the not-logged-in error and nothing is sent, so no
            // callback object or retry is involved.
            callback.onError("您还没有登录");
            return;
        }
        // remark_type is always "1"; memo is not in the body but is handed to LikeCallback so a
        // resend after login has the full argument list.
        String body = "{\"id\":" + jsonString(id) + ",\"touser\":" + jsonString(touser) + ",\"remark_type\":\"1\"}";
        String url = AppConfig.HTTP_INDEX_URL;

        AppUtils.initRequest();
        AppUtils.post(url,
                new LikeCallback(callback,context , id, touser, memo, tag),
                new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "addremark"),
                        new AppUtils.FormParam("body", body),
                        new AppUtils.FormParam("token", token)}, tag);

    }

    public static void deleteRemark(final Context context, String remarkId, final String tag, final EventCallback callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            callback.onError("您还没有登录");
            return;
        }
        // The body holds only the remark id, sent by POST with oper deleteremark.
        String body = "{\"id\":" + jsonString(remarkId) + "}";
        String url = AppConfig.HTTP_INDEX_URL;

        AppUtils.initRequest();
        AppUtils.post(url,
                new CancelLikeCallback(callback,context , remarkId, tag),
                new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "deleteremark"),
                        new AppUtils.FormParam("body", body),
                        new AppUtils.FormParam("token", token)}, tag);

    }

    public static void getVerifyResult(final Context context, String order_id, final String tag, final EventCallback<OrderVerifyResultBean> callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            callback.onError("您还没有登录");
            return;
        }
        String body = "{\"id\":" + jsonString(order_id) + "}";
        // The order id goes in the encoded body, and the reply is handled by
        // ConsumePointsCallback.
        String url = AppConfig.HTTP_INDEX_URL +
                "oper=getorderverifyresult&body=" + encodeUrl(body) + "&token=" + token;

        LogUtils.logError("TAG","-消耗积分- " + url.replace("&token=" + token, "&token=***"));

        AppUtils.initRequest();
        AppUtils.get(url,
                new ConsumePointsCallback(callback,context , order_id, tag), tag);

    }


    public static void addRemarkReply(final Context context, String memo, String id,
                                      String touser, String remark_type, String parentid, String topid,
                                      final String tag, final EventCallback<OrderRemarkBean> callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            callback.onError("您还没有登录");
            return;
        }
        // All six values are quoted with jsonString, so a null argument turns into the string
        // "null" rather than a JSON null.
        String body = "{\"remark_type\":" + jsonString(remark_type) + ",\"id\":" + jsonString(id) + "," +
                "\"touser\":" + jsonString(touser) + ",\"memo\":" + jsonString(memo) + "," +
                "\"parentid\":" + jsonString(parentid) + ",\"topid\":" + jsonString(topid) + "}";
        LogUtils.logError("TAG", body);

        String url = AppConfig.HTTP_INDEX_URL;

        AppUtils.initRequest();
        AppUtils.post(url,
                new CommentCallback(callback,remark_type , context, memo, id, touser, parentid, topid, tag),
                new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "addremark"),
                        new AppUtils.FormParam("body", body),
                        new AppUtils.FormParam("token", token)}, tag);

    }

    public static void searchFeed(final Context context, String memo, final String page, final String tag, final EventCallback<DiscoverMomentsSerachBean> callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            callback.onError("您还没有登录");
            return;
        }
        String body = "{\"k\":" + jsonString(memo) + "}";
        // page is appended unencoded after the token.
        String url = AppConfig.HTTP_INDEX_URL +
                "oper=searchfeed&body=" + encodeUrl(body) + "&token=" + token
                + "&page=" + page;

        LogUtils.logError("TAG","-搜索朋友圈- " + url.replace("&token=" + token, "&token=***"));

        AppUtils.initRequest();
        AppUtils.get(url,
                new SearchUserCallback(callback,context , memo, page, tag), tag);

    }

    public static void getPhotoProducts(final Context context, final String us_ids, final String page,
                                        final Object tag, final EventCallback<MyTreasuryBean> callback) {

        String token = UserUtils.getToken(context);
        if (token == null) {
            token = "";
        }
        // The user ids are sent as one JSON string under userid, and page goes raw into the query.
        String body = "{\"userid\":" + jsonString(us_ids) + "}";
        String url = AppConfig.HTTP_INDEX_URL +
                "oper=getphotoprod&body=" + encodeUrl(body) + "&token=" + token + "&page=" + page;

        LogUtils.logError(url.replace("&token=" + token, "&token=***"));
        AppUtils.initRequest();
        AppUtils.get(url,
                new MyTreasuryCallback(callback,context , us_ids, page, tag), tag);

    }

    /**
     * 发布动态
     *
     */
    public static void addFeed(final Context context, String cateid, String memo,
                               String memoType, List<String> files, final Object tag,
                               String latitude, String longitude, String curPos, final EventCallback callback) {

        // Login is requested first. AddFeedRetryCallback.onSuccess then does the actual upload, and
        // its onError passes a login failure to callback.
        requestLogin(context, new AddFeedRetryCallback(callback,context , cateid, memo, memoType, files, tag, latitude, longitude, curPos));
    }

    public static void uploadFeed(final Context context, final String cateId, final String memoText,
                                  final String memoType, final List<String> filePaths, final Object tag,
                                  final String latitude, final String longitude, String curPos, final EventCallback callback) {
        String token = UserUtils.getToken(context);
        // Without a token the upload is not started and the caller gets the not-logged-in error.
        if (token == null) {
            callback.onError("您还没有登录");
            return;
        }

        String[] fieldNames = null;
        File[] files = null;
        // A null or empty path list leaves both fieldNames and files null, so the upload carries
        // only the form fields.
        if (!ListUtils.isEmpty(filePaths)) {
            List<File> fileList = new ArrayList<File>();
            fieldNames = new String[filePaths.size()];
            for (int i = 0; i < filePaths.size(); i++) {
                File file = new File(filePaths.get(i));
                if (file != null) {
                    fileList.add(file);
                }
                // Field names follow the position in filePaths, so two paths give files[0] and
                // files[1].
                final String filed = "files[" + i + "]";
                fieldNames[i] = filed;
            }
            files = fileList.toArray(new File[fileList.size()]);
        }
        // curPos is inserted without quotes, so it must be a JSON literal: "12" gives "cur_pos":12
        // and null gives "cur_pos":null.
        String body = "{\"cateid\":" + jsonString(cateId) + ",\"memotype\":" + jsonString(memoType) +
                ",\"memo\":" + jsonString(memoText) + ",\"latitude\":" +
                jsonString(latitude) + ",\"longitude\":" +
                jsonString(longitude) + ",\"cur_pos\":" + curPos + "}";

        LogUtils.logError(body);
        final String url = AppConfig.HTTP_INDEX_URL;

        AppUtils.initRequest();
        // AddFeedCallback gets the original path list rather than the File array, so a resend
        // after login rebuilds the files; UploadProgressCallback reports progress to the same
        // caller callback.
        AppUtils.newMultipartRequest().upload(url, fieldNames, files,
                new AppUtils.FormParam[]{new AppUtils.FormParam("oper", "addfeed"),
                        new AppUtils.FormParam("body", body),
                        new AppUtils.FormParam("token", token)},
                new AddFeedCallback(callback,context , cateId, memoText, memoType, filePaths, tag, latitude, longitude, curPos),
                new UploadProgressCallback(callback), tag);

    }

}
