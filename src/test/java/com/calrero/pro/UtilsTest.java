package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrero.pro.Utils.AppUtil;
import com.calrero.pro.Utils.Constant;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.App;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void spReadsWhatTheAppWritesUnderItsOwnTypes() {
        assertEquals(RuntimeEnvironment.getApplication(), App.sContext);
        // LiveChannelActivity stores the channel as a String; ModeSetView reads it as an int
        SP.put("last_channel", "12");
        assertEquals(12, SP.get("last_channel", -1));
        assertEquals("12", SP.get("last_channel"));
        SP.put("last_channel", "BBC One");
        assertEquals(-1, SP.get("last_channel", -1));
        // RadioActivity writes a long and reads it back as one; a missing key gives the default
        SP.put("radio_update_time", 1700000000123L);
        assertEquals(1700000000123L, SP.get("radio_update_time", 0L));
        assertEquals("", SP.get("never written"));
        // the statement box is written through Constant and read through the literal key
        SP.put(Constant.STATEMENT_CHECK, 1);
        assertEquals(1, SP.get("statement check box", 0));
        SP.clearData();
        assertEquals(0, SP.get("statement check box", 0));
    }

    @Test
    public void doUnTarGzPostsTheUnpackedJsonOfTheEpgPackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String json = "{\"epg\":[{\"id\":1,\"title\":\"News\"}]}";
        File work = Files.createTempDirectory("pkg").toFile();
        Files.write(new File(work, "epg.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        Process tar = new ProcessBuilder("tar", "czf", AppUtil.getPath(context, "epg"), "-C", work.getPath(), "epg.json")
                .inheritIO().start();
        assertEquals(0, tar.waitFor());

        final List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        };
        AppUtil.doUnTarGz(context, handler, "epg");
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, received.size());
        assertEquals(4, received.get(0).what);
        assertEquals(json, received.get(0).getData().getString("path"));
        assertTrue(new File(context.getFilesDir(), "epg/epg.json").isFile());
    }
}
