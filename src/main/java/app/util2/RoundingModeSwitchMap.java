/*
 * Maps each RoundingMode, by its ordinal, to a fixed case number from 1 to 8, so a switch can
 * branch on plain ints.
 */
package app.util2;

import java.math.RoundingMode;

// Maps each RoundingMode to a case number for switch statements
public final class RoundingModeSwitchMap {
    /**
     * Sized to the number of enum constants. A slot left unassigned stays 0, which matches no
     * case. For example, HALF_UP has ordinal 4, so roundingModeMap[4] is 7.
     */
    public static final int[] roundingModeMap = new int[RoundingMode.values().length];

    static {
        // Each assignment has its own try. A constant missing at runtime then throws
        // NoSuchFieldError for that slot alone, leaving it 0, instead of failing class
        // initialization.
        try {
            roundingModeMap[RoundingMode.UNNECESSARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            roundingModeMap[RoundingMode.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            roundingModeMap[RoundingMode.FLOOR.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            roundingModeMap[RoundingMode.UP.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            roundingModeMap[RoundingMode.CEILING.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            roundingModeMap[RoundingMode.HALF_DOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            roundingModeMap[RoundingMode.HALF_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            roundingModeMap[RoundingMode.HALF_EVEN.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
    }
}
