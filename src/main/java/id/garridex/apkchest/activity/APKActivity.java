/*
 * Shows a searchable catalogue of APK records, fetched as JSON from the URL in the apk_url string
 * resource. onCreate sets up the list and a search box. It then downloads and parses the records
 * on a background thread and hands them to the UI thread, which builds the adapter. Search text
 * goes to the adapter's filter, and a tapped record opens its apk_link with a view intent.
 */
package id.garridex.apkchest.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.garridex.apkchest.R;
import id.garridex.apkchest.apk.APKAdapter;
import id.garridex.apkchest.apk.APKItem;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.List;

/**
 * Katalog APK: memuat daftar dari apk_url, mencari, dan membuka apk_link yang dipilih
 */
public class APKActivity extends Activity implements APKAdapter.ContactsAdapterListener {
    private RecyclerView list;
    /**
     * Stays null until the download succeeds, and stays null if loading fails; it is only assigned
     * on the UI thread.
     */
    private APKAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk);
        list = findViewById(R.id.apk_list);
        list.setLayoutManager(new LinearLayoutManager(this));

        EditText search = findViewById(R.id.apk_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Text typed before the list has loaded is ignored, since there is no adapter yet
                // to filter.
                if (adapter != null) adapter.getFilter().filter(s.toString());
            }
        });

        //load json di luar main thread
        final String url = getString(R.string.apk_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Try-with-resources closes the stream whether parsing succeeds or fails; any
                // network or parse error falls to the catch below.
                try (Reader reader = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                    final List<APKItem> items = new Gson().fromJson(reader, new TypeToken<List<APKItem>>(){}.getType());
                    // Views may only be touched on the UI thread, so the adapter is created and
                    // attached there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new APKAdapter(APKActivity.this, items, APKActivity.this);
                            list.setAdapter(adapter);
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(APKActivity.this, R.string.apk_error, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onContactSelected(APKItem contact) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contact.get_apk_link())));
    }
}
