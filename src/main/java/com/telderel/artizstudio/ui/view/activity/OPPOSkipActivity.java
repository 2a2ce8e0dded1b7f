/*
 * Reads push-message parameters out of the launching intent on each resume, passes them to
 * PushUtils and closes. The intent is turned into its intent: URI string, and the query of the
 * part before "#Intent" is split into pairs that fill the four fields. PushUtils.notNullEvent gets
 * them when a message type is present; otherwise PushUtils.nullEvent is called.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.telderel.artizstudio.common.utils.PushUtils;

import org.jsoup.helper.StringUtil;

public class OPPOSkipActivity extends Activity {

    /**
     * These fields are never cleared, so a later resume whose URI lacks a key keeps the earlier
     * value.
     */
    private String messageTypeID;//跳转路径
    private String messageType;//跳转类型
    private String messageUrl;//拓展跳转路径
    private String messageJumpType;//推送类型

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String str = intent.toUri(Intent.URI_INTENT_SCHEME);

        if (str==null) return;


        String[] tmp = str.split("#Intent");
        StringBuffer stringBuffer = new StringBuffer();
        for (int i=0;i < tmp.length;i++ ){
            stringBuffer.append(tmp[i]);
        }
        String key = null;

        //解析 uri 查询串中的推送参数
        if(tmp.length > 0) {
            String str2 = tmp[0];
            // With no "?", indexOf gives -1, so the whole string is kept.
            str2 = str2.substring(str2.indexOf("?") +1);
            String[] str3 = str2.split("&");
            for (int i = 0; i < str3.length;i ++){
                key = str3[i];
                if (key.indexOf('=') < 0) continue;
                // MessageTypeID must be tested before MessageType because it contains it. A limit
                // of -1 keeps an empty value, so "MessageType=" yields "" instead of a missing
                // index.
                if(key.contains("MessageTypeID")) messageTypeID = key.split("=", -1)[1];
                else if (key.contains("MessageType")) messageType = key.split("=", -1)[1];
                else if (key.contains("MessageJumpType")) messageJumpType = key.split("=", -1)[1];
                else if (key.contains("MessageUrl")) messageUrl= key.split("=", -1)[1];
            }

        }


        if (!StringUtil.isBlank(messageType)){
                PushUtils.notNullEvent(messageType,messageTypeID,messageJumpType,messageUrl);
        }else {
            PushUtils.nullEvent();
        }
        finish();
    }
}
