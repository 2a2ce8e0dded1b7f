/*
 * Dialog-styled screen that shows a title and a text body passed through its launch intent. show()
 * puts both strings in as extras and starts the screen. setupView reads them back and makes the
 * close icon finish the screen. It always sets the title, but sets the body only when it is not
 * blank, so a blank or missing body leaves the view's layout text in place.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;

import org.apache.commons.lang3.StringUtils;

public class Tab3_GalleryDialogActivity extends BaseDialogActivity {

    private TextView tv;
    private String content;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_order_dialog);
        setupView();
    }

    /**
     * Either string may be null; a null title sets the title view to empty text.
     */
    public static void show(Context context, String content, String title) {
        Intent intent = new Intent(context, Tab3_GalleryDialogActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void setupView() {
        tv = (TextView) findViewById(R.id.tv);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        if (StringUtils.isNotBlank(content)) {
            tv.setText(content);
        }
    }
}
