/*
 * Pins both conversions to fixed numbers: a known point in each direction, the full-parameter form
 * agreeing with the short one for muichieu 3, a round trip back to the same point, and muichieu 6
 * changing the scale that only its own inverse undoes.
 */
package com.project.trancuong.qhsdd_ninhkieu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Jobs 19 and 20: B/L to VN2000 X/Y and back, through both constructors of each class. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    /**
     * The same point and parameters on every call, only muichieu varying; the test expects 3 here
     * to match the three-argument constructor.
     */
    static Translate_BL2XY toXY(int muichieu) {
        return new Translate_BL2XY(10.034, 105.78225, 0.0, 6378137.0, 6356752.0, 105.0, 191.90441429, 39.30318279,
                111.45032835, 0.00928836, -0.01975479, 0.00427372, 0.999999747093722, muichieu);
    }

    /**
     * The six values after 105.0 are the negatives of those in toXY, and the last factor lies as
     * far above 1 as toXY's lies below it (both by 2.52906278e-7).
     */
    static Translate_XY2BL toBL(double x, double y, int muichieu) {
        return new Translate_XY2BL(x, y, 6378137.0, 6356752.0, 105.0, -191.90441429, -39.30318279,
                -111.45032835, -0.00928836, 0.01975479, -0.00427372, 1.000000252906278, muichieu);
    }

    @Test
    public void blToXy() {
        Translate_BL2XY shortForm = new Translate_BL2XY(10.034, 105.78225, 105.0);
        assertEquals(1109718.101, shortForm.X, 0.01);
        assertEquals(585554.536, shortForm.Y, 0.01);
        Translate_BL2XY longForm = toXY(3);
        assertEquals(shortForm.X, longForm.X, 1e-6);
        assertEquals(shortForm.Y, longForm.Y, 1e-6);
    }

    @Test
    public void xyToBlGivesBackTheSameBl() {
        Translate_XY2BL shortForm = new Translate_XY2BL(1109718.101, 585554.536);
        assertEquals(10.034, shortForm.La, 1e-7);
        assertEquals(105.78225, shortForm.Lo, 1e-7);
        Translate_XY2BL longForm = toBL(1109718.101, 585554.536, 3);
        assertEquals(shortForm.La, longForm.La, 1e-9);
        assertEquals(shortForm.Lo, longForm.Lo, 1e-9);
    }

    @Test
    public void sixDegreeZoneUsesItsOwnScale() {
        Translate_BL2XY six = toXY(6);
        // X must scale by exactly 0.9996 / 0.9999 against muichieu 3, and Y must differ from it by
        // more than 1.
        assertEquals(toXY(3).X / 0.9999 * 0.9996, six.X, 1e-6);
        assertNotEquals(toXY(3).Y, six.Y, 1);
        Translate_XY2BL back = toBL(six.X, six.Y, 6);
        assertEquals(10.034, back.La, 1e-7);
        assertEquals(105.78225, back.Lo, 1e-7);
        // Reading back with the wrong muichieu must miss the latitude by more than 1e-4, so the
        // value really reaches the inverse.
        assertNotEquals(10.034, toBL(six.X, six.Y, 3).La, 1e-4);
    }
}
