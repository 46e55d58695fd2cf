/*
 * Builds the first-user guide and checks its pager: on the last of four pages the start button
 * replaces the page indicator, and moving back restores the indicator. It then checks that both
 * the Colombia country button and the start button open the search and store the chosen site. The
 * choice is written in three places, the current country, the service's site id and the stored
 * configuration, together with the cleared guide flag.
 */
package com.dalleza.tuInmueble.activities.TabFirstUserGuide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalleza.tuInmueble.MainApplication;
import com.dalleza.tuInmueble.R;
import com.dalleza.tuInmueble.datastore.SessionTestHelper;
import com.dalleza.tuInmueble.activities.BusquedaActivity;
import com.dalleza.tuInmueble.services.meli.InmuebleSDK.InmuebleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide's pages, then the country choice, stored with the guide flag, opens the search. */
@RunWith(RobolectricTestRunner.class)
public class FirstUserGuideActivityTest {

    @Test
    public void pagesThenACountryChoiceIsStoredAndOpensTheSearch() throws Exception {
        FirstUserGuideActivity guide = Robolectric.buildActivity(FirstUserGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.first_user_guide_viewPager);
        // Four pages, indexes 0 to 3; index 3 is the last page.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.first_user_guide_lyt_btn_comienza).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.first_user_guide_lyt_indicator).getVisibility());
        // Returning to a middle page hides the button again, so visibility follows the current
        // page rather than being set once.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, guide.findViewById(R.id.first_user_guide_lyt_btn_comienza).getVisibility());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.first_user_guide_lyt_indicator).getVisibility());

        // A country button works from any page; the pager is left on page 1 here.
        guide.findViewById(R.id.btn_pais_colombia).performClick();
        assertEquals(BusquedaActivity.class.getName(), SessionTestHelper.started().getComponent().getClassName());
        assertFalse(MainApplication.loadConfiguration().getShowUserGuide());
        assertEquals("MCO", MainApplication.getCurrentCountry());
        // The service's site id changes too, so the search's API calls use the chosen site.
        assertEquals("MCO", InmuebleService.siteId);

        // The start button of the last page chooses Venezuela.
        guide = Robolectric.buildActivity(FirstUserGuideActivity.class).setup().get();
        // A second guide instance is built after the first choice, so the configuration already
        // has the guide flag off.
        guide.findViewById(R.id.first_user_guide_btn_comienza).performClick();
        assertEquals(BusquedaActivity.class.getName(), SessionTestHelper.started().getComponent().getClassName());
        assertEquals("MLV", MainApplication.getCurrentCountry());
        assertEquals("MLV", InmuebleService.siteId);
        assertEquals("MLV", MainApplication.currentCountry);
        // The stored configuration carries the country chosen.
        assertEquals("MLV", MainApplication.loadConfiguration().getSiteId());
    }
}
