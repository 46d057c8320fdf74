package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import com.eldarix.ai.utils.SPUtils;
import com.eldarix.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsThreeTabsAndStoresTheServedConfig() {
        Host host = new Host();
        host.open(MainActivity.class);
        host.waitMs(300);
        assertTrue(host.texts().contains("首页"));
        assertFalse(((String) SPUtils.getParam("Appconfig", "")).isEmpty());

        host.tap("rb_main_task");
        assertEquals(R.id.rb_main_task, ((RadioGroup) host.find("rg_main_menu")).getCheckedRadioButtonId());
        assertTrue(((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag("1").isVisible());
        host.tap("rb_main_wo");
        assertTrue(((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertFalse(((MainActivity) host.current()).getSupportFragmentManager().findFragmentByTag("0").isVisible());
    }
}
