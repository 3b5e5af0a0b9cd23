/*
 * Builds okhttp requests (JSON POST, form POST, multipart upload, GET download) and runs them
 * asynchronously on one lazily built shared OkHttpClient. Every builder passes through addHeaders
 * for the token header, plus the AES-wrapped LoginType header when a Context is given, then goes
 * to execute, which routes transport failures to postFailure and responses to
 * CallBackUtil.handleResponse. Uploads are wrapped in ProgressRequestBody, which counts bytes as
 * they are written and posts percent progress; downloads get their progress from CallBackFile
 * instead.
 */
package com.cytanex.user.farmerzai.okhttp;

import android.content.Context;

import com.cytanex.user.farmerzai.util.AESOperator;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 网络请求工具（okhttp 3，一个共用的 OkHttpClient，异步执行）。
 * 回调都在主线程：成功 onResponse，失败（含 HTTP 非 2xx）onFailure，上传/下载进度 onProgress。
 * 每个请求都带请求头 token（Utils.headtoken()）；传了 Context 的请求再带 LoginType：
 * {"data": AES(JSON{OrgId, UserId, UseType, Language})}，与 OfflineReportListActivity 相同。
 */
public class OkhttpUtil {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created on first use by getOkHttpClient; every request shares its connection pool and
     * timeouts.
     */
    private static OkHttpClient okHttpClient;

    /**
     * 共用的 OkHttpClient。
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Connecting fails after 10 seconds, reads and writes after 20 seconds without
            // progress, and each timeout reaches the callback as onFailure.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)//连接超时
                    .readTimeout(20, TimeUnit.SECONDS)//读取超时
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * POST JSON，带 token 和 LoginType 请求头。
     *
     * @param context 用来读取登录用户信息（SharedPreferences "language"）
     */
    public static void okHttpPostJson(String url, String json, Context context, CallBackUtil callBack) {
        // The charset in MEDIA_TYPE_JSON makes okhttp encode the JSON string as UTF-8.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_JSON, json));
        addHeaders(builder, context);
        execute(builder.build(), callBack);
    }

    /**
     * POST JSON，只带 token 请求头（未登录时用，调用方第三个参数传 null）。
     */
    public static void okHttpPostJsonZero(String url, String json, Context context, CallBackUtil callBack) {
        // Builds exactly the same request as okHttpPostJson; LoginType is left out only because
        // the caller passes a null context.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MEDIA_TYPE_JSON, json));
        addHeaders(builder, context);
        execute(builder.build(), callBack);
    }

    /**
     * POST 表单（application/x-www-form-urlencoded）。
     */
    public static void okHttpPost(String url, Map<String, String> paramsMap, CallBackUtil callBack) {
        FormBody.Builder form = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> e : paramsMap.entrySet()) {
                // Null values are sent as empty strings instead of being dropped.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        // No Context is passed, so form posts carry only the token header.
        addHeaders(builder, null);
        execute(builder.build(), callBack);
    }

    /**
     * 上传单个文件（multipart/form-data），paramsMap 作为普通字段一起提交，进度回调 onProgress。
     *
     * @param fileKey  文件字段名
     * @param fileType 文件的 MediaType，如 "image/*"
     */
    public static void okHttpUploadFile(String url, File file, String fileKey, String fileType,
                                        Map<String, String> paramsMap, CallBackUtil callBack) {
        ArrayList<File> files = new ArrayList<>();
        if (file != null) {
            files.add(file);
        }
        // A null file gives an empty list, so the request carries only the form fields; headerMap
        // is null, so only the token header is set.
        okHttpUploadListFile(url, paramsMap, files, fileKey, fileType, null, callBack);
    }

    /**
     * 上传多个文件（同一字段名 fileKey），paramsMap 作为普通字段，headerMap 作为附加请求头。
     */
    public static void okHttpUploadListFile(String url, Map<String, String> paramsMap, ArrayList<File> fileList,
                                            String fileKey, String fileType, Map<String, String> headerMap,
                                            CallBackUtil callBack) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (Map.Entry<String, String> e : paramsMap.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        if (fileList != null) {
            // One MediaType parsed from fileType serves every file; each file becomes its own part
            // under the same fileKey, named by its file name.
            MediaType type = MediaType.parse(fileType);
            for (File file : fileList) {
                // Content length comes from the file, and its bytes are read when the body is
                // written, not here.
                multipart.addFormDataPart(fileKey, file.getName(), RequestBody.create(type, file));
            }
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(new ProgressRequestBody(multipart.build(), callBack));
        addHeaders(builder, null);
        // Applied after addHeaders with header(), which replaces same-named headers, so a
        // headerMap entry named token overrides the default; entries with a null key or value are
        // skipped.
        if (headerMap != null) {
            for (Map.Entry<String, String> e : headerMap.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        execute(builder.build(), callBack);
    }

    /**
     * GET 下载文件，保存位置由 CallBackFile 给出，进度回调 onProgress。
     */
    public static void okHttpDownloadFile(String url, CallBackUtil.CallBackFile callBack) {
        Request.Builder builder = new Request.Builder().url(url).get();
        // No Context is passed, so downloads carry only the token header.
        addHeaders(builder, null);
        execute(builder.build(), callBack);
    }

    /**
     * 异步执行，结果交给回调（回调再转到主线程）。
     */
    private static void execute(Request request, final CallBackUtil callBack) {
        // enqueue runs the call on okhttp's dispatcher threads; both paths hand off to the
        // callback, which posts its result to the main thread.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors such as timeouts or no connection arrive here as IOException,
                // never passing through handleResponse.
                callBack.postFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callBack.handleResponse(call, response);
            }
        });
    }

    /**
     * token 请求头；context 不为空时再加 LoginType。
     */
    private static void addHeaders(Request.Builder builder, Context context) {
        builder.header("token", Utils.headtoken());
        if (context != null) {
            String loginType = getLoginType(context);
            // null means getLoginType failed; the request still goes out with only the token
            // header.
            if (loginType != null) {
                builder.header("LoginType", loginType);
            }
        }
    }

    /**
     * {"data": AES(JSON{OrgId, UserId, UseType, Language})}。读不到用户信息时返回 null
     * （如 VersonUpdate 传的是它自己，一个没有 attach 的 Activity），这时不带此请求头。
     */
    public static String getLoginType(Context context) {
        // Any exception while reading the user fields or encrypting is caught, logged and turned
        // into null.
        try {
            JSONObject identity = new JSONObject();
            identity.put("OrgId", MyTabbar.getOrgId(context));
            identity.put("UserId", MyTabbar.getUserid(context));
            identity.put("UseType", MyTabbar.getUserType(context));
            identity.put("Language", MyTabbar.getLanguage(context));
            JSONObject loginType = new JSONObject();
            // Only the inner identity JSON is encrypted; the outer object stays plain JSON with a
            // single data key.
            loginType.put("data", new AESOperator().encrypt(identity.toString()));
            return loginType.toString();
        } catch (Exception e) {
            MyLog.i("wang", "LoginType:" + e);
            return null;
        }
    }

    /**
     * 包一层 RequestBody，写出时统计字节数，把进度送给回调。
     */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody body;
        private final CallBackUtil callBack;

        ProgressRequestBody(RequestBody body, CallBackUtil callBack) {
            this.body = body;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // Delegates to the multipart body; if that length is unknown it is -1 and writeTo
            // posts no progress.
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing so every write is measured against the same total.
            final long total = contentLength();
            // A new counting sink is made per writeTo call, so a repeated write starts again from
            // zero; bytes are counted only after super.write succeeds.
            Sink counting = new ForwardingSink(sink) {
                long written = 0;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        // A 200000-byte body written in 8192-byte chunks posts 4 (4.096), then 8
                        // (8.192), then 12 (12.288), one post per whole-percent change.
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callBack.postProgress(written * 100f / total, total);
                        }
                    }
                }
            };
            // The buffer lets the multipart body write in small pieces while the counting sink
            // sees them in larger batches as the buffer drains.
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            // Without this flush the last buffered bytes would stay in the wrapper, never reaching
            // the real sink or the final percent.
            buffered.flush();
        }
    }
}
