/*
 * Runs a once-per-second countdown on a Button. start disables the button, and a Timer thread
 * decrements n and posts to a Handler, which rewrites the button text on the Handler's thread.
 * When n reaches 0 the button gets normalText back and is re-enabled, and the next tick tears the
 * timer down.
 */
package com.telderel.artizstudio.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

public class TimerButton {
    private Button button;
    private String runTextPatten;
    private String normalText;
    private int max;
    private int n;
    private Timer timer;
    private CountdownTask task;
    /**
     * Bound to the Looper of the thread that builds this object, so construct it on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            updateButton();
        }
    };


    public TimerButton(Button button, int max, String runTextPatten, String normalText) {
        this.button = button;
        this.max = max;
        this.runTextPatten = runTextPatten;
        this.normalText = normalText;
    }

    public void start() {
        // Cancels any running countdown first, so a repeated start restarts from max. The first
        // tick runs at once, e.g. max 3 shows 2, then 1, then normalText.
        destroy();
        n = max;
        timer = new Timer(true);
        task = new CountdownTask();
        // 定时器从0开始每隔1秒执行一次run方法
        timer.schedule(task, 0, 1000);
        // 设置为不可用，防止连续点击
        button.setEnabled(false);
    }

    public void destroy(){
        if(task != null){
            task.cancel();
            task = null;
        }
        if(timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    class CountdownTask extends TimerTask {
        @Override
        public void run() {
            if (n > 0) {
                n--;
                handler.sendEmptyMessage(1);
            } else {
                System.out.println("Time's up!");
                destroy();
            }
        }
    }

    private void updateButton() {
        if (n > 0) {
            button.setText(String.format(runTextPatten, n));
        } else {
            button.setText(normalText);
            button.setEnabled(true);
        }
    }


}
