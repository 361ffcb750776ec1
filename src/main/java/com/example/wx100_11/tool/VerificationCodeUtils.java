/*
 * Sends form POSTs to the SMS code server: getCode asks for a code and codeValid checks one. Both
 * answers go to a single static listener on an OkHttp background thread, tagged TYPE_GET or
 * TYPE_VALID so that one listener can tell them apart, with the server's JSON code and msg passed
 * along with the raw response. The listener must be set before a reply arrives, and since
 * callbacks are not on the main thread, view changes have to be posted there.
 */
package com.example.wx100_11.tool;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Asks the SMS code server for a code and checks it; the answer goes to the current listener.
public class VerificationCodeUtils {
    public static final int TYPE_GET = 1;
    public static final int TYPE_VALID = 2;
    /**
     * volatile so that a listener set on the main thread is seen by OkHttp's thread; each set
     * replaces the previous one, so a reply goes to whichever listener is set when it arrives.
     */
    private static volatile CallBackListener listener;

    public interface CallBackListener {
        void onSuccess(Response response, int code, String msg, int type);

        void onFailure(IOException exception, int type);
    }

    public static void setOnCallBackListener(CallBackListener callBackListener) {
        listener = callBackListener;
    }

    public static void getCode(Context context, String phone) {
        post("send", new FormBody.Builder().add("phone", phone).build(), TYPE_GET);
    }

    public static void codeValid(String phone, String code) {
        post("verify", new FormBody.Builder().add("phone", phone).add("code", code).build(), TYPE_VALID);
    }

    private static void post(String path, FormBody body, final int type) {
        // The path is appended to a fixed base address, giving one endpoint for sending and one
        // for verifying.
        Request request = new Request.Builder().url("https://sms.code-server.example/sms/" + path).post(body).build();
        // enqueue returns at once; the callbacks run later on OkHttp's own thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e, type);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body as a string consumes it, so the Response handed on has no
                // unread body left. Gson fills code and msg from the JSON keys of the same names.
                Result result = new Gson().fromJson(response.body().string(), Result.class);
                listener.onSuccess(response, result.code, result.msg, type);
            }
        });
    }

    private static class Result {
        int code;
        String msg;
    }
}
