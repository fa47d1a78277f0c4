/*
 * Shows six news category pages in a swipeable ViewPager under a row of six text tabs, each paired
 * with an indicator view, and puts an adaptive banner ad into a container view. The selected page
 * index lives in the field current. The page-change listener writes it, and updatetopButton reads
 * it to colour one tab orange and show that tab's indicator. Tab clicks only ask the pager to
 * switch pages, so the highlight is updated through onPageSelected. In onCreate, init must run
 * before resize, click and the listener setup, because those use the views it looks up, and the
 * fragment list must be filled before the adapter is attached.
 */
package syvitix.bvb.latesthotnews;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import syvitix.bvb.latesthotnews.FragFol.SYVITIX_EntertainFrag;
import syvitix.bvb.latesthotnews.FragFol.SYVITIX_GeneralFrag;
import syvitix.bvb.latesthotnews.FragFol.SYVITIX_Science;
import syvitix.bvb.latesthotnews.FragFol.SYVITIX_SportsFrag;
import syvitix.bvb.latesthotnews.FragFol.SYVITIX_TechnoFrag;
import syvitix.bvb.latesthotnews.FragFol.SYVITIX_TopFrag;

public class SYVITIX_HomePage extends AppCompatActivity {

    /**
     * Activity context kept as a field and used for resource lookups and the utility sizing call.
     */
    Context cn=this;

    ViewPager viewPager;
    TextView btntop,btnenter,btngeneral,btnscience,btnsports,btntechno;

    View viewtop,viewenter,viewgeneral,viewscience,viewsports,viewtechno;
    HorizontalScrollView horizontalScrollView;


    /**
     * Index of the visible page, from 0 to 5, matching the positions in allfrag and the branches
     * in updatetopButton.
     */
    int current = 0;
    MyAdapdter myAdapdter;
    /**
     * Holds the page fragments in display order, and the adapter reads this same list, so a
     * fragment's position here is its page index.
     */
    ArrayList<Fragment> allfrag = new ArrayList<>();

    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.home_page);


        // The completion listener is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Gather a reference to our AdView and kick off the load request.
        adContainerView = findViewById(R.id.ad_view_container);
        // Initialize a new instance of AdView.
        adView = new AdView(this);
        // The ad unit id has to be set before loadAd is called in loadBanner.
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        // Load an adaptive banner into the ad view.
        loadBanner();



        // Must run first, because resize, click and the page listener all dereference the views it
        // assigns.
        init();
        resize();

        click();

        // This order sets the page positions: 0 top, 1 entertainment, 2 general, 3 science, 4
        // sports, 5 techno. The tab indices in click and updatetopButton depend on it.
        allfrag.add(new SYVITIX_TopFrag());
        allfrag.add(new SYVITIX_EntertainFrag());
        allfrag.add(new SYVITIX_GeneralFrag());
        allfrag.add(new SYVITIX_Science());
        allfrag.add(new SYVITIX_SportsFrag());
        allfrag.add(new SYVITIX_TechnoFrag());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires both for swipes and for setCurrentItem calls from the tab clicks, so this
                // is the one place where current and the tab highlight change.
                current = i;
                updatetopButton();

                // Each call is a relative 500-pixel shift, not a jump to the tab. Selecting page 4
                // scrolls the tab strip right, and selecting page 1 scrolls it left, so tabs near
                // the far end stay in view.
                if (current >2){
                    horizontalScrollView.smoothScrollBy(500,0);
                }else {
                    horizontalScrollView.smoothScrollBy(-500,0);

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
        myAdapdter = new MyAdapdter(getSupportFragmentManager(), allfrag);
        viewPager.setAdapter(myAdapdter);
        // current is still 0 here, so this shows the first page. Setting the item that is already
        // current does not fire onPageSelected, so the highlight is applied directly on the next
        // line.
        viewPager.setCurrentItem(current);
        updatetopButton();
    }


    /**
     * Resets all six tabs to light white with hidden indicators, then highlights only the tab at
     * current. A value outside 0 to 5 would leave every tab unhighlighted.
     */
    private void updatetopButton() {

        viewtop.setVisibility(View.INVISIBLE);
        viewenter.setVisibility(View.INVISIBLE);
        viewgeneral.setVisibility(View.INVISIBLE);
        viewscience.setVisibility(View.INVISIBLE);
        viewsports.setVisibility(View.INVISIBLE);
        viewtechno.setVisibility(View.INVISIBLE);

        btntop.setTextColor(cn.getResources().getColor(R.color.lightwhite));
        btnenter.setTextColor(cn.getResources().getColor(R.color.lightwhite));
        btngeneral.setTextColor(cn.getResources().getColor(R.color.lightwhite));
        btnscience.setTextColor(cn.getResources().getColor(R.color.lightwhite));
        btnsports.setTextColor(cn.getResources().getColor(R.color.lightwhite));
        btntechno.setTextColor(cn.getResources().getColor(R.color.lightwhite));


        // For example, current 3 turns btnscience orange and shows viewscience, and the other five
        // tabs stay reset.
        if (current == 0) {
            btntop.setTextColor(cn.getResources().getColor(R.color.orange));
            viewtop.setVisibility(View.VISIBLE);
        } else if (current == 1) {

            btnenter.setTextColor(cn.getResources().getColor(R.color.orange));
            viewenter.setVisibility(View.VISIBLE);

        } else if (current == 2) {
            btngeneral.setTextColor(cn.getResources().getColor(R.color.orange));
            viewgeneral.setVisibility(View.VISIBLE);

        } else if (current == 3) {
            btnscience.setTextColor(cn.getResources().getColor(R.color.orange));
            viewscience.setVisibility(View.VISIBLE);

        } else if (current == 4) {
            btnsports.setTextColor(cn.getResources().getColor(R.color.orange));
            viewsports.setVisibility(View.VISIBLE);

        } else if (current == 5) {
            btntechno.setTextColor(cn.getResources().getColor(R.color.orange));
            viewtechno.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Each tab's index matches its fragment's position in allfrag. The current check skips a
     * redundant switch when the tab's page is already shown.
     */
    private void click() {
        btntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != 0) {
                    viewPager.setCurrentItem(0);
                }

            }
        });
        btnenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != 1) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        btngeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != 2) {
                    viewPager.setCurrentItem(2);
                }
            }
        });
        btnscience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != 3) {
                    viewPager.setCurrentItem(3);
                }
            }
        });
        btnsports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != 4) {
                    viewPager.setCurrentItem(4);
                }
            }
        });
        btntechno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current != 5) {
                    viewPager.setCurrentItem(5);
                }
            }
        });


    }

    private void resize() {

        // The pager width is 984/1080 of the screen width in pixels, multiplied before dividing so
        // integer division loses little. A 720-pixel screen gives 984*720/1080 = 656, and a
        // 1440-pixel screen gives 1312.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(984*cn.getResources().getDisplayMetrics().widthPixels/1080,
                ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);


    }

    private void init() {
        viewPager = findViewById(R.id.viewPage);

        btntop = findViewById(R.id.btntop);
        btnenter = findViewById(R.id.btnenter);
        btngeneral = findViewById(R.id.btngeneral);
        btnscience = findViewById(R.id.btnscience);
        btntechno = findViewById(R.id.btntechno);
        btnsports = findViewById(R.id.btnsports);


        // The id names are used as they are declared in the layout, including viewgenere for the
        // general tab's indicator.
        viewtop = findViewById(R.id.viewtop);
        viewenter = findViewById(R.id.viewenter);
        viewgeneral = findViewById(R.id.viewgenere);
        viewscience = findViewById(R.id.viewscience);
        viewtechno = findViewById(R.id.viewtechno);
        viewsports = findViewById(R.id.viewsports);

        horizontalScrollView=findViewById(R.id.scrollView);

        ImageView btnback=findViewById(R.id.btnback);

        // Hands the back button and the number 80 to the shared utility for sizing.
        SYVITIX_MyUtils.setLSquare(cn,btnback,80);

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this screen the same way as the system back key.
                onBackPressed();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Stops the banner's loading and lets go of this activity.
        adView.destroy();
        super.onDestroy();
    }

    private void loadBanner() {

        // The size must be set on the AdView before loadAd. The request comes from ConsentSDK so
        // that it reflects the user's consent choice.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest = ConsentSDK.getAdRequest(this);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to density-independent units, truncating the
        // result. For example, 1080 pixels at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Serves the pre-built fragments from the list passed to the constructor, which replaces the
     * empty list in the field initializer. getItem returns the same instance each time it is asked
     * for a position, and getCount is the list size, six here.
     */
    public class MyAdapdter extends FragmentPagerAdapter {
        ArrayList<Fragment> allfragment = new ArrayList<>();

        public MyAdapdter(@NonNull FragmentManager fm,
                          ArrayList<Fragment> allfragment) {
            super(fm);
            this.allfragment = allfragment;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return allfragment.get(position);
        }

        @Override
        public int getCount() {
            return allfragment.size();
        }
    }
}
