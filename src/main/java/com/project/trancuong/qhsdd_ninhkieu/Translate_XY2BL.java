package com.project.trancuong.qhsdd_ninhkieu;

import static java.lang.Math.PI;

/**
 * Converts projected X/Y back to latitude/longitude. An inverse Transverse Mercator series gives a
 * footpoint latitude, which is converted to geocentric coordinates at zero height, shifted with
 * seven parameters, then iterated back to latitude. The results go to La, Lo and caodo.
 */
public class Translate_XY2BL {

    public Double X, Y, a, b, x0, y0, z0
            , w0, k0, e0, k;
    /**
     * La and Lo are in degrees, and caodo is always 0.
     */
    public Double Lo, La, caodo, L0;
    public Integer muichieu;

    /**
     * This constructor keeps its parameters in locals, so the fields a, b, L0, x0 to k and
     * muichieu stay null. Only X, Y, La, Lo and caodo are set.
     */
    public Translate_XY2BL(Double northing, Double easting){
        //Nhap toa do XY
        X = northing;
        Y = easting - 500000;

        //Khai bao tham so
        Double semiMajorAxis = 6378137.0;
        Double semiMinorAxis = 6356752.0;
        Double originLongitude = 105.0;
        // The shift and rotation values are the negatives of those in Translate_BL2XY. The scale
        // factor is 1 + 2.52906278e-7, where Translate_BL2XY uses 1 − 2.52906278e-7.
        Double translationX = -191.90441429;
        Double translationY = -39.30318279;
        Double translationZ = -111.45032835;
        Double rotationW = -0.00928836;
        Double rotationK = 0.01975479;
        Double rotationE = -0.00427372;
        Double scaleFactor = 1.000000252906278;

        // Tìm e tính toán từ trục bán trục lớn, bán trục nhỏ
        Double eIn = Math.sqrt((Math.pow(semiMajorAxis, 2) - Math.pow(semiMinorAxis, 2)) / Math.pow(semiMajorAxis, 2));
        // The scale is fixed at 0.9999 here, with no zone setting consulted.
        Double k0 = 0.9999; // Truong hop 3 do

        // Các hệ số khai triển theo e
        Double A1 = 1 + 3. / 4. * Math.pow(eIn, 2) + 45. / 64. * Math.pow(eIn, 4) + 175. / 256. * Math.pow(eIn, 6) + 11025. / 16384. * Math.pow(eIn, 8);
        Double A2 = (3. / 4. * Math.pow(eIn, 2) + 45. / 64. * Math.pow(eIn, 4) + 175. / 256. * Math.pow(eIn, 6) + 11025. / 16384. * Math.pow(eIn, 8)) * (1. / 2.);
        Double A3 = (0.984375 * Math.pow(eIn, 4) + 2.1640625 * Math.pow(eIn, 6) + 3.55792236328125 * Math.pow(eIn, 8)) * (-1. / 3.);
        Double A4 = (1.1796875 * Math.pow(eIn, 6) + 3.55792236328125 * Math.pow(eIn, 8)) * (1. / 3.);
        Double A5 = Math.pow(eIn, 8) * 1.60693359375 * (-1. / 3.);
        // This is the first latitude guess in radians: the meridian distance divided by the scaled
        // arc per radian, k0·a·A1·(1 − e²).
        Double phi0 = X / (k0 * semiMajorAxis * A1 * (1 - Math.pow(eIn, 2))); // Gần đúng vĩ độ
        Double phi = phi0 + Math.sin(2 * phi0) * (A2 + A3 * Math.pow(Math.sin(phi0), 2) + A4 * Math.pow(Math.sin(phi0), 4) + A5 * Math.pow(Math.sin(phi0), 6)); // Tiếp tục tính toán vĩ độ
        Double tanPhi = Math.tan(phi);

        // Tính toán các bán kính chính Nphi, Mphi, tỉ lệ q = Nphi / Mphi
        Double Nphi = semiMajorAxis / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(phi), 2)));
        Double Mphi = (1 - Math.pow(eIn, 2)) * Nphi / (1 - Math.pow(eIn, 2) * Math.pow(Math.sin(phi), 2));
        Double q = Nphi / Mphi;

        // Tính B dựa trên công thức tọa độ
        Double B1 = phi - tanPhi * Math.pow(Y, 2) / (Math.pow(k0, 2) * 2 * Mphi * Nphi);
        Double B2 = tanPhi * 1 / (k0 * Mphi) * Math.pow(Y, 4) * 1 / (Math.pow(k0, 3) * 24 * Math.pow(Nphi, 3)) * (-4 * Math.pow(q, 2) + 9 * q * (1 - Math.pow(tanPhi, 2)) + 12 * Math.pow(tanPhi, 2));
        // latitude is in degrees here, and the later steps convert it back with PI/180.
        Double latitude = (B1 + B2) * 1 / PI * 180;

        // Tính L dựa trên công thức tọa độ
        B2 = 1 / Math.cos(phi) * (Y / k0 / Nphi);
        B1 = 1 / Math.cos(phi) * (Math.pow(Y, 3) / 6 / Math.pow(k0, 3) / Math.pow(Nphi, 3)) * (q + 2 * Math.pow(tanPhi, 2));
        Double deltaL = B2 - B1;
        Double longitude = deltaL / PI * 180 + originLongitude;

        //Về tới VN2000

        Double NphiOut = semiMajorAxis / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(latitude * PI / 180), 2)));
        // Height is taken as 0 when converting to geocentric coordinates.
        Double Xin = (NphiOut + 0) * Math.cos(latitude * PI / 180) * Math.cos(longitude * PI / 180);
        Double Yin = (NphiOut + 0) * Math.cos(latitude * PI / 180) * Math.sin(longitude * PI / 180);
        Double Zin = (NphiOut * (1 - Math.pow(eIn, 2)) + 0) * Math.sin(latitude * PI / 180);

        //Tính toán từ hê VN2000 sang WGS84
        Double Xout = translationX + scaleFactor * (Xin + rotationE / 3600 * PI / 180 * Yin - rotationK / 3600 * PI / 180 * Zin);
        Double Yout = translationY + scaleFactor * (-(rotationE / 3600 * PI / 180) * Xin + Yin + rotationW / 3600 * PI / 180 * Zin);
        Double Zout = translationZ + scaleFactor * (rotationK / 3600 * PI / 180 * Xin - rotationW / 3600 * PI / 180 * Yin + Zin);


        //Tính lai B,L,H theo He toa do WGS84
        int iLimit = 200; /// QUY ĐỊNH SỐ VÒNG TÍNH TOÁN LẶP
        double dLimit = Math.pow(10, -12); /// GIÁ TRỊ LÂN CẬN
        int ngatsl = 0;
        double TBTn = 0;/// GIÁ TRỊ THAM BIẾN TRONG VÒNG LẶP TRƯỚC KHI TÁC ĐỘNG
        double TBTp;/// GIÁ TRỊ THAM BIẾN TRONG VÒNG LẶP SAU KHI TÁC ĐỘNG
        double TBTdl = 1;/// DAO ĐỘNG ĐỊA PHƯƠNG CỦA HAI LẦN LẶP  liên tiếp
        // The iteration restarts from latitude 0 in radians, so the series result reaches it only
        // through Xout, Yout and Zout. It stops after 200 passes, or once the change between
        // passes is no more than 1e-12.
        latitude = 0.;/// CUNG VI ĐỘ RAD
        while ((ngatsl < iLimit) && (TBTdl > dLimit)) {
            ngatsl = ngatsl + 1;
            NphiOut = semiMajorAxis / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(latitude), 2)));
            TBTp = Math.atan((Zout + Math.pow(eIn, 2) * NphiOut * Math.sin(latitude)) / (Math.sqrt(Math.pow(Xout, 2) + Math.pow(Yout, 2))));
            TBTdl = Math.abs(TBTp - TBTn);/// DAO ĐỘNG ĐỊA PHƯƠNG LẦN LẶP SAU VÀ LẦN LẶP TRƯỚC
            TBTn = TBTp;
            latitude = TBTn;
        }
        La = latitude * 180 / PI;/// LẤY GIÁ TRỊ LẦN LẶP CUỐI CÙNG
        Lo = 180 + Math.atan(Yout / Xout) * 180 / PI;
        caodo = 0.;
    }

    /**
     * Follows the same steps as the short constructor, with all parameters supplied and stored in
     * the fields. muichieu 3 selects scale 0.9999, any other value selects 0.9996, and null throws
     * when unboxed.
     */
    public Translate_XY2BL(Double northing, Double easting, Double semiMajorAxis, Double semiMinorAxis
                            , Double originLongitude, Double translationX, Double translationY, Double translationZ
                            , Double rotationW, Double rotationK, Double rotationE, Double scaleFactor, Integer muichieu){
        //Nhap toa do XY
        this.X = northing;
        this.Y = easting - 500000;
        this.a = semiMajorAxis;
        this.b = semiMinorAxis;
        this.L0 = originLongitude;
        this.x0 = translationX;
        this.y0 = translationY;
        this.z0 = translationZ;
        this.w0 = rotationW;
        this.k0 = rotationK;
        this.e0 = rotationE;
        this.k = scaleFactor;
        this.muichieu = muichieu;

        // Tìm e tính toán từ trục bán trục lớn, bán trục nhỏ
        Double eIn = Math.sqrt((Math.pow(semiMajorAxis, 2) - Math.pow(this.b, 2)) / Math.pow(this.a, 2));
        // This local k0 is the projection scale and shadows the field k0, which holds rotationK.
        // The shift below reads the field through this.k0.
        Double k0;
        if (this.muichieu == 3) {
            k0 = 0.9999; // Truong hop 3 do
        } else {
            k0 = 0.9996; // Truong hop 6 do
        }

        // Các hệ số khai triển theo e
        Double A1 = 1 + 3. / 4. * Math.pow(eIn, 2) + 45. / 64. * Math.pow(eIn, 4) + 175. / 256. * Math.pow(eIn, 6) + 11025. / 16384. * Math.pow(eIn, 8);
        Double A2 = (3. / 4. * Math.pow(eIn, 2) + 45. / 64. * Math.pow(eIn, 4) + 175. / 256. * Math.pow(eIn, 6) + 11025. / 16384. * Math.pow(eIn, 8)) * (1. / 2.);
        Double A3 = (0.984375 * Math.pow(eIn, 4) + 2.1640625 * Math.pow(eIn, 6) + 3.55792236328125 * Math.pow(eIn, 8)) * (-1. / 3.);
        Double A4 = (1.1796875 * Math.pow(eIn, 6) + 3.55792236328125 * Math.pow(eIn, 8)) * (1. / 3.);
        Double A5 = Math.pow(eIn, 8) * 1.60693359375 * (-1. / 3.);
        Double phi0 = this.X / (k0 * this.a * A1 * (1 - Math.pow(eIn, 2))); // Gần đúng vĩ độ
        Double phi = phi0 + Math.sin(2 * phi0) * (A2 + A3 * Math.pow(Math.sin(phi0), 2) + A4 * Math.pow(Math.sin(phi0), 4) + A5 * Math.pow(Math.sin(phi0), 6)); // Tiếp tục tính toán vĩ độ
        Double tanPhi = Math.tan(phi);

        // Tính toán các bán kính chính Nphi, Mphi, tỉ lệ q = Nphi / Mphi
        Double Nphi = this.a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(phi), 2)));
        Double Mphi = (1 - Math.pow(eIn, 2)) * Nphi / (1 - Math.pow(eIn, 2) * Math.pow(Math.sin(phi), 2));
        Double q = Nphi / Mphi;

        // Tính B dựa trên công thức tọa độ
        Double B1 = phi - tanPhi * Math.pow(this.Y, 2) / (Math.pow(k0, 2) * 2 * Mphi * Nphi);
        Double B2 = tanPhi * 1 / (k0 * Mphi) * Math.pow(this.Y, 4) * 1 / (Math.pow(k0, 3) * 24 * Math.pow(Nphi, 3)) * (-4 * Math.pow(q, 2) + 9 * q * (1 - Math.pow(tanPhi, 2)) + 12 * Math.pow(tanPhi, 2));
        Double latitude = (B1 + B2) * 1 / PI * 180;

        // Tính L dựa trên công thức tọa độ
        B2 = 1 / Math.cos(phi) * (this.Y / k0 / Nphi);
        B1 = 1 / Math.cos(phi) * (Math.pow(this.Y, 3) / 6 / Math.pow(k0, 3) / Math.pow(Nphi, 3)) * (q + 2 * Math.pow(tanPhi, 2));
        Double deltaL = B2 - B1;
        Double longitude = deltaL / PI * 180 + this.L0;

        //Về tới VN2000

        Double NphiOut = this.a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(latitude * PI / 180), 2)));
        Double Xin = (NphiOut + 0) * Math.cos(latitude * PI / 180) * Math.cos(longitude * PI / 180);
        Double Yin = (NphiOut + 0) * Math.cos(latitude * PI / 180) * Math.sin(longitude * PI / 180);
        Double Zin = (NphiOut * (1 - Math.pow(eIn, 2)) + 0) * Math.sin(latitude * PI / 180);

        //Tính toán từ hê VN2000 sang WGS84
        Double Xout = this.x0 + this.k * (Xin + this.e0 / 3600 * PI / 180 * Yin - this.k0 / 3600 * PI / 180 * Zin);
        Double Yout = this.y0 + this.k * (-(this.e0 / 3600 * PI / 180) * Xin + Yin + this.w0 / 3600 * PI / 180 * Zin);
        Double Zout = this.z0 + this.k * (this.k0 / 3600 * PI / 180 * Xin - this.w0 / 3600 * PI / 180 * Yin + Zin);


        //Tính lai B,L,H theo He toa do WGS84
        int iLimit = 200; /// QUY ĐỊNH SỐ VÒNG TÍNH TOÁN LẶP
        double dLimit = Math.pow(10, -12); /// GIÁ TRỊ LÂN CẬN
        int ngatsl = 0;
        double TBTn = 0;/// GIÁ TRỊ THAM BIẾN TRONG VÒNG LẶP TRƯỚC KHI TÁC ĐỘNG
        double TBTp;/// GIÁ TRỊ THAM BIẾN TRONG VÒNG LẶP SAU KHI TÁC ĐỘNG
        double TBTdl = 1;/// DAO ĐỘNG ĐỊA PHƯƠNG CỦA HAI LẦN LẶP  liên tiếp
        latitude = 0.;/// CUNG VI ĐỘ RAD
        while ((ngatsl < iLimit) && (TBTdl > dLimit)) {
            ngatsl = ngatsl + 1;
            NphiOut = this.a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(latitude), 2)));
            TBTp = Math.atan((Zout + Math.pow(eIn, 2) * NphiOut * Math.sin(latitude)) / (Math.sqrt(Math.pow(Xout, 2) + Math.pow(Yout, 2))));
            TBTdl = Math.abs(TBTp - TBTn);/// DAO ĐỘNG ĐỊA PHƯƠNG LẦN LẶP SAU VÀ LẦN LẶP TRƯỚC
            TBTn = TBTp;
            latitude = TBTn;
        }
        // Takes the value from the final pass and converts it from radians to degrees.
        this.La = latitude * 180 / PI;/// LẤY GIÁ TRỊ LẦN LẶP CUỐI CÙNG
        this.Lo = 180 + Math.atan(Yout / Xout) * 180 / PI;
        this.caodo = 0.;
    }

}
