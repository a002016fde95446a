/*
 * Counts down a number of seconds by posting a tick task to a Handler once a second. Each tick
 * decrements remainingSeconds and passes the formatted remaining time to the listener. When the
 * count reaches zero, a message to uiHandler clears it and cancels the task, and onFinish fires if
 * the start value was positive. stop cancels the same task directly. Both handlers bind to the
 * Looper of the thread that constructs the object.
 */
package app.common;

import android.os.Handler;
import android.os.Message;

public class CountdownTimer {

    // 倒计时监听器
    public interface CountdownListener {
        void onTick(String time);

        void onFinish();
    }

    private final long totalSeconds;
    private long remainingSeconds;
    private CountdownListener listener;

    Handler handler = new Handler();

    /**
     * Handles the end message sent by tickTask; it zeroes the count and removes callbacks the same
     * way stop does.
     */
    final Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {   //收到消息
                remainingSeconds = 0;
                handler.removeCallbacks(tickTask);
            }
            super.handleMessage(msg);
        }
    };

    public CountdownTimer(long n) {
        remainingSeconds = n;
        totalSeconds = n;
    }

    /**
     * 格式化时间
     */
    public String formatTime(Long n) {
        int hours = 0;
        int minute =0;
        int second = 0;

        // Splits the seconds into minutes, and then into hours once the minutes pass 60: 125 gives
        // "2分5秒", and 3725 gives 62 minutes, then "1小时2分5秒".
        if (n.intValue() > 60) {
            minute = n.intValue() / 60;
            second = n.intValue() % 60;
        } else {
            second = n.intValue();
        }

        if (minute > 60) {
            hours = minute / 60;
            minute = minute % 60;
        }

        if (hours > 0) {
            return hours + "小时" + minute + "分" + second + "秒";
        }
        return minute + "分" + second + "秒";
    }

    /**
     * 开始倒计时
     */
    public void start() {
        // The first tick runs one second after start; with n = 1 that first tick already finishes
        // the countdown.
        handler.postDelayed(tickTask, 1000);
    }

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Because the decrement comes before the check, a start value of 0 goes straight to
            // the finish branch, and since totalSeconds is 0 no onFinish is sent.
            remainingSeconds--;

            if (remainingSeconds > 0) {
                String timeString = formatTime(remainingSeconds);
                if (listener != null) {
                    listener.onTick(timeString);
                }
                // Reposts itself only while time remains; the finish branch posts nothing, which
                // ends the chain.
                handler.postDelayed(this, 1000);
            } else {
                Message msg = new Message();
                msg.what = 1;    //标志消息的标志
                uiHandler.sendMessage(msg);

                if (listener != null && totalSeconds > 0) {
                    listener.onFinish();
                }
            }
        }
    };

    /**
     * 停止倒计时
     */
    public void stop() {
        remainingSeconds = 0;
        handler.removeCallbacks(tickTask);
    }

    /**
     * 设置监听器
     */
    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

}
