/*
 * Retrofit asks this factory for a converter for each response type, and for EpgResult it gets one
 * that streams the body through an XmlPullParser and always closes the body. parse walks the
 * events holding at most one open channel and one open programme. It fills them from their
 * attributes and first child texts, and adds each to its list only at its closing tag.
 */
package com.calrero.pro.Net;

import android.util.Xml;

import com.calrero.pro.DB.EpgChannelInfo;
import com.calrero.pro.DB.EpgProgrammeInfo;
import com.calrero.pro.DB.EpgResult;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the XMLTV answer of xmltv.php into an EpgResult: each channel's id and first display-name,
 * and each programme's start and stop as XMLTV writes them, its title, desc and channel id. Only
 * EpgResult is converted here; every other type is left to the next converter.
 */
public class EpgConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Types are compared by identity, so only the raw EpgResult class matches; returning null
        // tells Retrofit to ask the next factory.
        if (type != EpgResult.class) {
            return null;
        }
        return new Converter<ResponseBody, EpgResult>() {
            @Override
            public EpgResult convert(ResponseBody body) throws IOException {
                try {
                    return parse(body);
                } catch (XmlPullParserException e) {
                    // Parser errors are rethrown as IOException so Retrofit reports them like any
                    // network failure; the finally block closes the body on both paths.
                    throw new IOException("xmltv: " + e.getMessage(), e);
                } finally {
                    body.close();
                }
            }
        };
    }

    static EpgResult parse(ResponseBody body) throws XmlPullParserException, IOException {
        EpgResult result = new EpgResult();
        // Both lists are set before parsing, so an empty document still gives empty, non-null
        // lists.
        result.channelInfolist = new ArrayList<>();
        result.programmeInfoList = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(body.charStream());
        EpgChannelInfo channel = null;
        EpgProgrammeInfo programme = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("channel".equals(name)) {
                    channel = new EpgChannelInfo();
                    // A missing attribute leaves the field null.
                    channel.channelId = parser.getAttributeValue(null, "id");
                } else if ("programme".equals(name)) {
                    programme = new EpgProgrammeInfo();
                    programme.startTime = parser.getAttributeValue(null, "start");
                    programme.stopTime = parser.getAttributeValue(null, "stop");
                    programme.channelS = parser.getAttributeValue(null, "channel");
                } else if ("display-name".equals(name) && channel != null && channel.displayName == null) {
                    channel.displayName = parser.nextText();
                } else if ("title".equals(name) && programme != null && programme.title == null) {
                    programme.title = parser.nextText();
                } else if ("desc".equals(name) && programme != null && programme.desc == null) {
                    programme.desc = parser.nextText();
                }
            } else if (event == XmlPullParser.END_TAG) {
                if ("channel".equals(parser.getName()) && channel != null) {
                    result.channelInfolist.add(channel);
                    channel = null;
                } else if ("programme".equals(parser.getName()) && programme != null) {
                    result.programmeInfoList.add(programme);
                    programme = null;
                }
            }
        }
        return result;
    }
}
