/*
 * Shows a fixed screen: the shared plain layout, with its text view filled from the text_video
 * string.
 */
package id.garridex.apkchest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import id.garridex.apkchest.R;

/**
 * Layar video
 */
public class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_layout);
        ((TextView) findViewById(R.id.plain_text)).setText(R.string.text_video);
    }
}
