/*
 * Stand-in for the update server: the home screen's ad version (url, adCode) and the app's version
 * record (versionCode and name, release note, download url), from update.json, and the two files
 * they point at under leadcool2018/files/: the app package, a small zip shaped like an APK, and the
 * ad, StreamFiles' second of silent MPEG audio.
 */
package com.calrero.pro.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.calrero.pro.stub.StubServer.obj;

final class UpdateApi implements StubServer.Family {

    private static final String FILES = "leadcool2018/files/";

    private final StubServer server;
    private final ServiceData.Update update;

    UpdateApi(StubServer server, ServiceData service) {
        this.server = server;
        this.update = service.update;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String files = server.url() + FILES;
        if (path.equals("/leadcool2018/lxtream_splash_anim_version.json")) {
            StubServer.json(ex, 200, obj("url", files + update.ad_file, "adCode", update.ad_code));
        } else if (path.equals("/leadcool2018/lxtream/lxtream_version.json")) {
            StubServer.json(ex, 200, obj("versionCode", update.version_code, "versionName", update.version_name,
                    "url", files + update.apk_file, "releaseNote", update.release_note,
                    "testVersionCode", update.test_version_code, "testVersionName", update.test_version_name,
                    "testUrl", update.test_version_code > 0 ? files + update.apk_file : "",
                    "testReleaseNote", update.test_release_note, "option", update.option));
        } else if (path.equals("/" + FILES + update.apk_file)) {
            StubServer.send(ex, 200, "application/vnd.android.package-archive", apk());
        } else if (path.equals("/" + FILES + update.ad_file)) {
            StubServer.send(ex, 200, "audio/mpeg", StreamFiles.SILENCE);
        } else if (path.startsWith("/leadcool2018/")) {
            StubServer.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    /** A zip with the entries an APK starts with; nothing in it installs. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nCreated-By: stand-in update server " + update.version_name + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
