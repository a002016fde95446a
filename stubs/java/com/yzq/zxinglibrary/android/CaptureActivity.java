// Stand-in for the zxinglibrary QR scan screen (com.yzq.zxinglibrary is not served by a
// registry). No camera decoding here: the screen returns a code only when one is handed in, typed
// into its field or given as the "codedContent" extra; otherwise it returns nothing.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(this);
        hint.setText("扫码不可用，请输入二维码内容");
        EditText code = new EditText(this);
        code.setId(android.R.id.input);
        code.setText(getIntent().getStringExtra(CODED_CONTENT));
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // Only a non-empty code sets RESULT_OK. An empty field finishes with the default
                // RESULT_CANCELED, while the library's screen returns a code decoded from the
                // camera.
                setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
            }
            finish();
        });
        root.addView(hint);
        root.addView(code, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(confirm);
        setContentView(root);
    }
}
