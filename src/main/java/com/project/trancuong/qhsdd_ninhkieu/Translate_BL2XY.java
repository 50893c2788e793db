/*
 * Converts a latitude and longitude in degrees into plane northing X and easting Y, leaving the
 * results in public fields once the constructor returns. Each constructor runs the same pipeline.
 * It places the point on an ellipsoid built from a and b and turns it into Earth-centred Cartesian
 * coordinates. It then moves those coordinates with a seven-parameter similarity transform
 * (translations x0, y0, z0, rotations w0, k0, e0 in arc-seconds, scale k) and iterates back to a
 * latitude. Finally it expands a transverse Mercator series about central meridian L0. The first
 * constructor fixes every parameter; the second takes them all as arguments.
 */
package com.project.trancuong.qhsdd_ninhkieu;

import android.app.Activity;

import static java.lang.Math.PI;

public class Translate_BL2XY extends Activity {

    public Double X, Y, a, b, x0, y0, z0
            , w0, k0, e0, k, H;
    /**
     * B and L arrive in degrees. B is switched to radians before the iteration and stays in
     * radians, so after construction B is in radians and L holds the recomputed longitude in
     * degrees.
     */
    public Double B, L, L0;
    /**
     * Selects the grid scale: 3 gives 0.9999 and any other value gives 0.9996.
     */
    public Integer muichieu;

    public Translate_BL2XY(Double latitude, Double longitude, Double originLongitude){
        //Nhap toa do Lat/Lon
        B = latitude;
        L = longitude;
        L0 = originLongitude;

        //Khai bao tham so
        a = 6378137.0;
        b = 6356752.0;
        // The three rotations are in arc-seconds and are converted inside the formulas with
        // /3600*PI/180, e.g. e0 = 0.00427372″ ≈ 2.07e-8 rad. k is the scale of the similarity.
        x0 = 191.90441429;
        y0 = 39.30318279;
        z0 = 111.45032835;
        w0 = 0.00928836;
        k0 = -0.01975479;
        e0 = 0.00427372;
        k = 0.999999747093722;
        muichieu = 3;
        // Zero height places the input point on the ellipsoid surface.
        Double height = 0.0;

        // eIn is the first eccentricity and eOut the second; eOut is used only in the series term
        // p.
        Double eIn = Math.sqrt((Math.pow(a, 2) - Math.pow(b, 2)) / Math.pow(a, 2));
        Double eOut = Math.sqrt((Math.pow(a, 2) - Math.pow(b, 2)) / Math.pow(b, 2));
        // N, the prime-vertical radius at latitude B, is needed to form the geocentric X, Y and Z
        // below.
        Double NphiIn = a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(B * PI / 180), 2)));
        Double Xin = (NphiIn + height) * Math.cos(B * PI / 180) * Math.cos(L * PI / 180);
        Double Yin = (NphiIn + height) * Math.cos(B * PI / 180) * Math.sin(L * PI / 180);
        Double Zin = (NphiIn * (1 - Math.pow(eIn, 2)) + height) * Math.sin(B * PI / 180);


        //Tính toán từ hê WGS84 sang VN2000
        Double Xout = x0 + k * (Xin + e0 / 3600 * PI / 180 * Yin - k0 / 3600 * PI / 180 * Zin);
        Double Yout = y0 + k * (-(e0 / 3600 * PI / 180) * Xin + Yin + w0 / 3600 * PI / 180 * Zin);
        Double Zout = z0 + k * (k0 / 3600 * PI / 180 * Xin - w0 / 3600 * PI / 180 * Yin + Zin);


        //Tính lai B,L,H theo He toa do VN2000
        Integer bienlap = 0;
        Double tolerance = Math.pow(10, -12);
        Integer limit = 200;
        // The loop reads B as a seed in radians, so the conversion must come first.
        B = B * PI / 180;
        double TBTn = 0.0;
        double TBTdl = 1.0;

        // Fixed-point iteration B = atan((Z + e²·N·sinB)/√(X²+Y²)), with N refreshed from the
        // current B on each pass. It stops once two passes differ by at most 1e-12 rad or after
        // 200 passes. TBTn starts at 0, so the first difference equals |B|.
        while (bienlap < limit && TBTdl > tolerance) {
            bienlap += 1;
            NphiIn = a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(B), 2)));
            B = Math.atan((Zout + Math.pow(eIn, 2) * NphiIn * Math.sin(B)) / (Math.sqrt(Math.pow(Xout, 2) + Math.pow(Yout, 2))));
            TBTdl = Math.abs(B - TBTn);
            TBTn = B;
        }

        L = 180 + Math.atan(Yout / Xout) * 180 / PI;
        height = Zout / Math.sin(B * PI / 180) - NphiIn * (1 - Math.pow(eIn, 2));

        //Tính toa do XY theo mui chieu
        Double deltaL = ((L - L0) * PI / 180);
        // These locals shadow the a and b fields. Each term is the previous one times e² and a
        // ratio, and together they build the meridian-arc coefficients Al to El.
        Double a = this.a * (1 - Math.pow(eIn, 2));
        Double b = Math.pow(eIn, 2) * 3 * a / 2;
        Double c = Math.pow(eIn, 2) * 5 * b / 4;
        Double d = Math.pow(eIn, 2) * 7 * c / 6;
        Double e = Math.pow(eIn, 2) * 9 * d / 8;
        Double Al = a + b / 2 + 3 * c / 8 + 5 * d / 16 + 35 * e / 128;
        Double Bl = b / 2 + c / 2 + 15 * d / 32 + 7 * e / 16;
        Double Cl = c / 8 + 3 * d / 16 + 7 * e / 32;
        Double Dl = d / 32 + e / 16;
        Double El = e / 128;
        // Sphi is the meridian arc length from the equator to latitude B, and it forms the base of
        // the northing.
        Double Sphi = Al * B - Bl / 2 * Math.sin(2 * B) + Cl / 4 * Math.sin(4 * B) - Dl / 6 * Math.sin(6 * B) + El / 8 * Math.sin(8 * B);
        Double Nphi = this.a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(B), 2)));
        Double p = eOut * Math.cos(B);
        // A2 and A4 multiply deltaL² and deltaL⁴ in the northing; B1 and A6 multiply deltaL and
        // deltaL³ in the easting.
        Double A2 = Nphi * (1. / 2.) * Math.sin(B) * Math.cos(B);
        Double A4 = Nphi * (1. / 24.) * Math.sin(B) * Math.pow(Math.cos(B), 3) * (5 - Math.pow(Math.tan(B), 2) + 9 * Math.pow(p, 2) + 4 * Math.pow(p, 4));
        Double B1 = Nphi * Math.cos(B);
        Double A6 = Nphi * (1. / 6.) * Math.pow(Math.cos(B), 3) * (1 - Math.pow(Math.tan(B), 2) + Math.pow(p, 2));
        Double Xphi = Sphi + A2 * Math.pow(deltaL, 2) + A4 * Math.pow(deltaL, 4);
        // The 500000 false easting keeps eastings positive west of the central meridian.
        Double Yphi = B1 * deltaL + 500000 + A6 * Math.pow(deltaL, 3);
        Double k0;
        if (muichieu == 3) {
            k0 = 0.9999;
        } else {
            k0 = 0.9996;
        }
        X = k0 * Xphi;
        // Scaling only the offset from the false easting keeps 500000 on the central meridian,
        // e.g. Yphi = 510000 gives Y = 509999.
        Y = k0 * (Yphi - 500000) + 500000;
    }


    /**
     * Runs the same steps as the first constructor, but every parameter is supplied and the given
     * height feeds the geocentric coordinates.
     */
    public Translate_BL2XY(Double latitude, Double longitude, Double height, Double semiMajorAxis
            , Double semiMinorAxis, Double originLongitude, Double translationX, Double translationY, Double translationZ
            , Double rotationW, Double rotationK, Double rotationE, Double scaleFactor, Integer muichieu){
        //Nhap toa do Lat/Lon
        this.B = latitude;
        this.L = longitude;
        this.H = height;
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

        // semiMajorAxis and this.a hold the same value here.
        Double eIn = Math.sqrt((Math.pow(semiMajorAxis, 2) - Math.pow(this.b, 2)) / Math.pow(this.a, 2));
        Double eOut = Math.sqrt((Math.pow(this.a, 2) - Math.pow(this.b, 2)) / Math.pow(this.b, 2));
        Double NphiIn = this.a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(B * PI / 180), 2)));
        Double Xin = (NphiIn + height) * Math.cos(B * PI / 180) * Math.cos(L * PI / 180);
        Double Yin = (NphiIn + height) * Math.cos(B * PI / 180) * Math.sin(L * PI / 180);
        Double Zin = (NphiIn * (1 - Math.pow(eIn, 2)) + height) * Math.sin(B * PI / 180);


        //Tính toán từ hê WGS84 sang VN2000
        Double Xout = this.x0 + this.k * (Xin + this.e0 / 3600 * PI / 180 * Yin - this.k0 / 3600 * PI / 180 * Zin);
        Double Yout = this.y0 + this.k * (-(this.e0 / 3600 * PI / 180) * Xin + Yin + this.w0 / 3600 * PI / 180 * Zin);
        Double Zout = this.z0 + this.k * (this.k0 / 3600 * PI / 180 * Xin - this.w0 / 3600 * PI / 180 * Yin + Zin);


        //Tính lai B,L,H theo He toa do VN2000
        Integer bienlap = 0;
        Double tolerance = Math.pow(10, -12);
        Integer limit = 200;
        // As above, B must be in radians before it seeds the iteration.
        B = B * PI / 180;
        double TBTn = 0.0;
        double TBTdl = 1.0;

        while (bienlap < limit && TBTdl > tolerance) {
            bienlap += 1;
            NphiIn = this.a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(B), 2)));
            B = Math.atan((Zout + Math.pow(eIn, 2) * NphiIn * Math.sin(B)) / (Math.sqrt(Math.pow(Xout, 2) + Math.pow(Yout, 2))));
            TBTdl = Math.abs(B - TBTn);
            TBTn = B;
        }

        L = 180 + Math.atan(Yout / Xout) * 180 / PI;
        height = Zout / Math.sin(B * PI / 180) - NphiIn * (1 - Math.pow(eIn, 2));

        //Tính toa do XY theo mui chieu
        Double deltaL = ((this.L - this.L0) * PI / 180);
        Double a = this.a * (1 - Math.pow(eIn, 2));
        Double b = Math.pow(eIn, 2) * 3 * a / 2;
        Double c = Math.pow(eIn, 2) * 5 * b / 4;
        Double d = Math.pow(eIn, 2) * 7 * c / 6;
        Double e = Math.pow(eIn, 2) * 9 * d / 8;
        Double Al = a + b / 2 + 3 * c / 8 + 5 * d / 16 + 35 * e / 128;
        Double Bl = b / 2 + c / 2 + 15 * d / 32 + 7 * e / 16;
        Double Cl = c / 8 + 3 * d / 16 + 7 * e / 32;
        Double Dl = d / 32 + e / 16;
        Double El = e / 128;
        Double Sphi = Al * B - Bl / 2 * Math.sin(2 * B) + Cl / 4 * Math.sin(4 * B) - Dl / 6 * Math.sin(6 * B) + El / 8 * Math.sin(8 * B);
        Double Nphi = this.a / (Math.sqrt(1 - Math.pow(eIn, 2) * Math.pow(Math.sin(B), 2)));
        Double p = eOut * Math.cos(B);
        Double A2 = Nphi * (1. / 2.) * Math.sin(B) * Math.cos(B);
        Double A4 = Nphi * (1. / 24.) * Math.sin(B) * Math.pow(Math.cos(B), 3) * (5 - Math.pow(Math.tan(B), 2) + 9 * Math.pow(p, 2) + 4 * Math.pow(p, 4));
        Double B1 = Nphi * Math.cos(B);
        Double A6 = Nphi * (1. / 6.) * Math.pow(Math.cos(B), 3) * (1 - Math.pow(Math.tan(B), 2) + Math.pow(p, 2));
        Double Xphi = Sphi + A2 * Math.pow(deltaL, 2) + A4 * Math.pow(deltaL, 4);
        Double Yphi = B1 * deltaL + 500000 + A6 * Math.pow(deltaL, 3);
        Double k0;
        // muichieu equal to 3 selects 0.9999; every other value selects 0.9996.
        if (this.muichieu == 3) {
            k0 = 0.9999;
        } else {
            k0 = 0.9996;
        }
        this.X = k0 * Xphi;
        this.Y = k0 * (Yphi - 500000) + 500000;
    }

}
