/*
 * Formats number picker values with a printf-style pattern in the default locale; for example
 * "%02d" turns 7 into "07".
 */
package com.gardevex.wallpaperpro.numberpicker;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

public final class NumberFormatter implements NumberPicker.Formatter {
    public final String format;

    public NumberFormatter(String format) {
        this.format = format;
    }
    @Override
    public String format(int value) {
        return String.format(Locale.getDefault(), this.format, value);
    }
}
