/*
 * Displays one article passed in the starting Intent. It reads the serialized article, loads its
 * picture through Glide and fills the text views from its getters. It formats the publish date the
 * way the list does, and wires the read button to a browser view of the article's URL.
 */
package syvitix.bvb.latesthotnews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.text.ParseException;

import syvitix.bvb.latesthotnews.ModelFol.SYVITIX_Article;

/**
 * Shows the article handed in as the extra "article", with a button that opens its page in the
 * browser.
 */
public class SYVITIX_NewsDetailPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.news_detail_page);

        // Precondition: the starting Intent carries a SYVITIX_Article under the key "article".
        final SYVITIX_Article article = (SYVITIX_Article) getIntent().getSerializableExtra("article");

        Glide.with(this).load(article.getUrlToImage()).into((ImageView) findViewById(R.id.detailimg));
        ((TextView) findViewById(R.id.detailtitle)).setText(article.getTitle());
        ((TextView) findViewById(R.id.detailsource)).setText(article.getSource().getName());
        ((TextView) findViewById(R.id.detaildesc)).setText(article.getDescription());
        ((TextView) findViewById(R.id.detailcontent)).setText(article.getContent());

        TextView date = findViewById(R.id.detaildate);
        // The trailing Z is dropped before parsing, so "2026-12-07T10:00:00Z" becomes
        // "2026-12-07T10:00:00", is parsed to milliseconds and is shown as "07-Dec-2026".
        try {
            // the same date as in the list
            long millis = SYVITIX_MyUtils.getdatefromstring("yyyy-MM-dd'T'hh:mm:ss", article.getPublishedAt().replace("Z", ""));
            date.setText(SYVITIX_MyUtils.gettimestring(millis, "dd-MMM-yyyy"));
        } catch (ParseException e) {
            // A publishedAt that does not fit the pattern hides the date row instead of showing a
            // wrong date.
            date.setVisibility(View.GONE);
        }

        findViewById(R.id.btnread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getUrl())));
            }
        });
    }
}
