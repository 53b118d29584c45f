/*
 * Parses "key=value" lines into a map, lets entries from another map override them, and writes the
 * result back out as lines. HmdDevice uses it to combine a per-model extras asset with the
 * config's extraConfig map.
 */
package com.htc.vr.sdk.pluginkit;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExtraConfigParser {

    private Map<String, String> mParamMap;
    /**
     * A key starts with a letter followed by word characters, a value is one run of
     * non-whitespace, and spaces or tabs may surround them. For example, "  gamma = 2.2 " yields
     * gamma→2.2, while "a = b c" does not match because the value contains a space.
     */
    private static final String regex = "[ \\t]*([a-zA-Z]\\w*)[ \\t]*=[ \\t]*(\\S+)[ \\t\\n]*";
    private static final Pattern pattern = Pattern.compile(regex);
    private static final String TAG = "ExtraConfigParser";


    public ExtraConfigParser(String configStr) {
        mParamMap = new HashMap<>();
        if (null == configStr)
            return;
        // With a null string the map stays empty; lines that do not fully match the pattern are
        // skipped without notice.
        String[] lines = configStr.split(System.getProperty("line.separator"));

        Matcher matcher;

        for (int i = 0; i < lines.length; i++) {
            matcher = pattern.matcher(lines[i]);
            // The full-match check means find yields exactly one pair per line. A repeated key
            // keeps the value from its last line.
            if (lines[i].matches(regex)) {
                while (matcher.find()) {
                    mParamMap.put(matcher.group(1), matcher.group(2));
                }
            }
        }
    }

    /**
     * Entries from the argument replace those with the same key; a null map throws
     * NullPointerException.
     */
    public void merge(Map<String, String> oldMap){
        Iterator<Map.Entry<String, String>> iterator = oldMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            mParamMap.put(entry.getKey(), entry.getValue());
        }
    }

    public String get(String key) {
        return mParamMap.get(key);
    }

    @Override
    public String toString() {

        // Iteration order follows the HashMap and is not defined. Each entry ends with "\n", and
        // an empty map gives "".
        StringBuilder ss = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = mParamMap.entrySet().iterator();

        while (iterator.hasNext()) {

            String key;
            String val;

            Map.Entry<String, String> entry = iterator.next();
            key = entry.getKey();
            val = entry.getValue();

            ss.append(key).append("=").append(val).append("\n");
            Log.i(TAG, "key=" + key + " value=" + val);
        }
        return ss.toString();
    }
}
