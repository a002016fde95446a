/*
 * Result observer that reports both server status errors and transport failures through one
 * callback, onStatusError, with a code attached. onNext routes each HttpResult by its status,
 * onError maps the exception class to a user message and passes code -1, and completion ends in
 * onFinish. Concrete subclasses must implement onSuccess, onStatusError and onFinish. They must
 * also implement onFailure, which stays abstract from BaseResultSubscriber even though this class
 * never calls it.
 */
package api;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.lanvitec.carok.http.HttpResult;
import com.lanvitec.carok.utils.LogUtil;

import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ApiResultSubscriber<T> extends BaseResultSubscriber<T> {
    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public void onNext( HttpResult<T> tHttpResult) {
        // Unlike the base class, status 200408 requests no token here and falls through to the
        // default branch.
        switch (tHttpResult.status) {
            case 0:
                if (tHttpResult.result!=null) {
                    // result takes precedence; data is passed only when result is null, and data
                    // itself may be null.
                    onSuccess(tHttpResult.result);
                }else{
                    onSuccess(tHttpResult.data);
                }
                break;
            case 100000:
                onComplete();
                break;
            default:
                onStatusError(tHttpResult.status,tHttpResult.info,null);
        }
    }

    @Override
    public abstract void onSuccess(T t);
    public abstract void onStatusError(int code, String msg, Throwable throwable);

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        //网络错误
        String errorMsg;
        // Order matters: ConnectException is a SocketException, so it is caught here and gets the
        // server-connection message rather than the timeout one.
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
        } else if(e instanceof JsonSyntaxException || e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            //解析错误
            errorMsg = "数据解析异常,请稍后再试!";
            LogUtil.e(errorMsg);
        }else {
            errorMsg = "连接异常,请稍后再试!";
            LogUtil.e(errorMsg);
        }
        e.printStackTrace();
        // Every transport failure reports code -1, not a server status, along with the original
        // throwable.
        onStatusError(-1,errorMsg,e);
    }

    @Override
    public abstract void onFinish();
}
