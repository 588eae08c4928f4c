/*
 * Shows that SP converts stored values to the type each caller asks for, falls back to defaults,
 * and that App.sContext is Robolectric's application.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;

import com.calrero.pro.Utils.Constant;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.App;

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
        // The stored string "12" reads as int 12 when an int default is given, and as "12" without
        // one. Text that is not a number yields the default, -1.
        assertEquals(12, SP.get("last_channel", -1));
        assertEquals("12", SP.get("last_channel"));
        SP.put("last_channel", "BBC One");
        assertEquals(-1, SP.get("last_channel", -1));
        // RadioActivity writes a long and reads it back as one; a missing key gives the default
        SP.put("radio_update_time", 1700000000123L);
        assertEquals(1700000000123L, SP.get("radio_update_time", 0L));
        // An unwritten key read without a default gives the empty string.
        assertEquals("", SP.get("never written"));
        // the statement box is written through Constant and read through the literal key
        SP.put(Constant.STATEMENT_CHECK, 1);
        assertEquals(1, SP.get("statement check box", 0));
        // clearData drops every key, so the read falls back to its default 0.
        SP.clearData();
        assertEquals(0, SP.get("statement check box", 0));
    }
}
