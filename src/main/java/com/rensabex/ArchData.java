package com.rensabex;

/**
 * An architectural length: feet, whole inches and a fraction mrNume/mnDeno of an inch. The engine
 * fills it in DoubleToArch; the input panels fill it from typed text for ArchToDouble.
 */
public class ArchData {
    public double mrFeet;
    public double mrInch;
    public double mrNume;
    public int mnDeno;
}
