package com.project.trancuong.qhsdd_ninhkieu;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of the central meridian spinner: the province name, closed and in the drop-down.
 */
public class spinner_adapter_kkt extends ArrayAdapter<Info_kinhtuyentruc> {
    public spinner_adapter_kkt(Context context, int resource, int textViewResourceId, ArrayList<Info_kinhtuyentruc> objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
