/*
 * Handles the marker tags that delimit sections in resume HTML templates. It derives a closing
 * marker from an opening one and removes all known markers from finished HTML.
 */
package rabbitfoot.resumemakerfree.html;

import android.util.Log;

public class TemplateTags {
    /**
     * Inserts a slash after the first character, so "<$LIST>" becomes "</$LIST>". The input must
     * be non-empty.
     */
    public static String closingTag(String s) {
        return "</" + s.substring(1);
    }

    /**
     * Deletes every occurrence of each listed marker, and markers not listed stay in the output.
     * <$S_HEAD>, <$S_TAIL> and the $we_null$ pair have no closing variants here, and <null_start>
     * is removed as a literal tag.
     */
    public static String stripTemplateTags(String s) {
        String wipStr = s.replace("<$PRECODE>", "")
                .replace(closingTag("<$PRECODE>"), "")
                .replace("<$STRUCTURE>", "")
                .replace(closingTag("<$STRUCTURE>"), "")
                .replace("<$POSTCODE>", "")
                .replace(closingTag("<$POSTCODE>"), "")
                .replace("<null_start>", "")
                .replace("</null_start>", "")
                .replace("<$EDUCATION>", "")
                .replace(closingTag("<$EDUCATION>"), "")
                .replace("<$SKILLS>", "")
                .replace(closingTag("<$SKILLS>"), "")
                .replace("<$T_SKILL>", "")
                .replace(closingTag("<$T_SKILL>"), "")
                .replace("<$F_SKILL>", "")
                .replace(closingTag("<$F_SKILL>"), "")
                .replace("<$LIST>", "")
                .replace(closingTag("<$LIST>"), "")
                .replace("<$EXP>", "")
                .replace(closingTag("<$EXP>"), "")
                .replace("<$SUBLIST>", "")
                .replace(closingTag("<$SUBLIST>"), "")
                .replace("$we_null$", "")
                .replace("$end_we_null$", "")
                .replace("<$S_HEAD>", "")
                .replace("<$S_TAIL>", "")
                .replace("<$ACH>", "")
                .replace(closingTag("<$ACH>"), "")
                .replace("<$AC_PROJ>", "")
                .replace(closingTag("<$AC_PROJ>"), "");

        Log.d("FINALIK",wipStr);
        return wipStr;
    }

}
