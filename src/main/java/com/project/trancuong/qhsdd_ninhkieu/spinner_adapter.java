package com.project.trancuong.qhsdd_ninhkieu;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the land-use legend: the code on its colour, then the name.
 */
public class spinner_adapter extends BaseAdapter {
    private Context context;
    private int layout;
    private List<maukyhieu_info> list;

    public spinner_adapter(Context context, int layout, List<maukyhieu_info> list) {
        this.context = context;
        this.layout = layout;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        maukyhieu_info info = list.get(position);
        TextView txtv_kyhieu = convertView.findViewById(R.id.txtv_kyhieu);
        txtv_kyhieu.setText(info.getKyhieu());
        txtv_kyhieu.setBackgroundColor(Color.parseColor(info.getMau()));
        ((TextView) convertView.findViewById(R.id.txtv_ten)).setText(info.getTen());
        return convertView;
    }
}
