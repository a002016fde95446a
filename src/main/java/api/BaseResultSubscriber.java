/*
 * Base RxJava observer for requests that return HttpResult wrappers, turning each wrapper and each
 * stream error into a success or failure callback. onSubscribe triggers onStart, onNext dispatches
 * on the wrapper's status, onError turns the exception type into a readable message, and
 * onComplete ends in onFinish. Subclasses supply onSuccess and onFailure; onStart and onFinish are
 * optional hooks.
 */
package api;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

import app.common.AuthManager;

public abstract class BaseResultSubscriber<T> implements Observer<HttpResult<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    /**
     * Called once when the request is subscribed, before any result arrives.
     */
    public void onStart() {
    }

    @Override
    public void onNext( HttpResult<T> tHttpResult) {
        switch (tHttpResult.status) {
            case 0:
                if (tHttpResult.result!=null) {
                    onSuccess(tHttpResult.result);
                }else{
                    onSuccess(tHttpResult.data);
                }
                break;
            case 100000:
                onComplete();
                break;
            case 200408:
                // Status 200408 only asks AuthManager for a new token; this result calls none of
                // onSuccess, onFailure or onFinish.
                AuthManager.requestToken();
                break;
            default:
                String msg = tHttpResult.info;
                // Server errors pass the wrapper's info text with a null throwable, which lets
                // onFailure tell them apart from transport errors, which carry the exception.
                onFailure(msg, null);
                break;
        }
    }

    public abstract void onSuccess(T t);

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        //网络错误
        String errorMsg;
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            errorMsg = "连接服务器出错,请稍后再试!";
            LogUtil.e(errorMsg);
        } else if (e instanceof ApiException) {
            errorMsg = ((ApiException) e).getInfo();
        } else if (e instanceof HttpException) {
            //HTTP错误
            errorMsg = "网络异常，请稍后再试!";
            LogUtil.e(errorMsg);
        }  else if (e instanceof TimeoutException || e instanceof SocketException || e instanceof InterruptedIOException) {
            errorMsg = "连接超时,请稍后再试!";
            LogUtil.e(errorMsg);
        } else if (e instanceof JsonSyntaxException || e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            errorMsg = "数据解析异常,请稍后再试!";
            LogUtil.e(errorMsg);
        }else {
            errorMsg = "连接异常,请稍后再试!";
            LogUtil.e(errorMsg);
        }
        e.printStackTrace();
        // The error path calls onFailure but not onFinish, so cleanup placed in onFinish does not
        // run after a network or parse failure.
        onFailure(errorMsg,e);
    }

    public abstract void onFailure(String msg, Throwable tr);

    /**
     * Called when the request completes (and for status 100000); does nothing unless overridden.
     */
    public void onFinish() {
    }
}
