// Stand-in for Tencent COS SDK (com.tencent.cos.xml.model.ci): only the members the app calls.
package com.tencent.cos.xml.model.ci;

import android.util.Xml;

import com.tencent.cos.xml.model.CosXmlResult;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class SensitiveContentRecognitionResult extends CosXmlResult {

    public RecognitionResult recognitionResult = new RecognitionResult();

    /** Reads &lt;RecognitionResult&gt;&lt;Result&gt;…&lt;/Result&gt;&lt;Label&gt;…&lt;/Label&gt;…&lt;/RecognitionResult&gt;. */
    public SensitiveContentRecognitionResult(byte[] xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(xml), "UTF-8");
        // In this stub only Result and Label directly under the root element are read; the other
        // elements the service's reply carries, such as the per-scene PornInfo blocks, are
        // skipped.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG || parser.getDepth() != 2) {
                continue;
            }
            if ("Result".equals(parser.getName())) {
                recognitionResult.result = Integer.parseInt(parser.nextText().trim());
            } else if ("Label".equals(parser.getName())) {
                recognitionResult.label = parser.nextText().trim();
            }
        }
    }

    public static class RecognitionResult {
        /** 0 正常, 1 敏感, 2 疑似违规 */
        public int result;
        public String label;
    }
}
