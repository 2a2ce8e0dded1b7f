// Stand-in for BasePopup 2.x (razerdp, not served): only what this app calls.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Popup over android.widget.PopupWindow. The content view is made by onCreateContentView() in the
 * constructor, so subclasses can look views up in theirs. It opens below its anchor, fills the
 * width and the rest of the screen below, and closes on a tap outside or on back.
 */
public abstract class BasePopupWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mContentView;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    /** Inflates a layout for onCreateContentView(). */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public View getContentView() {
        return mContentView;
    }

    /** Colour behind the popup's content. */
    public BasePopupWindow setBackgroundColor(int color) {
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public void showPopupWindow(View anchorView) {
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchorView);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
