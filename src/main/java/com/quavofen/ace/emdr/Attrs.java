/*
 * Holds constant int tables, one public static array per widget kind, for other code to read by
 * index. Nothing here computes or changes them. The class is final but declares no private
 * constructor, so it can still be instantiated, though an instance holds no state.
 */
package com.quavofen.ace.emdr;

public final class Attrs {
    /**
     * Each field is a final reference to a mutable array: the reference can't be reassigned, but
     * any caller can overwrite an element, and every other reader will see the change.
     */
    public static final int[] dialogAttrs = {
        2130772008, 2130772009
    };

    public static final int[] knobAttrs = {
        2130772035
    };

    /**
     * Tables share values, for example one entry appears in colorWheelAttrs, sliderAttrs,
     * compoundAttrs and switchAttrs alike.
     */
    public static final int[] colorWheelAttrs = {
        16842948, 16842964, 2130771974, 2130771976, 2130771978, 2130771979, 2130771980,
        2130771981, 2130771982
    };

    public static final int[] sliderAttrs = {
        16842964, 2130771974, 2130771975, 2130771976, 2130771977, 2130771983, 2130771984
    };

    public static final int[] paletteAttrs = {
        2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046,
        2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055,
        2130772056, 2130772057, 2130772058
    };

    public static final int[] buttonAttrs = {
        2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025,
        2130772026, 2130772027, 2130772028
    };

    public static final int[] rotaryAttrs = {
        2130772029, 2130772030, 2130772031, 2130772032, 2130772033
    };

    public static final int[] compoundAttrs = {
        16842901, 16842904, 16842964, 2130771975, 2130771985, 2130771986, 2130771987,
        2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995
    };

    public static final int[] cardAttrs = {
        2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015
    };

    public static final int[] switchAttrs = {
        16842964, 2130771975, 2130771996, 2130771997, 2130771998
    };

    public static final int[] tabAttrs = {
        2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130772016,
        2130772017, 2130772018
    };
}
