/*
 * Stand-in for the panel's stream files at the URLs the app builds: live {base}{user}/{pass}/{id}
 * (also {base}live/{user}/{pass}/{id}.ts), films {base}movie/{user}/{pass}/{id}.{ext}, episodes
 * {base}series/{user}/{pass}/{id}.{ext}, and catch-up {base}timeshift/{user}/{pass}/{minutes}/
 * {yyyy-MM-dd:HH-mm}/{id}.ts or {base}streaming/timeshift.php?username&password&stream&start&duration.
 * Each plays about a second of silence (MPEG audio); a .m3u8 name gets a one-segment HLS playlist
 * of it. Unknown ids, bad credentials or a line that isn't Active get 404.
 */
package com.calrero.pro.stub;

import com.calrero.pro.stub.StubData.Channel;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;

final class StreamFiles implements StubServer.Family {

    static final byte[] SILENCE = silence(40);

    private final StubData data;

    StreamFiles(StubData data) {
        this.data = data;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String[] s = path.substring(1).split("/");
        String last = s[s.length - 1];
        int dot = last.lastIndexOf('.');
        long id = XtreamApi.number(dot < 0 ? last : last.substring(0, dot));
        String ext = dot < 0 ? "" : last.substring(dot + 1);
        boolean found;
        if (path.equals("/streaming/timeshift.php")) {
            id = XtreamApi.number(q.get("stream"));
            found = allowed(q.get("username"), q.get("password")) && XtreamApi.number(q.get("duration")) > 0
                    && catchUp(id, q.get("start"));
        } else if (s.length == 3) {
            found = allowed(s[0], s[1]) && data.channel(id) != null;
        } else if (s.length == 4 && s[0].equals("live")) {
            found = allowed(s[1], s[2]) && data.channel(id) != null;
        } else if (s.length == 4 && s[0].equals("movie")) {
            found = allowed(s[1], s[2]) && data.film(id) != null;
        } else if (s.length == 4 && s[0].equals("series")) {
            found = allowed(s[1], s[2]) && data.seriesOfEpisode(id) != null;
        } else if (s.length == 6 && s[0].equals("timeshift")) {
            found = allowed(s[1], s[2]) && XtreamApi.number(s[3]) > 0 && catchUp(id, s[4]);
        } else {
            return false;
        }
        if (!found) {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (ext.equals("m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:1.0,\n" + id + ".mp3\n#EXT-X-ENDLIST\n";
            StubServer.send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(ex, 200, "audio/mpeg", SILENCE);
        }
        return true;
    }

    private boolean allowed(String user, String password) {
        return user != null && password != null && data.streamAccount(user, password) != null;
    }

    /** An archive channel and a start ("yyyy-MM-dd:HH-mm", UTC) that lies in its archive. */
    private boolean catchUp(long id, String start) {
        Channel c = data.channel(id);
        if (c == null || start == null) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd:HH-mm");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        try {
            long t = f.parse(start).getTime() / 1000;
            return data.archived(c, t, t);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Frames of silent MPEG-1 Layer III audio: mono, 32 kbit/s, 44.1 kHz, so 104 bytes a frame and
     * about 26 ms each. A frame is its 4-byte header and zeros, which decode as silence.
     */
    private static byte[] silence(int frames) {
        byte[] b = new byte[frames * 104];
        for (int i = 0; i < b.length; i += 104) {
            b[i] = (byte) 0xFF;
            b[i + 1] = (byte) 0xFB;
            b[i + 2] = (byte) 0x10;
            b[i + 3] = (byte) 0xC4;
        }
        return b;
    }
}
