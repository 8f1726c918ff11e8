/*
 * Robolectric tests for InputPanelUtils covering three areas: which keypad keys may be added to a
 * field, how feet, inch and fraction text is parsed into ArchData and EngineerData and written
 * back, and the angle and point geometry. Each test builds fresh data objects, or fresh fields
 * through field(), so no state carries between tests; Robolectric supplies the application context
 * an EditText needs.
 */
package com.rensabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the input panels rest on: what a keypad key may add, how feet, inches and fractions
 * are read and written, and the geometry the panels compute points with.
 */
@RunWith(RobolectricTestRunner.class)
public class InputPanelUtilsTest {

    /**
     * The caret is put at the end, where a typed key normally lands; the leading-zero case moves
     * it to 0 afterwards.
     */
    private static EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        editText.setSelection(text.length());
        return editText;
    }

    @Test
    public void keypadKeysFollowTheNumberRules() {
        // A lone "0" is expected to be replaced by the digit, giving "5" rather than "05".
        EditText zero = field("0");
        assertTrue(InputPanelUtils.checkInsertValue(zero, "5"));
        assertEquals("5", zero.getText().toString());

        // The minus goes in front even though the caret is at the end, and a second minus is
        // refused.
        EditText value = field("12");
        assertTrue(InputPanelUtils.checkInsertValue(value, "-"));
        assertEquals("-12", value.getText().toString());
        assertFalse(InputPanelUtils.checkInsertValue(value, "-"));

        EditText decimal = field("1.5");
        assertFalse(InputPanelUtils.checkInsertValue(decimal, "."));
        assertEquals("1.5", decimal.getText().toString());

        // An empty field refuses a space or a slash.
        assertFalse(InputPanelUtils.checkInsertValue(field(""), " "));
        assertFalse(InputPanelUtils.checkInsertValue(field(""), "/"));
        // With the caret at the start of "12", a zero would become a leading zero, so it is
        // refused.
        EditText leading = field("12");
        leading.setSelection(0);
        assertFalse(InputPanelUtils.checkInsertValue(leading, "0"));
    }

    @Test
    public void inchesWithAFractionParseInTheirThreeShapes() {
        // "1 3/8" is traced as inch 1, numerator 3 and denominator 8; a bare "3/8" leaves the inch
        // at 0.
        ArchData data = new ArchData();
        assertTrue(InputPanelUtils.formatString2ArchDataPart2("1 3/8", data));
        assertEquals(1, data.mrInch, 0);
        assertEquals(3, data.mrNume, 0);
        assertEquals(8, data.mnDeno);

        ArchData fraction = new ArchData();
        assertTrue(InputPanelUtils.formatString2ArchDataPart2("3/8", fraction));
        assertEquals(0, fraction.mrInch, 0);
        assertEquals(8, fraction.mnDeno);

        // The four rejected shapes are a fraction before the whole number, a whole number with no
        // fraction, a decimal, and a trailing space.
        assertFalse(InputPanelUtils.formatString2ArchDataPart2("3/8 1", new ArchData()));
        assertFalse(InputPanelUtils.formatString2ArchDataPart2("1 3", new ArchData()));
        assertFalse(InputPanelUtils.formatString2ArchDataPart2("1.5", new ArchData()));
        assertFalse(InputPanelUtils.formatString2ArchDataPart2("1 ", new ArchData()));
    }

    @Test
    public void feetTakeOnlyALeadingSign() {
        // Engineering feet accept one leading minus and one decimal point, while the inch part
        // takes no sign.
        EngineerData engineer = new EngineerData();
        assertTrue(InputPanelUtils.formatString2EngineerDataPart1("-12.5", engineer));
        assertEquals(-12.5, engineer.mrFeet, 0);
        assertFalse(InputPanelUtils.formatString2EngineerDataPart1("12-", new EngineerData()));
        assertFalse(InputPanelUtils.formatString2EngineerDataPart1("1.2.3", new EngineerData()));
        assertFalse(InputPanelUtils.formatString2EngineerDataPart2("-3", new EngineerData()));
        // Architectural feet are whole.
        assertFalse(InputPanelUtils.formatString2ArchDataPart1("3.5", new ArchData()));
        assertTrue(InputPanelUtils.formatString2ArchDataPart1("-3", new ArchData()));
    }

    @Test
    public void feetAndInchesAreWrittenWithoutEmptyParts() {
        ArchData data = new ArchData();
        data.mrFeet = 1;
        data.mrInch = 2;
        data.mrNume = 1;
        data.mnDeno = 2;
        assertEquals("1'-2 1/2\"", InputPanelUtils.formatInchStringPartAll(data));
        assertEquals("2 1/2", InputPanelUtils.formatInchStringPart2(data));
        // Zero parts are dropped in turn: inch 0 leaves "1/2", then numerator 0 leaves "0".
        data.mrInch = 0;
        assertEquals("1/2", InputPanelUtils.formatInchStringPart2(data));
        data.mrNume = 0;
        assertEquals("0", InputPanelUtils.formatInchStringPart2(data));

        EngineerData engineer = new EngineerData();
        engineer.mrFeet = 1;
        engineer.mrInch = 6.5;
        // Trailing fraction zeros are not written ("6.5", "2.5"), but the zeros of a whole number
        // stay ("100").
        assertEquals("1'-6.5\"", InputPanelUtils.formatEngineerStringPartAll(engineer, 4));
        assertEquals("2.5", InputPanelUtils.formatDouble2String(2.5, 3));
        assertEquals("100", InputPanelUtils.formatDouble2String(100, 0));
    }

    @Test
    public void anglesRunCounterClockwiseFromZeroTo360() {
        assertEquals(90, InputPanelUtils.getAngle(0, 0, 0, 2), 1e-9);
        // Straight down gives 270 rather than -90.
        assertEquals(270, InputPanelUtils.getAngle(0, 0, 0, -1), 1e-9);
        // From (1,1), length 2 at 90 degrees gives (1,3).
        double[] point = InputPanelUtils.getLineJPoint2(1, 1, 2, 90);
        assertEquals(1, point[0], 1e-9);
        assertEquals(3, point[1], 1e-9);
        // Width 3 and height -2 are added to (1,1), giving (4,-1).
        double[] corner = InputPanelUtils.getRectPoint2(1, 1, 3, -2);
        assertEquals(4, corner[0], 0);
        assertEquals(-1, corner[1], 0);
        // Centre (0,0) and point (3,4) form a 3-4-5 triangle, so the radius is 5.
        assertEquals(5, InputPanelUtils.getCircleRadius(0, 0, 3, 4), 1e-9);
    }
}
