package com.project.trancuong.qhsdd_ninhkieu;

/**
 * One row of the land-use legend: its name, its colour as "#aarrggbb" and its code.
 */
public class maukyhieu_info {
    private String ten, mau, kyhieu;

    public maukyhieu_info(String ten, String mau, String kyhieu) {
        this.ten = ten;
        this.mau = mau;
        this.kyhieu = kyhieu;
    }

    public String getTen() {
        return ten;
    }

    public String getMau() {
        return mau;
    }

    public String getKyhieu() {
        return kyhieu;
    }
}
