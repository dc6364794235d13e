package com.hb.gaokao.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 高考名词: the glossary's categories from the server as tabs, each listing its words. */
@RunWith(RobolectricTestRunner.class)
public class AllNounActivityTest {

    @Test
    public void categoriesAreTabsListingTheirWords() throws Exception {
        UiDriver.server();
        AllNounActivity activity = Robolectric.buildActivity(AllNounActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab);
        assertTrue(UiDriver.waitFor(() -> tabs.getTabCount() == 3, 10));
        assertEquals("分数与批次", tabs.getTabAt(1).getText().toString());
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("平行志愿") != null, 5));
        assertNotNull(UiDriver.findByText("同一批次可填报若干所院校，按“分数优先、遵循志愿”的原则依次投档。"));

        tabs.getTabAt(2).select();
        assertTrue(UiDriver.waitFor(() -> UiDriver.findByText("选考科目要求") != null, 5));
    }
}
