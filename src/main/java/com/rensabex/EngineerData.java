package com.rensabex;

/**
 * An engineering length: feet and decimal inches. The engine fills it in DoubleToEngineer; the
 * input panels fill it from typed text for EngineerToDouble.
 */
public class EngineerData {
    public double mrFeet;
    public double mrInch;
}
