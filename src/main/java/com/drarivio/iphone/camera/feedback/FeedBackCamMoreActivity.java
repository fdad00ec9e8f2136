/*
 * Collects a feedback message and hands it to a mail app. onCreate wires two buttons: back closes
 * the screen, and send reads and checks the text field, then opens a chooser over a mailto intent.
 * The screen closes once the chooser has started, so the typed message is not kept here.
 */
package com.drarivio.iphone.camera.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ioscamera.common.dialogs.DialogHelper;
import com.senju.ios.camera.iphone.icamera.R;

/**
 * Feedback: the user writes a message, which is handed to a mail app of their choice. An empty
 * message is not sent.
 */
public class FeedBackCamMoreActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        findViewById(R.id.feedback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a message of only spaces or newlines counts as
                // empty and is refused.
                String text = ((EditText) findViewById(R.id.feedback_text)).getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    DialogHelper.makeText(FeedBackCamMoreActivity.this, R.string.feedback_empty).show();
                    return;
                }
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail, and
                // this URI carries no address.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
                mail.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(mail, getString(R.string.feedback_title)));
                finish();
            }
        });
    }
}
