/*
 * Opens the product detail page through its own activity class, reusing all of the parent's
 * behavior. The start helper passes the dialog flag but adds no new-task flag.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;

public class Tab0_ProductDetailDialogActivity extends Tab0_ProductDetailActivity {

    public static void actionStart(Context context, long productId, boolean isDialog) {
        Intent intent = new Intent(context, Tab0_ProductDetailDialogActivity.class);
        intent.putExtra("ProductId", productId);
        intent.putExtra("isDialog", isDialog);
        context.startActivity(intent);
    }
}
