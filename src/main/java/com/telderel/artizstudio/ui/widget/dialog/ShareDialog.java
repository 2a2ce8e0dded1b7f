/*
 * A share sheet pinned to the bottom of the screen. Each constructor calls init, which inflates
 * the layout, wires the buttons and sizes the window; chained setters then fill the share fields,
 * which are read only when a button is tapped. The two WEIXIN buttons check that the target client
 * is installed and call setShareParams, which builds a Umeng ShareAction with this dialog as
 * callback; otherwise they toast. The copy button puts url on the clipboard. Every button
 * dismisses the dialog whether or not a share started.
 */
package com.telderel.artizstudio.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telderel.artizstudio.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialog extends Dialog implements UMShareListener {
    public static final int QQ     = 0X64;//QQ
    public static final int QZONE  = 0X65;//QQ空间
    public static final int SINA   = 0X66;//新浪微博

    /**
     * Toast text shown when the chosen share target client is not installed.
     */
    public static final String TOAST_STR = "请先安装客户端";


    private Activity context;
    private LinearLayout root;

    /**
     * Remote image path or URL used as the thumbnail, or as the whole image in picture-only mode.
     */
    private String thumb;
    /**
     * Image resource used as the link thumbnail only when thumb is empty.
     */
    private int thumbInt;
    /**
     * Description actually sent with a link share; both share buttons set it from describe at
     * click time.
     */
    private String tempContent;
    private String title;
    private String describe;
    private String url;
    private String sinaContent;
    /**
     * Chooses an image-only share over a link share; only the three-argument constructor sets it,
     * so it stays false otherwise.
     */
    private boolean isOnlyPicture;

    /**
     * Works only because every constructor runs init, which creates root.
     */
    public ShareDialog hideLinkBtn(){
        root.findViewById(R.id.copy).setVisibility(View.GONE);
        return this;
    }
    /**
     * This overloads, not overrides, Dialog.setTitle(CharSequence): a String argument picks this
     * method, which stores the share title and leaves the window title unchanged.
     */
    public ShareDialog setTitle(String title){
        this.title=title;
        return this;
    }
    public ShareDialog setUrl(String url){
        this.url=url;
        return this;
    }
    public ShareDialog setThumb(String images){
        this.thumb=images;
        return this;
    }
    public ShareDialog setThumb(int images){
        this.thumbInt=images;
        return this;
    }
    public ShareDialog setDescribe(String describe){
        this.describe=describe;
        return this;
    }
    public ShareDialog setSinaContent(String sina_content){
        this.sinaContent=sina_content;
        return this;
    }

    public ShareDialog(@NonNull Activity context) {
        super(context);
        this.context=context;
        init();
    }
    public ShareDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.context=context;
        init();
    }
    public ShareDialog(@NonNull Activity context, int themeResId, boolean isOnlyPicture) {
        super(context, themeResId);
        this.context=context;
        this.isOnlyPicture = isOnlyPicture;
        init();
    }

    protected ShareDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }
     private void init() {
        tempContent = sinaContent;
        root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        root.findViewById(R.id.wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied at click time so a describe set after construction is still used.
                tempContent=describe;
                if(UMShareAPI.get(context).isInstall(context,SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    setShareParams(SHARE_MEDIA.WEIXIN_CIRCLE);
                }else{
                    Toast.makeText(context,TOAST_STR,Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        root.findViewById(R.id.wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempContent=describe;
                if(UMShareAPI.get(context).isInstall(context,SHARE_MEDIA.WEIXIN)) {
                    setShareParams(SHARE_MEDIA.WEIXIN);
                }else{
                    Toast.makeText(context,TOAST_STR,Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        root.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                Toast.makeText(context, "复制成功，可以发给朋友们了。",Toast.LENGTH_LONG).show();
                dismiss();
            }
        });

        setContentView(root);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full screen width; the height follows at width / 1.6, e.g. 1080 px wide gives 675 px
        // tall.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.height = (int) (lp.width / 1.6);

        root.measure(0, 0);
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
    }
    public void sharePicture(){

    }

    /**
     * Builds the share from the fields as they are at this call. In picture-only mode only the
     * String thumb is sent and url, title and description are ignored; otherwise a web link to url
     * is sent with title, tempContent and a thumbnail taken from thumb, or from thumbInt when
     * thumb is null or empty.
     */
    public void setShareParams(SHARE_MEDIA  shareMedia){
        if(isOnlyPicture){
            UMImage image = new UMImage(context, thumb);
            new ShareAction(context).setPlatform(shareMedia)
                    .withMedia(image)
                    .setCallback(this)
                    .share();
        }else{
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            if(!TextUtils.isEmpty(thumb)) {
                web.setThumb(new UMImage(context, thumb));  //缩略图
            }else{
                web.setThumb(new UMImage(context, thumbInt));
            }
            web.setDescription(tempContent);//描述
            new ShareAction(context).setPlatform(shareMedia)
                    .withMedia(web)
                    .setCallback(this)
                    .share();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * The dialog is its own share callback, so result toasts use the Activity kept in context even
     * after the dialog is dismissed.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(context, "分享成功",Toast.LENGTH_SHORT).show();
    }

    /**
     * Share errors produce no message to the user.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(context,"分享取消",Toast.LENGTH_SHORT).show();
    }



}
