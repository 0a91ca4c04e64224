/*
 * Builds the title for bind-failure dialogs from a string resource and supplies no message text,
 * for subclasses to extend.
 */
package com.huawei.hms.dialog;

import android.content.Context;

import com.huawei.resource.base.ui.R;

public abstract class BindFailDialogHelper extends BaseDialogHelper {
    @Override
    protected String getTitle(Context context) {
        return context.getResources().getString(R.string.hms_bindfaildlg_title);
    }

    @Override
    protected String getMessage(Context context) {
        return null;
    }
}
