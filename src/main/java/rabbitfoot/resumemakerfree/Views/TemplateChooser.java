/*
 * Shows a three-column grid of resume templates for the resume id passed in the "res_id_bundle"
 * extra. Tapping a cell fills that template's HTML file with the resume's data on a background
 * task. The task then hands the Base64-encoded result, together with a WebView, to
 * HtmlPrintHelper. The template list is built once in onCreate, and the grid position of a tap
 * indexes straight into it. The WebView and progress dialog are fields set when a task is
 * constructed and read when it finishes. A fresh banner ad is added to its container in onResume
 * and detached in onPause.
 */
package rabbitfoot.resumemakerfree.Views;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.adapter.TemplateAdapter;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.html.HtmlPrintHelper;
import rabbitfoot.resumemakerfree.html.ResumeHtmlFiller;
import rabbitfoot.resumemakerfree.model.Resume;
import rabbitfoot.resumemakerfree.model.TemplateData;
import rabbitfoot.resumemakerfree.util.AppUtils;
import rabbitfoot.resumemakerfree.util.GridSpacingDecoration;
import rabbitfoot.resumemakerfree.util.ItemGestureListener;
import rabbitfoot.resumemakerfree.util.RecyclerTouchListener;

public class TemplateChooser extends AppCompatActivity
{

    FrameLayout adContainer;
    AdView adView;
    ArrayList<TemplateData> templates;
    RecyclerView recyclerView;
    WebView webView;
    TemplateAdapter adapter;
    /**
     * Stays -1 until onCreate reads the intent extra, and remains -1 if the extra is absent; it is
     * passed unchanged into the Resume built for each task.
     */
    int resumeId=-1;
    ResumeDatabase database;
    /**
     * Created when the activity is constructed, so it is bound to the main thread's looper and
     * showToast can post to the UI from any thread.
     */
    final Handler handler = new Handler();
    /**
     * Replaced by each new TemplateLoadTask, shown in its onPreExecute and dismissed in its
     * onPostExecute.
     */
    private ProgressDialog progressDialog;

    /**
     * Order matters: onItemClick maps a grid position directly to an index here, so the adapter
     * built from this list and this list must keep the same order. Some entries share a preview
     * drawable but point at different HTML files.
     */
    private void loadTemplates()
    {
        templates = new ArrayList<>();
        templates.add(new TemplateData("Soft | For Fresher & Experienced","fe_template_04.html",R.drawable.soft));
        templates.add(new TemplateData("Soft C | For Fresher & Experienced","fe_template_05.html",R.drawable.softc));
        templates.add(new TemplateData("Simple | For Experienced","sample.html",R.drawable.simple));
        templates.add(new TemplateData("Simple | For Fresher & Experienced","f_sample.html",R.drawable.simple));

        templates.add(new TemplateData("whitey | Experienced","template_02.html",R.drawable.whitey));
        templates.add(new TemplateData("whitey | For Fresher & Experienced","f_template_02.html",R.drawable.whitey));
        templates.add(new TemplateData("Minimal | Experienced","template_03.html",R.drawable.minimal));
        templates.add(new TemplateData("Minimal | For Fresher","f_template_03.html",R.drawable.minimal));
        templates.add(new TemplateData("Plain Old | Experienced","template_06.html",R.drawable.plain_old));
        templates.add(new TemplateData("Plain Old | For Fresher & Experienced","fe_template_06.html",R.drawable.plain_old));
        templates.add(new TemplateData("Split | For Experienced","template_07.html",R.drawable.split));
    }

    /**
     * Each tap starts its own independent task; nothing stops two generations from running at
     * once.
     */
    private void generateResume(TemplateData template)
    {
        showToast("Generating..");
        webView = new WebView(this);
        new TemplateLoadTask().execute(template);
    }

    /**
     * The constructor runs on the thread that creates the task (the UI thread, via the click),
     * which is where the dialog and WebView must be built. That is why they are created here and
     * not in doInBackground.
     */
    class TemplateLoadTask extends AsyncTask<TemplateData,Void,String>
    {
        public TemplateLoadTask()
        {
            progressDialog = new ProgressDialog(TemplateChooser.this);
            webView = new WebView(TemplateChooser.this);
        }

        @Override
        protected String doInBackground(TemplateData... params)
        {
            // The database and Resume are built here, off the UI thread. Only params[0] is used.
            // NO_PADDING drops the trailing '=' characters, so 4 bytes encode to 6 characters
            // instead of 8. Because NO_WRAP is not set, line breaks are still inserted in long
            // output.
            database = new ResumeDatabase(TemplateChooser.this);
            // Fill the chosen template with the resume data and hand it over Base64-encoded
            return Base64.encodeToString(new ResumeHtmlFiller(TemplateChooser.this,
                            new Resume(resumeId, database))
                        .fillTemplate(params[0].fileName)
                        .getBytes(), Base64.NO_PADDING);
        }

        @Override
        protected void onPostExecute(String html)
        {
            super.onPostExecute(html);
            // Runs on the UI thread after doInBackground returns; the dialog is dismissed only if
            // it is still showing.
            if(progressDialog.isShowing())
                progressDialog.dismiss();
            // Uses the WebView created in this task's constructor, which is the one currently held
            // in the webView field.
            HtmlPrintHelper.printHtml(TemplateChooser.this, webView, html);

        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground starts, so the dialog
            // appears before any work begins.
            progressDialog.setMessage("Generating...");
            progressDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_chooser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        resumeId = getIntent().getIntExtra("res_id_bundle", -1);
        // Must run before the adapter is created, because the adapter receives the templates field
        // and would otherwise get null.
        loadTemplates();

        recyclerView = findViewById(R.id.temp_rec);
        adapter = new TemplateAdapter(TemplateChooser.this, templates);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration is given the same span count of 3 as the GridLayoutManager, with 1dp
        // spacing converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, AppUtils.dpToPx(this, 1), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        Log.d("OOO", templates.size() + "bbbbb");
        // Only a single tap does anything; long press and double tap are deliberately left empty.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ItemGestureListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                generateResume(templates.get(position));
            }

            @Override
            public void onItemLongPress(View view, int position)
            {

            }

            @Override
            public void onItemDoubleTap(View view, int position)
            {

            }
        }));
    }

    @Override
    protected void onPause()
    {
        // The banner is detached on every pause because onResume creates and adds a new one each
        // time. Without this, banners would pile up in the container after repeated resumes.
        if (adView != null)
        {
            ViewGroup parent = (ViewGroup) adView.getParent();
            parent.removeView(adView);
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // Pairs with onPause: each resume attaches one fresh banner to the adView2 container.
        adContainer = findViewById(R.id.adView2);
        adView = AppUtils.createBannerAd(this);
        adContainer.addView(adView);
        super.onResume();
    }

    /**
     * Safe to call from any thread, since the toast is posted to the main-thread handler; text is
     * final so the Runnable can capture it.
     */
    void showToast(final CharSequence text)
    {

        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(TemplateChooser.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
