/*
 * Stand-in for the QHD and premium stream files, at the links QhdApi's packages lead the app to
 * build: "004" live qhd/live/{id}.ts?code=, films and episodes qhd/vod/{id}.{ext}?code=; "001" qhd/play/{live|mov|ser}/{token}, the token the
 * play key's encryption of "id-code-random-qhdtvandrod-ip" (the code a "001" one, the ip the
 * caller's); "011" qhd/premium/live/{code}/{id}.ts and qhd/premium/vod/{code}/{id}.{ext} (films
 * and episodes); radio qhd/radio/{id}.mp3?code=; catch-up qhd/replay/{id}/{start}/{seconds}.ts?code=.
 * Each plays StreamFiles' second of silence; anything else under qhd/ gets 404.
 */
package com.calrero.pro.stub;

import com.calrero.pro.stub.StubData.Channel;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class QhdStreams implements StubServer.Family {

    private final StubData data;
    private final ServiceData service;

    QhdStreams(StubData data, ServiceData service) {
        this.data = data;
        this.service = service;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (!path.startsWith("/qhd/")) {
            return false;
        }
        String[] s = path.substring("/qhd/".length()).split("/");
        String last = s[s.length - 1];
        long id = XtreamApi.number(last.contains(".") ? last.substring(0, last.indexOf('.')) : last);
        String code = q.get("code");
        boolean found;
        if (s.length == 2 && s[0].equals("live")) {
            found = service.qhdCode(code, "004", "001") != null && data.channel(id) != null;
        } else if (s.length == 2 && s[0].equals("vod")) {
            found = service.qhdCode(code, "004") != null && (data.film(id) != null || data.seriesOfEpisode(id) != null);
        } else if (s.length == 3 && s[0].equals("play")) {
            found = token(s[1], s[2], ex.getRemoteAddress().getAddress().getHostAddress());
        } else if (s.length == 4 && s[0].equals("premium") && s[1].equals("live")) {
            found = service.qhdCode(s[2], "011") != null && data.channel(id) != null;
        } else if (s.length == 4 && s[0].equals("premium") && s[1].equals("vod")) {
            found = service.qhdCode(s[2], "011") != null && (data.film(id) != null || data.seriesOfEpisode(id) != null);
        } else if (s.length == 2 && s[0].equals("radio")) {
            found = service.qhdCode(code, "011") != null && service.station(id) != null;
        } else if (s.length == 4 && s[0].equals("replay")) {
            Channel ch = data.channel(XtreamApi.number(s[1]));
            long start = XtreamApi.number(s[2]), seconds = id;
            found = service.qhdCode(code) != null && ch != null && seconds > 0 && data.archived(ch, start, start + seconds);
        } else {
            found = false;
        }
        if (found) {
            StubServer.send(ex, 200, "audio/mpeg", StreamFiles.SILENCE);
        } else {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }

    /** Whether a "001" play token names an item of this kind, a "001" code and the caller's ip. */
    private boolean token(String kind, String token, String callerIp) {
        String plain = QhdCrypto.decryptPlayToken(token, service.qhd.play_key, service.qhd.play_iv);
        String[] p = plain == null ? new String[0] : plain.split("-");
        if (p.length != 5 || !p[3].equals("qhdtvandrod") || !p[4].equals(callerIp)
                || service.qhdCode(p[1], "001") == null) {
            return false;
        }
        long id = XtreamApi.number(p[0]);
        switch (kind) {
            case "live":
                return data.channel(id) != null;
            case "mov":
                return data.film(id) != null;
            case "ser":
                return data.seriesOfEpisode(id) != null;
            default:
                return false;
        }
    }
}
