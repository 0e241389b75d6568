package ir.daldara.liveplayr;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Persian letters into their presentation forms, for views that would show them unjoined.
 */
public class PersianReshape {

    public static String fa(String text, Context context) {
        try {
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
