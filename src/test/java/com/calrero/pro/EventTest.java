/*
 * One Robolectric test: a code login, then EventActivity, checked for a listed first event with a
 * well-formed time, a name and channel logos fetched from the stub server. Tapping the first logo
 * must start LiveChannelActivity on that channel's stream, not on the channel the live screen
 * would pick by itself.
 */
package com.calrero.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The events screen, opened as the home's item 7 opens it after a code login. */
@RunWith(RobolectricTestRunner.class)
public class EventTest extends JobTest {

    @Test
    public void eventsAreListedWithTimesAndLogosAndALogoPlaysItsChannel() {
        Screens.loginWithCode("002", "2002000001");
        EventActivity events = Screens.open(EventActivity.class);
        Screens.idle(1000);

        RecyclerView list = events.findViewById(R.id.rv_event);
        // At least one event, with the empty-state text hidden.
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, events.findViewById(R.id.tv_event_empty).getVisibility());
        View row = list.getChildAt(0);
        String time = ((TextView) row.findViewById(R.id.event_time)).getText().toString();
        // Period first, then start and end, e.g. "PM 08:00-10:00".
        assertTrue(time, time.matches("(AM|PM) \\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        assertTrue(((TextView) row.findViewById(R.id.event_name)).getText().length() > 0);
        ViewGroup logos = row.findViewById(R.id.event_chal_root_v);
        assertTrue(logos.getChildCount() > 0);
        // Logo images come from /logo/ paths on the stub server.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("/logo/")));
        assertTrue(server.requests().contains("/Apiqd/event?code=2002000001"));

        // the first event's first channel, not the channel the live screen would start on (the first)
        logos.getChildAt(0).performClick();
        LiveChannelActivity live = Screens.open(Screens.nextStarted(LiveChannelActivity.class));
        // Window focus is given by hand before playback is checked.
        live.onWindowFocusChanged(true);
        // The stream path of the first event's first channel.
        Screens.assertPlays(server, live, "/live/subline/sub4711/103.ts");
    }
}
