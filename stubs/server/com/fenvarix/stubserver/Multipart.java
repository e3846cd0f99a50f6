/*
 * Part of the spa web services stand-in: reads a multipart/form-data body into name -> value
 * (a file part gives its file name; its bytes are kept in files under that name).
 */
package com.fenvarix.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Multipart {

    static final Map<String, byte[]> files = new HashMap<>();

    static void parse(byte[] body, String contentType, Map<String, String> into) {
        // the boundary ends at the next parameter (httpmime adds "; charset=...")
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attr(headers, "name");
            String file = attr(headers, "filename");
            if (name == null) {
                continue;
            }
            if (file != null) {
                files.put(file, value.getBytes(StandardCharsets.ISO_8859_1));
                into.put(name, file);
            } else {
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
