package com.dalleza.tuInmueble.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.dalleza.tuInmueble.adapters.ImageUrlPagerAdapter;

/**
 * The listing's photos full screen, one per page, from the "url" extra.
 */
public class ImageZoomActivityV2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImageUrlPagerAdapter(getIntent().getStringArrayExtra("url"), this));
        setContentView(pager);
    }
}
