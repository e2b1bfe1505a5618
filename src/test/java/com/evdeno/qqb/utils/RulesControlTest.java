/*
 * Checks that `RulesControl` loads the province and city lists from an app asset and reports them
 * through its callback. Constructing it starts the load, and the test polls the main looper until
 * the callback has delivered one list, then checks the first entry, municipalities, a sample
 * province and the left-out regions.
 */
package com.evdeno.qqb.utils;

import android.app.Activity;
import android.os.Looper;

import com.evdeno.qqb.ui.bean.CitysBean;
import com.evdeno.qqb.ui.bean.ProvinceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesControlTest {

    @Test
    public void provincesAndCitiesFromTheAsset() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<ArrayList<ProvinceBean>> result = new ArrayList<>();
        // Constructing `RulesControl` starts the load; no other call is needed.
        new RulesControl(activity, new RulesControl.IOAuthCallBack() {
            @Override
            public void isSuccess(boolean success, ArrayList<ProvinceBean> pList) {
                assertTrue(success);
                result.add(pList);
            }
        });
        // Polls up to 500 times at 10 ms, about 5 seconds, running the main looper each time so a
        // callback posted there can run.
        for (int i = 0; i < 500 && result.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The callback must fire exactly once.
        assertEquals(1, result.size());
        ArrayList<ProvinceBean> provinces = result.get(0);

        // The first entry is the catch-all choice, whose only city is the nationwide one.
        assertEquals("不限", provinces.get(0).getProvince());
        assertEquals(names(provinces.get(0)).toString(), "[全国]");
        // Municipalities list themselves as their only city.
        assertEquals("[北京]", names(find(provinces, "北京")).toString());
        assertEquals("[上海]", names(find(provinces, "上海")).toString());
        List<String> guangdong = names(find(provinces, "广东"));
        assertTrue(guangdong.contains("广州") && guangdong.contains("深圳"));
        for (ProvinceBean p : provinces) {
            assertTrue(p.getProvince(), !p.getProvince().equals("香港") && !p.getProvince().equals("澳门")
                    && !p.getProvince().equals("台湾") && !p.getProvince().equals("国外"));
        }
    }

    /**
     * Returns null for an absent name; `names` then fails on it, so a missing province fails the
     * test.
     */
    private static ProvinceBean find(List<ProvinceBean> list, String name) {
        for (ProvinceBean p : list) {
            if (p.getProvince().equals(name)) {
                return p;
            }
        }
        return null;
    }

    private static List<String> names(ProvinceBean p) {
        assertNotNull(p);
        List<String> names = new ArrayList<>();
        for (CitysBean c : p.getCitys()) {
            names.add(c.getCityName());
        }
        return names;
    }
}
