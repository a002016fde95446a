/*
 * Shows a view as a side panel pinned to the right edge, at full height and two thirds of the
 * screen width. The panel can be cancelled by back press or by outside touch. The static field
 * keeps the shown dialog so that dismiss can close it from anywhere.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvitec.carok.R;
import com.lanvitec.carok.utils.LogUtil;

public class RightDialog {  
     
    /**
     * Holds only the most recently shown dialog, so dismiss closes that one and no
     * earlier one.
     */
    private static Dialog dialog ;  

    /** 
     *消除dialog 
     */        
    public static void dismiss(){  
        if(dialog != null && dialog.isShowing()){  
            dialog.dismiss();  
        }  
    }

    public static void  showRightDialog(Context context, View view){
        dialog = new Dialog(context, R.style.set_right_dialog_style );  // 创建dialog
        try {
            dialog.setCancelable(true);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams1 = window.getAttributes();
            window.setWindowAnimations(R.style.set_right_dialog_style);
            layoutParams1.gravity = Gravity.RIGHT;
            // Integer arithmetic multiplies before dividing, so a width of 1080 px gives 2160/3 =
            // 720 px.
            layoutParams1.width = AppUtils.getScreenWidth2(context)*2/3;
            layoutParams1.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams1);
            dialog.show();
        } catch (Exception e) {
            LogUtil.e(DialogHelper.class, "nameOrHeadDialog(Context context, int who)",e);
        }
    }
}
