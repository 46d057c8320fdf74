package com.eldarix.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eldarix.ai.ui.activity.img.ImgShowActivity;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.host.Host;
import com.eldarix.stub.ObjectStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImgShowTest {

    @Test
    public void theImgShowRouteShowsAPictureFromItsUrl() {
        Host host = new Host();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ObjectStore.get().write("eldarix-ai.oss-cn-hangzhou.aliyuncs.com", "/show/a.png", png.toByteArray());
        String url = "https://eldarix-ai.oss-cn-hangzhou.aliyuncs.com/show/a.png";

        JumpUtils.goDoAiImgShow(0, url);
        host.settle();
        assertTrue(host.current() instanceof ImgShowActivity);
        assertEquals(url, host.current().getIntent().getStringExtra("path"));
        for (int i = 0; i < 50 && ((ImageView) host.find("iv_img")).getDrawable() == null; i++) {
            host.waitMs(100);
        }
        assertNotNull(((ImageView) host.find("iv_img")).getDrawable());
    }
}
