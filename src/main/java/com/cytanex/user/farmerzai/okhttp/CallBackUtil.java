/*
 * Base class for the callbacks that OkhttpUtil drives. On the network thread handleResponse
 * rejects non-2xx responses, otherwise runs the subclass's onParseResponse to turn the body into
 * T, then posts onResponse with that result through a lazily created main-looper Handler; failures
 * and progress are posted the same way. The response is closed once handleResponse finishes on
 * every path, so onParseResponse must finish reading the body before it returns. CallBackString
 * reads the body as text, and CallBackFile streams it to disk while posting percent progress.
 */
package com.cytanex.user.farmerzai.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkhttpUtil 的回调基类。
 * 网络线程里先用 onParseResponse 把响应转成 T，再把 onResponse / onFailure / onProgress
 * 送到主线程执行（调用方在回调里直接操作界面）。HTTP 非 2xx 也走 onFailure。
 */
public abstract class CallBackUtil<T> {

    /**
     * One Handler shared by every callback instance, created on first use under the synchronized
     * getter because callbacks run on several network threads.
     */
    private static Handler mainHandler;

    /**
     * 主线程的 Handler，第一次用到时才创建。
     */
    static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * 请求失败（连不上、超时、HTTP 非 2xx、解析出错），主线程执行。
     */
    public abstract void onFailure(Call call, Exception e);

    /**
     * 请求成功，参数是 onParseResponse 的结果，主线程执行。
     */
    public abstract void onResponse(T response);

    /**
     * 上传/下载进度，主线程执行。
     *
     * @param progress 0~100 的百分比
     * @param total    总字节数
     */
    public void onProgress(float progress, long total) {
    }

    /**
     * 在网络线程把响应体转成结果（读字符串、写文件……）。
     */
    public abstract T onParseResponse(Call call, Response response) throws Exception;

    // ---------- 以下由 OkhttpUtil 调用 ----------

    /**
     * 把失败送到主线程。
     */
    void postFailure(final Call call, final Exception e) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }

    /**
     * 把进度送到主线程。
     */
    void postProgress(final float progress, final long total) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress, total);
            }
        });
    }

    /**
     * 网络线程收到响应：非 2xx 算失败，否则解析后把结果送到主线程。
     */
    void handleResponse(final Call call, Response response) {
        try {
            // A non-2xx status becomes an IOException carrying code and message, e.g. "HTTP 404
            // Not Found", and the body is never parsed.
            if (!response.isSuccessful()) {
                postFailure(call, new IOException("HTTP " + response.code() + " " + response.message()));
                return;
            }
            // Parsing runs here on the network thread, so body reads and file writes stay off the
            // UI; any exception it throws falls to the catch and becomes onFailure.
            final T result = onParseResponse(call, response);
            // onResponse runs later on the main thread, after the response below is already
            // closed, so it receives only the parsed result.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onResponse(result);
                }
            });
        } catch (Exception e) {
            postFailure(call, e);
        } finally {
            // Runs on every path, including the early non-2xx return, so the connection is
            // released; the body cannot be read after this.
            response.close();
        }
    }

    /**
     * 返回字符串的回调（响应体按字符串读出）。
     */
    public static abstract class CallBackString extends CallBackUtil<String> {

        public CallBackString() {
        }

        @Override
        public String onParseResponse(Call call, Response response) throws Exception {
            ResponseBody body = response.body();
            // A missing body yields an empty string rather than a failure.
            return body == null ? "" : body.string();
        }
    }

    /**
     * 下载文件的回调：响应体写入 destFileDir/destFileName，边写边报进度，完成后返回该文件。
     */
    public static abstract class CallBackFile extends CallBackUtil<File> {

        private final String mDestFileDir;
        private final String mDestFileName;

        /**
         * @param destFileDir  保存目录（不存在就创建）
         * @param destFileName 文件名
         */
        public CallBackFile(String destFileDir, String destFileName) {
            this.mDestFileDir = destFileDir;
            this.mDestFileName = destFileName;
        }

        @Override
        public File onParseResponse(Call call, Response response) throws Exception {
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body");
            }
            File dir = new File(mDestFileDir);
            // mkdirs also creates missing parent directories; if the directory still cannot be
            // made, the call ends in onFailure.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, mDestFileName);
            // contentLength is -1 when the length is unknown; total is then not positive, no
            // progress is posted and only the final result arrives.
            long total = body.contentLength();
            long sum = 0;
            int lastPercent = -1;
            byte[] buf = new byte[8192];
            InputStream is = body.byteStream();
            // An existing file with the same name is truncated and overwritten.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        // 百分比变化了才报，避免刷屏
                        int percent = (int) (sum * 100 / total);
                        // If reads return 8192, 8192 and 3616 bytes of a 20000-byte body, percents
                        // 40, 81 and 100 are each posted once, with float values 40.96, 81.92 and
                        // 100.0.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(sum * 100f / total, total);
                        }
                    }
                }
                fos.flush();
            } finally {
                fos.close();
                is.close();
            }
            return file;
        }
    }
}
