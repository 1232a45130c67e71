/*
 * Prints HTML through the Android print framework. printHtml widens the WebView, switches it to a
 * desktop user agent and layout, and then loads the HTML. A WebViewClient's onPageFinished
 * callback creates the print job, so printing starts when loading completes, not when printHtml
 * returns.
 */
package rabbitfoot.resumemakerfree.html;

import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import rabbitfoot.resumemakerfree.R;

public class HtmlPrintHelper {
	static String logTag = "TAG";
	/**
	 * The job is named after the app's name followed by " Document" and uses attributes from an
	 * empty PrintAttributes builder.
	 */
	private static void sendToPrintManager(Context ctx, WebView w) {
		PrintManager printer = (PrintManager)ctx.getSystemService(Context.PRINT_SERVICE);
		PrintDocumentAdapter padapter = w.createPrintDocumentAdapter();

		printer.print(ctx.getString(R.string.app_name) + " Document", padapter, new PrintAttributes.Builder().build());
	}

	/**
	 * Holds the WebView from loadData until onPageFinished has sent it to print, then is cleared.
	 */
	private static WebView pendingView;
	private static void loadHtmlInto(final Context ctx, WebView w, String s) {
		WebViewClient client = new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(logTag, "page finished loading " + url);
				sendToPrintManager(ctx, view);
				pendingView = null;
			}


			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				return false;
			}

		};
		w.setWebViewClient(client);
		// The string must already be base64-encoded HTML, because the encoding argument is
		// "base64".
		w.loadData(s, "text/html", "base64");
		pendingView = w;
	}

	public static void printHtml(Context ctx, WebView w, String s) {
		w.setMinimumWidth(1024);
		setDesktopMode(w,true);
		loadHtmlInto(ctx,w,s);
	}
    private static void setDesktopMode(WebView w, boolean enabled) {
        String newUserAgent = w.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = w.getSettings().getUserAgentString();
                // Takes the first parenthesised segment, from "(" through ")", and swaps it for a
                // desktop platform. With no parentheses, substring(-1, 0) throws and the catch
                // keeps the original agent.
                String androidOSString = w.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = w.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null agent makes the WebView fall back to its default user agent.
            newUserAgent = null;
        }

        w.getSettings().setUserAgentString(newUserAgent);
        w.getSettings().setUseWideViewPort(enabled);
        w.getSettings().setLoadWithOverviewMode(enabled);
        w.reload();
    }

}
