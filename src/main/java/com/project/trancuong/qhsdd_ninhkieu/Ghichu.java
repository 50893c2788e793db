package com.project.trancuong.qhsdd_ninhkieu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

/**
 * Legend screen: lists the land-use rows that MainActivity stored in MyData.
 */
public class Ghichu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghichu);
        ListView listView = findViewById(R.id.lv_ghichu);
        listView.setAdapter(new spinner_adapter(this, R.layout.dong_listview, new MyData(this).getAll_kyhieu()));
    }
}
