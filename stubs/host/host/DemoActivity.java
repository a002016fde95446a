package host;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * A trivial screen (not in the app's manifest) to try the launcher with while the app doesn't
 * compile: run the launcher with host.DemoActivity as its argument. It posts a phone number to the
 * stand-in, opens a copy of itself for a result, and shows a dialog.
 */
public class DemoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int level = getIntent().getIntExtra("level", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText phone = new EditText(this);
        phone.setId(android.R.id.edit);
        phone.setHint("phone");
        TextView answer = new TextView(this);
        answer.setId(android.R.id.text1);
        answer.setText("level " + level);
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("send code");
        send.setOnClickListener(v -> new Thread(() -> {
            String reply = post("/index.php/api/user/getsmscode", "channel=login&phone=" + phone.getText());
            runOnUiThread(() -> answer.setText(reply));
        }).start());
        Button next = new Button(this);
        next.setId(android.R.id.button2);
        next.setText("next");
        next.setOnClickListener(v -> startActivityForResult(
                new Intent(this, DemoActivity.class).putExtra("level", level + 1), 7));
        Button dialog = new Button(this);
        dialog.setId(android.R.id.button3);
        dialog.setText("dialog");
        dialog.setOnClickListener(v -> new AlertDialog.Builder(this).setMessage("a dialog")
                .setPositiveButton("OK", (d, i) -> Toast.makeText(this, "dialog OK", Toast.LENGTH_SHORT).show()).show());
        layout.addView(phone);
        layout.addView(answer);
        layout.addView(send);
        layout.addView(next);
        layout.addView(dialog);
        setContentView(layout);
        setResult(RESULT_OK, new Intent().putExtra("from", "level " + level));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((TextView) findViewById(android.R.id.text1)).setText("result " + requestCode + " " + resultCode + " "
                + data.getStringExtra("from"));
    }

    private static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("carok.server") + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return e.toString();
        }
    }
}
