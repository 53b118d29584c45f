/*
 * Answers test queries passed as strings. It snapshots the public String, boolean, int and float
 * fields of a configuration object into a name-to-text map for "find@name" lookups. It also
 * measures the pose rate between startCounter and stopCounter: performance must be fed each pose
 * to count it, and getPosePerformance turns the count and elapsed nanoseconds into a rate. Methods
 * touching the map and counters are synchronized on the instance.
 */
package com.htc.vr.sdk.pluginkit;

import com.htc.vr.core.nano.Pose;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

class VerificationTester implements ArgumentListener {

    private HashMap<String, String> mConfigureMap = null;
    /**
     * Returned when the map, the parameter or the key is missing, so callers can tell absence from
     * a real value; a key whose field was null yields null instead.
     */
    private final String emptyPattern = "@empty";
    long poseCounter = 0;
    /**
     * Static, so starting or stopping the counter on one instance switches counting for every
     * instance.
     */
    static boolean counterSwitch;
    /**
     * Holds the start and stop timestamps from System.nanoTime; zero means not yet set.
     */
    long[] time = new long[]{0, 0};

    VerificationTester() {

    }

    synchronized void setDeviceConfigure(Object value) {

        if (mConfigureMap != null) {
            mConfigureMap = null;
        }
        mConfigureMap = parseConfigure(value);
    }

    public synchronized HashMap<String, String>  getConfigure(){
        return mConfigureMap;
    }

    private static HashMap<String, String> parseConfigure(Object object){
        HashMap<String, String> map = null;
        String fieldName;
        String fieldValue;

        if (object == null) {
            return null;
        }

        map = new HashMap<>();
        // getFields lists public fields including inherited ones; fields of other types, such as
        // long or arrays, are left out of the map.
        Field[] fields = object.getClass().getFields();
        for( Field field : fields ) {
            if ((field.getModifiers() & Modifier.PUBLIC) != 0) {

                try {
                    if (field.getType().equals(String.class) || field.getType().equals(boolean.class)
                            || field.getType().equals(int.class) || field.getType().equals(float.class)) {
                        fieldName = field.getName();
                        fieldValue = field.get(object) != null ? field.get(object).toString() : null;

                        Logger.Log("field name = " + fieldName + "field value = " + fieldValue);
                        map.put(field.getName(),fieldValue);
                    }

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return map;
    }

    synchronized String searchConfigureValue(String param) {
        String value;

        if (param == null || mConfigureMap == null) {
            return emptyPattern;
        }

        if (mConfigureMap.containsKey(param)) {
            Logger.Log("param = " + param + " , value = " + mConfigureMap.get(param));
            value = mConfigureMap.get(param);
        }else {
            value = emptyPattern;
        }
        return value;
    }


    @Override
    public void setArgument(String arg) {

        switch (arg) {
            case "stopCounter":
                stopCounter();
                break;
            case "startCounter":
                startCounter();
                break;
        }
    }

    @Override
    public String getArgument(String arg) {

        String result = null;

        if (arg == null) {
            return null;
        }
        Logger.Log( "getArgument, param = " + arg);
        // "find@ipd" splits into ["find", "ipd"] and looks up "ipd". "find@" splits into just
        // ["find"], because trailing empty strings are dropped, so it falls through and returns
        // null.
        String[] argv = arg.split("@");
        if (argv.length > 1 && argv[0].equals("find")) {
            Logger.Log("find configure = " + argv[1]);
            result = searchConfigureValue(argv[1]);
        }else {
            switch (arg) {
                case "getPosePerformance":
                    result = getPosePerformance();
                    break;
            }
        }
        return result;
    }

    synchronized void performance(Pose pose) {

        if (counterSwitch == false) {
            return;
        }
        if (pose != null) {
            poseCounter++;
        }
    }

    synchronized void startCounter() {
        Logger.Log("reset counter");
        poseCounter = 0;
        time[0] = System.nanoTime();
        counterSwitch = true;
    }

    synchronized void stopCounter() {
        Logger.Log("stop counter");
        time[1] = System.nanoTime();
        counterSwitch = false;
    }

    synchronized String getPosePerformance() {

        String result = "";
        Logger.Log("");
        // A stop before any start, or a start without a later stop, leaves this zero or negative
        // and reports that the test did not start.
        long durantTime = time[1] - time[0];
        Logger.Log("start time = " + time[0] + " , end time = "+time[1] + " durant time = " + durantTime);
        if (time[0] == 0 || durantTime <= 0) {
            return "Performance test is not start.";
        }
        double nano = 1000000000;

        if (poseCounter > 0) {
            // For example, 900 poses over 10 s (10,000,000,000 ns) gives 900 / 1e10 * 1e9 = 90 Hz.
            double hertz = (((double) poseCounter/durantTime)*nano);
            result += "\nperformance: " + String.valueOf(hertz) + " Hz";
        }

        // Only reachable with a zero count, meaning no non-null pose arrived while counting.
        if (result.equals("")) {
            return "Device doesn't get pose data";
        }
        return result;
    }
}
