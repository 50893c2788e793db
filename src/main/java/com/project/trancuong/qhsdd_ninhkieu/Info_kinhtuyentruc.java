package com.project.trancuong.qhsdd_ninhkieu;

/**
 * A province and the central meridian (L0, in degrees) of its VN2000 zone.
 */
public class Info_kinhtuyentruc {
    private int id;
    private String ten_tinh;
    private Double giatri_kinhtuyentruc;

    public Info_kinhtuyentruc(int id, String ten_tinh, Double giatri_kinhtuyentruc) {
        this.id = id;
        this.ten_tinh = ten_tinh;
        this.giatri_kinhtuyentruc = giatri_kinhtuyentruc;
    }

    public String getTen_tinh() {
        return ten_tinh;
    }

    public Double getGiatri_kinhtuyentruc() {
        return giatri_kinhtuyentruc;
    }

    // spinner_adapter_kkt shows each row through toString
    @Override
    public String toString() {
        return ten_tinh;
    }
}
