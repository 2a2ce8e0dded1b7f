/*
 * Receives taps on push notifications, reads message fields from the URI of the launching intent,
 * hands them to PushUtils and closes itself. Parsing runs in onResume, and the finish call at its
 * end ends the activity after one pass.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.telderel.artizstudio.common.utils.PushUtils;

import org.jsoup.helper.StringUtil;

public class HMSSkipActivity extends Activity {

    private String messageTypeID;
    private String messageType;
    private String messageJumpType;
    private String messageUrl;

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String uri = intent.toUri(1);
        String[] strArr = null;
        // 解析推送通道下发的附加字段
        if (uri != null) {
            strArr = uri.split("#Intent");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < strArr.length; i++) {
                sb.append(strArr[i]);
            }


            if (strArr.length > 0) {
                // Only the part before "#Intent" is parsed; its query, the text after the first
                // '?', is split into key=value pairs, e.g. "?MessageType=2&MessageUrl=abc" gives
                // messageType "2" and messageUrl "abc".
                String data = strArr[0].substring(strArr[0].indexOf("?") + 1);
                String[] values = data.split("&");
                for (int i = 0; i < values.length; i++) {
                    String value = values[i];
                    // Keys are matched with contains, so MessageTypeID must be tested before
                    // MessageType, whose name it contains; the split keeps only the text between
                    // the first and second '='.
                    if (value.contains("MessageTypeID")) {
                        messageTypeID = value.split("=", -1)[1];
                    } else if (value.contains("MessageType")) {
                        messageType = value.split("=", -1)[1];
                    } else if (value.contains("MessageJumpType")) {
                        messageJumpType = value.split("=", -1)[1];
                    } else if (value.contains("MessageUrl")) {
                        messageUrl = value.split("=", -1)[1];
                    }

                }
            }
            //华为跳转代码

            if (!StringUtil.isBlank(messageType)) {
                PushUtils.notNullEvent(messageType, messageTypeID, messageJumpType, messageUrl);
            }else {
                PushUtils.nullEvent();
            }
            finish();
        }
    }
}
