/*
 * Builds five home menu entries from string and drawable resources and shows them in a vertical
 * list through HomeAdapter.
 */
package id.garridex.apkchest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import id.garridex.apkchest.R;
import id.garridex.apkchest.adapters.HomeAdapter;
import id.garridex.apkchest.item.HomeItems;

import java.util.ArrayList;

/**
 * Layar awal: menu home, urutannya sama dengan switch di HomeAdapter
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Row positions follow the order of the adds: 0 database, 1 APK, 2 tutorial, 3 video, 4
        // info. Moving an entry changes which screen its position opens.
        ArrayList<HomeItems> itemku = new ArrayList<>();
        itemku.add(new HomeItems(getString(R.string.menu_database), getString(R.string.desc_database), R.drawable.ic_database));
        itemku.add(new HomeItems(getString(R.string.menu_apk), getString(R.string.desc_apk), R.drawable.ic_menu_apk));
        itemku.add(new HomeItems(getString(R.string.menu_tutorial), getString(R.string.desc_tutorial), R.drawable.ic_tutorial));
        itemku.add(new HomeItems(getString(R.string.menu_video), getString(R.string.desc_video), R.drawable.ic_video));
        itemku.add(new HomeItems(getString(R.string.menu_info), getString(R.string.desc_info), R.drawable.ic_info));

        RecyclerView list = findViewById(R.id.home_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new HomeAdapter(this, itemku));
    }
}
