/*
 * Builds the upload progress view and forwards progress values to its round progress bar;
 * setProgress has no effect until createView has set progressBar.
 */
package app.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanvitec.carok.R;
import com.lanvitec.carok.widget.XCRoundProgressBar;

public class UploadProgressHelper {

    private Context context;

    private XCRoundProgressBar progressBar;


    private int size;

    public UploadProgressHelper(Context context) {
        this.context = context;
        size = AppUtils.getScreenWidth2(context);
    }

    public void setProgress(int progress) {
        if (progressBar != null)
            progressBar.setProgress(progress);
    }


    public View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.upload_progress_view, null);
        progressBar = view.findViewById(R.id.upload_progressbar);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        // Makes the bar square at one fifth of the AppUtils.getScreenWidth2 value, so 1080 gives
        // 216 by 216; the cast requires the bar's parent in the layout to be a LinearLayout.
        params.width = size / 5;
        params.height = size / 5;
        progressBar.setLayoutParams(params);
        return view;
    }

}
