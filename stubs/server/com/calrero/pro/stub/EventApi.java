/*
 * Stand-in for the vendor's events service: Apiqd/event?code lists the events of live.json laid out
 * around the current time, each with the ids and logos of the channels showing it, for any code the
 * stand-in knows (404 for others); logo/{name}.png is a logo, one solid square.
 */
package com.calrero.pro.stub;

import com.calrero.pro.stub.StubData.Event;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.calrero.pro.stub.StubServer.obj;

final class EventApi implements StubServer.Family {

    private final StubServer server;
    private final StubData data;
    private final ServiceData service;

    EventApi(StubServer server, StubData data, ServiceData service) {
        this.server = server;
        this.data = data;
        this.service = service;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.equals("/Apiqd/event")) {
            String code = q.get("code");
            if (data.code(code) == null && service.qhdCode(code) == null) {
                StubServer.json(ex, 404, obj("status", 0, "msg", "code not found"));
            } else {
                StubServer.json(ex, 200, obj("data", events()));
            }
            return true;
        }
        if (path.startsWith("/logo/") && path.endsWith(".png")) {
            StubServer.send(ex, 200, "image/png", logo());
            return true;
        }
        return false;
    }

    /** The events as the app reads them: start in epoch seconds from the current hour, duration in minutes. */
    private List<Object> events() {
        long hour = StubData.now() / 3600 * 3600;
        List<Object> list = new ArrayList<>();
        for (Event e : data.events) {
            List<Object> channels = new ArrayList<>();
            for (long id : e.channels) {
                channels.add(obj("id", id, "logo", server.url() + "logo/" + id + ".png"));
            }
            list.add(obj("start", hour + e.from_minutes * 60L, "duration", String.valueOf(e.minutes),
                    "eventName", e.name, "channels", channels));
        }
        return list;
    }

    private static byte[] logo() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1e88e5));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
