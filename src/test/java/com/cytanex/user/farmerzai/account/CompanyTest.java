/*
 * Drives three company screens under Robolectric against set cloud replies. The first is a
 * read-only company details screen. The second is a name search that hands back a place with its
 * postcode. The third is a map screen that hands back a tapped or searched point. Search tests
 * seed PoiSearch.setResults with places from place(), type into company_name, settle, then click a
 * row of point_rv. Each screen answers through its result code and intent extras, read with
 * Robolectric's shadowOf: 2 with myname, myaddress and mycode for the search, 1003 with latitudes
 * and longitudes for the map.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.cytanex.user.farmerzai.CompanyActivity;
import com.cytanex.user.farmerzai.CompanyMessageActivity;
import com.cytanex.user.farmerzai.CompanyTwoActivity;
import com.cytanex.user.farmerzai.R;

import org.junit.Test;

import java.util.Arrays;

/** Company details, finding a company or place by name with its postcode, and picking a point on the map. */
public class CompanyTest extends AccountBase {

    private static PoiItem place(String title, String province, String city, String district, String snippet,
                                 double lat, double lng) {
        // The title is given both as the item id and as its title, and the snippet is the street
        // part that later ends the returned address.
        PoiItem p = new PoiItem(title, new LatLonPoint(lat, lng), title, snippet);
        p.setProvinceName(province);
        p.setCityName(city);
        p.setAdName(district);
        return p;
    }

    @Test
    public void showsTheCompanyReadOnly() {
        // Signing in first makes the company request carry UserId u1, which the assertion below
        // checks.
        signedIn();
        // Remark has spaces around it so the test can see the screen trim it to layers.
        ok("api/user/GetUserCompany", "{\"ComName\":\"Acme Farms\",\"ComAddress\":\"1 Farm Road\",\"ZipCode\":\"100000\","
                + "\"Remark\":\" layers \",\"ComContact\":\"010-1234\"}");
        CompanyMessageActivity a = start(CompanyMessageActivity.class);
        assertTrue(body("api/user/GetUserCompany").contains("\"UserId\":\"u1\""));
        assertEquals("Acme Farms", text(a, R.id.company_name));
        assertEquals("1 Farm Road", text(a, R.id.company_address));
        assertEquals("100000", text(a, R.id.company_code));
        assertEquals("layers", text(a, R.id.company_message));
        assertEquals("010-1234", text(a, R.id.company_phone));
        // Read-only is shown three ways: the address field can't take focus, the name row can't be
        // clicked and the save button is gone.
        assertFalse(a.findViewById(R.id.company_address).isFocusable());
        assertFalse(a.findViewById(R.id.company_layoutname).isClickable());
        assertEquals(View.GONE, a.findViewById(R.id.company_save).getVisibility());
    }

    @Test
    public void findsACompanyByNameAndReturnsItsPostcode() {
        // Three places are given, but only the two Acme rows end up in the list, so Other must be
        // left out.
        PoiSearch.setResults(Arrays.asList(
                place("Acme Farms", "Hebei", "Langfang", "Guangyang", "8 Road", 39.5, 116.7),
                place("Acme Feed", "Beijing", "Beijing", "Daxing", "9 Street", 39.7, 116.3),
                place("Other", "Hebei", "Baoding", "", "", 38.8, 115.4)));
        // An empty name extra starts the search box blank.
        CompanyActivity a = start(CompanyActivity.class, new Intent().putExtra("name", ""));
        type(a, R.id.company_name, "Acme");
        // settle lets the pending search deliver its results before the rows are read.
        settle();
        RecyclerView list = a.findViewById(R.id.point_rv);
        assertEquals(Arrays.asList("Acme Farms", "Acme Feed"), rows(list));

        // The postcode reply must be set before the click, because picking a row asks for the
        // postcode at once.
        ok("api/Common/GetZipCode", "{\"ZipCode\":\"100076\"}");
        clickRow(list, 1);
        // The postcode is asked for by the picked place's city, here Beijing from the second row.
        assertTrue(body("api/Common/GetZipCode").contains("\"City\":\"Beijing\""));
        // Result code 2 together with a finishing activity shows the pick is handed straight back
        // to the caller.
        assertEquals(2, shadowOf(a).getResultCode());
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("Acme Feed", back.getStringExtra("myname"));
        // province and city the same: named once
        assertEquals("BeijingDaxing9 Street", back.getStringExtra("myaddress"));
        // The postcode reply's ZipCode comes back unchanged as mycode.
        assertEquals("100076", back.getStringExtra("mycode"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutAPostcodeOrAPickOnlyTheNameComesBack() {
        PoiSearch.setResults(Arrays.asList(place("Acme Farms", "Hebei", "Langfang", "Guangyang", "8 Road", 39.5, 116.7)));
        CompanyActivity a = start(CompanyActivity.class, new Intent().putExtra("name", ""));
        type(a, R.id.company_name, "Acme");
        settle();
        // A Code 0 envelope with null Data stands for no postcode found; the pick still returns,
        // with mycode empty.
        cloud.reply("api/Common/GetZipCode", "{\"Code\":\"0\",\"Msg\":\"\",\"Data\":null}");
        clickRow((RecyclerView) a.findViewById(R.id.point_rv), 0);
        Intent back = shadowOf(a).getResultIntent();
        assertEquals("Acme Farms", back.getStringExtra("myname"));
        assertEquals("", back.getStringExtra("mycode"));

        // A second screen where no row is picked: typed text plus OK returns that name with an
        // empty address.
        CompanyActivity typed = start(CompanyActivity.class, new Intent().putExtra("name", ""));
        type(typed, R.id.company_name, "My own farm");
        click(typed, R.id.company_ok);
        assertEquals(2, shadowOf(typed).getResultCode());
        assertEquals("My own farm", shadowOf(typed).getResultIntent().getStringExtra("myname"));
        assertEquals("", shadowOf(typed).getResultIntent().getStringExtra("myaddress"));
    }

    @Test
    public void picksThePointTappedOnTheMap() {
        CompanyTwoActivity a = start(CompanyTwoActivity.class);
        AMap map = ((MapView) a.findViewById(R.id.map)).getMap();
        // The map's click listener is invoked directly, as a tap would.
        map.getOnMapClickListener().onMapClick(new LatLng(39.9, 116.4));
        assertEquals("39.9", text(a, R.id.companytwo_latitude));
        assertEquals("116.4", text(a, R.id.companytwo_longitude));
        // Exactly one marker marks the tapped point.
        assertEquals(1, map.getMapScreenMarkers().size());

        click(a, R.id.company_ok);
        // This screen answers with 1003, not the 2 of the search screen, and passes the
        // coordinates as strings.
        assertEquals(1003, shadowOf(a).getResultCode());
        assertEquals("39.9", shadowOf(a).getResultIntent().getStringExtra("latitudes"));
        assertEquals("116.4", shadowOf(a).getResultIntent().getStringExtra("longitudes"));
    }

    @Test
    public void aSearchedPlaceMovesThePoint() {
        PoiSearch.setResults(Arrays.asList(place("Acme Farms", "Hebei", "Langfang", "Guangyang", "8 Road", 39.5, 116.7)));
        CompanyTwoActivity a = start(CompanyTwoActivity.class);
        type(a, R.id.company_name, "Acme");
        settle();
        // Picking the row fills the name with the place title and replaces the point with the
        // place's 39.5 and 116.7.
        clickRow((RecyclerView) a.findViewById(R.id.point_rv), 0);
        assertEquals("Acme Farms", text(a, R.id.company_name));
        assertEquals("39.5", text(a, R.id.companytwo_latitude));
        assertEquals("116.7", text(a, R.id.companytwo_longitude));
        click(a, R.id.company_ok);
        // OK then returns the searched latitude, not an earlier one.
        assertEquals("39.5", shadowOf(a).getResultIntent().getStringExtra("latitudes"));
    }
}
