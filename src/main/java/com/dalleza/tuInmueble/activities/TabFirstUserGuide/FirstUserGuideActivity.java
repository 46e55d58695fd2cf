/*
 * Shows a first-run guide of four swipeable images with a page indicator, and lets the user pick a
 * site before going on to the search screen. The Colombia button, the Venezuela button and the
 * last-page start button each show the progress layout and then call saveCountryAndContinue. That
 * method stores the choice and launches BusquedaActivity. The indicator's page listener swaps the
 * indicator row for the start row once the last image is reached.
 */
package com.dalleza.tuInmueble.activities.TabFirstUserGuide;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.activities.BusquedaActivity;
import com.dalleza.tuInmueble.activities.navigation.ActivityLauncher;
import com.dalleza.tuInmueble.adapters.GuidePagerAdapter;
import com.dalleza.tuInmueble.models.Configuration;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;
import com.dalleza.tuInmueble.views.PageIndicator.CirclePageIndicator;
import com.dalleza.tuInmueble.views.PageIndicator.Indicator;

public class FirstUserGuideActivity  extends Activity {

    private Indicator pageIndicator;
    private LinearLayout lytIndicator;
    private LinearLayout countryLayout;
    private LinearLayout startLayout;
    /**
     * Hidden in onCreate and made visible by each of the three button clicks, just before the
     * choice is saved.
     */
    private LinearLayout progressLayout;
    private Button startButton;

    /**
     * The site id is both saved and written to the static MainApplication.currentCountry, so code reading
     * the field sees the choice without reloading it.
     */
    private void saveCountryAndContinue(LinearLayout selectedButton, String siteId){
        // The show-guide flag is cleared on the loaded Configuration, and that same object is
        // saved back.
        Configuration c = MainApplication.loadConfiguration();
        c.setShowUserGuide(false);
        MainApplication.saveConfiguration(c);
        // The site goes to InmuebleService and to the static field before the launch, so both are
        // set before BusquedaActivity starts.
        InmuebleService.setSite(siteId);
        MainApplication.currentCountry=siteId;

        // getApplicationContext() returns a Context, so this call resolves to ActivityLauncher's
        // Context overload, which adds FLAG_ACTIVITY_NEW_TASK. BusquedaActivity is on that
        // method's offline allow-list, so it starts even without connectivity.
        ActivityLauncher.launch(getApplicationContext(), BusquedaActivity.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Before Jelly Bean the title bar is removed and the window is made fullscreen through
        // window flags. requestWindowFeature must run before setContentView below, so this block
        // comes first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            // Hide the status and navigation bars.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            // SYSTEM_UI_FLAG_IMMERSIVE keeps the bars hidden while the user interacts, until they
            // swipe in from a screen edge.
            decorView.setSystemUiVisibility(uiOptions);


        }


        setContentView(R.layout.first_user_guide);

        final ViewPager pager = (ViewPager) findViewById(R.id.first_user_guide_viewPager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        lytIndicator = (LinearLayout) findViewById(R.id.first_user_guide_lyt_indicator);
        countryLayout = (LinearLayout) findViewById(R.id.layout_seleccionar_pais);
        progressLayout= (LinearLayout) findViewById(R.id.layout_progressBar_center_color);
        startLayout = (LinearLayout) findViewById(R.id.first_user_guide_lyt_btn_comienza);
        // The progress layout stays hidden until one of the three buttons is clicked.
        progressLayout.setVisibility(View.GONE);
        startButton = (Button) findViewById(R.id.first_user_guide_btn_comienza);

        countryLayout.setBackgroundColor(getResources().getColor(R.color.actionbar_top));
        final LinearLayout colombiaButton = (LinearLayout)findViewById(R.id.btn_pais_colombia);
        final LinearLayout venezuelaButton = (LinearLayout)findViewById(R.id.btn_pais_venezuela);

        colombiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                saveCountryAndContinue(colombiaButton, "MCO");
            }
        });

        venezuelaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                saveCountryAndContinue(venezuelaButton, "MLV");
            }
        });


        // The start button takes the same path as the Venezuela button, with site id MLV.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                saveCountryAndContinue(venezuelaButton, "MLV");
            }
        });

        // Four guide images. Their count sets the adapter's pages and also the last index, 3, that
        // the page listener checks.
        final int[] imageResIds = new int[]{R.drawable.img_guide_busca_donde_estes,R.drawable.img_guide_busca_donde_estes2,
                R.drawable.img_guide_busca_lo_que_quieres, R.drawable.img_guide_contactate_solicita_info};
        GuidePagerAdapter ad = new GuidePagerAdapter
                (imageResIds, this);

        pager.setAdapter(ad);
        ad.refresh();


        pageIndicator.setViewPager(pager);
        // The listener is registered on the indicator, which was bound to the pager just above.
        // With four images, page i = 3 hides the indicator row and shows the start row, and going
        // back to any earlier page reverses that.
        pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // The start button only shows on the last guide page
                if (i == imageResIds.length - 1) {
                    lytIndicator.setVisibility(View.GONE);
                    startLayout.setVisibility(View.VISIBLE);
                } else {
                    startLayout.setVisibility(View.GONE);
                    lytIndicator.setVisibility(View.VISIBLE);
                }
            }
        });

    }

}
