package rabbitfoot.resumemakerfree.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Text, layout and dialog helpers shared by the models, adapters and screens.
 */
public class AppUtils
{
    /**
     * Upper-cases the first letter of each word; the other letters stay as they are.
     */
    public static String toTitleCase(String text)
    {
        return toTitleCaseWithDelimiters(text, ' ');
    }

    /**
     * Upper-cases the first letter of the text and the first letter after each delimiter, passing
     * over the spaces in between.
     */
    public static String toTitleCaseWithDelimiters(String text, char... delimiters)
    {
        // With ' ' and '.', "x. y" gives "X. Y": the flag survives the space, so y is still
        // raised.
        StringBuilder builder = new StringBuilder(text);
        String delimiterText = new String(delimiters);
        boolean capitalise = true;
        for (int i = 0; i < builder.length(); i++)
        {
            char c = builder.charAt(i);
            // Delimiters are tested first, so a delimiter character is never changed itself.
            if (delimiterText.indexOf(c) >= 0)
                capitalise = true;
            else if (capitalise && c != ' ')
            {
                builder.setCharAt(i, Character.toUpperCase(c));
                capitalise = false;
            }
        }
        return builder.toString();
    }

    /**
     * Year 2019 and month 3 give "Mar 2019".
     */
    public static String formatMonthYear(int year, int month)
    {
        // month is 1-based, and 0 throws. Locale.ENGLISH keeps the names the same on every device.
        return new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month - 1] + " " + year;
    }

    public static String newlinesToBr(String text)
    {
        return text.replace("\n", "<br>");
    }

    /**
     * The span from the last open tag before the key to the end of the first close tag after it,
     * or null when the text has no key.
     */
    public static int[] findIndexRange(String text, String key, String open, String close)
    {
        // Only the first occurrence of key is used.
        int keyIndex = text.indexOf(key);
        if (keyIndex < 0)
            return null;
        // For "<li>a KEY b</li>" with key "KEY", open "<li>" and close "</li>", this gives [0,
        // 16], which covers the whole element.
        return new int[]{text.lastIndexOf(open, keyIndex), text.indexOf(close, keyIndex) + close.length()};
    }

    public static String removeRange(String text, int[] range)
    {
        // A null range, as findIndexRange returns for a missing key, leaves the text unchanged.
        return range == null ? text : text.substring(0, range[0]) + text.substring(range[1]);
    }

    public static String toLink(String url)
    {
        return "<a href=\"" + url + "\">" + url + "</a>";
    }

    public static int dpToPx(Context context, int dp)
    {
        // Rounded to the nearest pixel: 1 dp at density 2.625 gives 3 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static AdView createBannerAd(Activity activity)
    {
        AdView adView = new AdView(activity);
        adView.loadAd();
        return adView;
    }

    public static void setAllEnabled(EditText[] fields, boolean enabled)
    {
        for (EditText field : fields)
            field.setEnabled(enabled);
    }

    public static void showYearPicker(Context context, EditText target, int type)
    {
        // Inclusive bounds, so 300 years from 1900 through 2199.
        showPicker(context, target, type, 1900, 2199);
    }

    public static void showMonthPicker(Context context, EditText target, int type)
    {
        showPicker(context, target, type, 1, 12);
    }

    /**
     * Type 0 titles the dialog "From" and 1 "To"; the chosen number is set as the field's text, so
     * the field's TextWatcher stores it.
     */
    private static void showPicker(Context context, final EditText target, int type, int first, int last)
    {
        // Inclusive count: 1 to 12 gives 12 entries, and item which maps to first + which.
        final String[] values = new String[last - first + 1];
        for (int i = 0; i < values.length; i++)
            values[i] = String.valueOf(first + i);
        new AlertDialog.Builder(context)
                .setTitle(type == 0 ? "From" : "To")
                .setItems(values, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        target.setText(values[which]);
                    }
                })
                .show();
    }
}
