package ir.daldara.liveplayr;

import android.content.Context;
import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Persian letters into their presentation forms, for views that would show them unjoined.
 * ICU shapes the Arabic letters; پ چ ژ ک گ ی, which it leaves as they are, get their forms from
 * Presentation Forms-A here.
 */
public class PersianReshape {

    private static final String PERSIAN_LETTERS = "\u067E\u0686\u0698\u06A9\u06AF\u06CC";
    // The isolated form of each letter above; final, initial and medial follow it.
    private static final char[] ISOLATED_FORMS = {'\uFB56', '\uFB7A', '\uFB8A', '\uFB8E', '\uFB92', '\uFBFC'};

    public static String fa(String text, Context context) {
        String shaped;
        try {
            shaped = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
        StringBuilder result = new StringBuilder(shaped);
        int at = 0;
        for (int i = 0; i < text.length(); i++) {
            int letter = PERSIAN_LETTERS.indexOf(text.charAt(i));
            if (letter < 0)
                continue;
            at = shaped.indexOf(text.charAt(i), at);
            boolean joinsBefore = joins(text, i, -1);
            boolean joinsAfter = text.charAt(i) != '\u0698' && joins(text, i, 1);
            result.setCharAt(at++, (char) (ISOLATED_FORMS[letter] + (joinsBefore ? 1 : 0) + (joinsAfter ? 2 : 0)));
        }
        return result.toString();
    }

    /** Whether the nearest letter before (step -1) or after (step 1) index i joins towards it. */
    private static boolean joins(String text, int i, int step) {
        for (i += step; i >= 0 && i < text.length(); i += step) {
            int type = UCharacter.getIntPropertyValue(text.charAt(i), UProperty.JOINING_TYPE);
            if (type != UCharacter.JoiningType.TRANSPARENT)
                return type == UCharacter.JoiningType.DUAL_JOINING || type == UCharacter.JoiningType.JOIN_CAUSING
                        || type == (step < 0 ? UCharacter.JoiningType.LEFT_JOINING : UCharacter.JoiningType.RIGHT_JOINING);
        }
        return false;
    }
}
