package com.htc.vr.sdk.pluginkit;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * The properties processor provides a set of functionality for properties
 * processing feature.
 *
 * - basic API can be executed independently. <br>
 *
  */
class PropertiesProcessor {

    private static final String TAG = "PropertiesProcessor";

    private static final String FILE_EXTENSION = ".properties";
    private static final String PARENT_DIR = "..";

    /**
     * Convert the string to property format.
     *
     * @param strProp The input string.
     * @return property format
     */
    public static Properties convert(String strProp) {
        // The -1 limit keeps trailing empty segments. Segments without "=" are skipped, and only
        // the text between the first and second "=" is kept. For example, "a=1;b=;c;d=2=3" gives
        // a="1", b="" and d="2".
        String[] strList = strProp.split(";", -1);
        if (strList == null) {
            return null;
        }
        Properties compensation = new Properties();

        for (String string : strList) {
            String[] pair = string.split("=", -1);
            if (pair.length > 1) {
                String key = pair[0];
                String value = pair[1];
                compensation.setProperty(key, value);
            }
        } return compensation;
    }

    /**
     * Merge the new setting to old setting.
     *
     * @param newProperties The new setting.
     * @param originProperties The old setting.
     * @return new properties
     */
    public static Properties merge(Properties newProperties, Properties originProperties) {
        // The result uses originProperties as its defaults and also copies each of its keys. A key
        // found only in newProperties is never added, so merge only overrides existing keys.
        Properties ret = new Properties(originProperties);
        // This unchecked cast assumes every key in originProperties is a String.
        Set<String> keys = (Set<String>) (Set) originProperties.keySet();
        for (String key: keys) {
            ret.setProperty(key, originProperties.getProperty(key));
            if (newProperties.keySet().contains(key)) {
                Log.d(TAG, "Find Diff Properties:[" +
                        key + "], " +
                        "from old value:[" + ret.get(key) +
                        "], replace to new value:[" + newProperties.get(key) + "]");
                ret.setProperty(key, newProperties.getProperty(key));
            }
        }
        return ret;
    }

    /**
     * Create the folder to save the ini file.
     *
     * @param context activity
     * @param directoryName directory name
     */
    public static void createDirectory(Context context, String directoryName) {
        File folder = new File(context.getFilesDir(), directoryName);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    /**
     * Write the ini file to specifying folder.
     *
     * @param context activity
     * @param newProperty property format
     * @param strfile_name file name
     * @param strCommet file comment
     * @return whether the file was saved
     */
    public static boolean saveToFile(Context context, Properties newProperty, String strfile_name, String strCommet) {
        FileOutputStream fos = null;

        try {
            // FileOutputStream fails if the parent folder is missing, so the "display" folder is
            // created first.
            createDirectory(context, "display");
            File file = new File(context.getFilesDir() + "/display/" + strfile_name);
            fos = new FileOutputStream(file);
            newProperty.store(fos, strCommet);
            Log.d(TAG, "Success save properties to " + strfile_name);
            return true;

        } catch (IOException e) {
            Log.e(TAG, "exception: " + e.toString());
            return false;

        } finally {
            // A failed close returns false from finally, which overrides the true already returned
            // by the try block.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "exception: " + e.toString());
                return false;
            }
        }
    }

    /**
     * Read the ini file to get the properties.
     *
     * @param file_path file path
     * @return property format
     */
    private static Properties readFromFile(String file_path) {
        Properties properties = new Properties();
        FileInputStream fis = null;

        try {
            File sdCard = new File(file_path);
            fis = null;

            // A missing file, or a load that fails, still returns a Properties object, which may
            // be empty. It never returns null.
            if (sdCard.exists()) {
                fis = new FileInputStream(sdCard);
                properties.load(fis);
            } else {
                Log.e(TAG, "There are no " + file_path + " in file system.");
            }
        } catch (IOException e) {
            Log.e(TAG, "exception: " + e.toString());
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException localIOException3) {
            }
        }
        return properties;
    }

    /**
     * Obtain display ini file.
     *
     * @param context activity
     * @return display ini file path
     */
    public static String getDefaultPropertiesFile(Context context) {
        final String expectedFindPath = context.getFilesDir() + "/display/";
        File file = new File(expectedFindPath);
        // The listing starts with ".." and may include folders; neither contains ".properties", so
        // the filter below skips them.
        String[] list = loadFileList(file);
        if (list == null)
            return null;

        for (String item : list) {
            // Files named with "user_config" or "_extras" are skipped. The first match in listing
            // order wins, and File.list gives no fixed order.
            if (item.indexOf("user_config") == -1 && item.indexOf("_extras") == -1 && item.contains(FILE_EXTENSION)) {
                Log.d(TAG, "Find default properties file: " + item);
                return expectedFindPath + item;
            }
        }
        return null;
    }

    /**
     * Get specifying ini file properties content.
     *
     * @param context activity
     * @return display ini file content
     */
    public static Properties getHmdDisplayProp(Context context) {
        String file = getDefaultPropertiesFile(context);
        Log.d(TAG, "Get Hmd Display Prop file from: " + file);
        // A null path means no candidate file exists yet in the display folder.
        if (file == null) {
            Log.w(TAG, "Can't not find properties file, please make sure open any VR app once to generate properties file");
            return null;
        }

        Log.d(TAG, "Find Hmd Display Property file: " + file);
        return PropertiesProcessor.readFromFile(file);
    }

    /** Return the output array string list */
    public static String[] loadFileList(File filePath) {
        List<String> fileList;
        fileList = new ArrayList<String>();
        if (filePath.exists()) {
            if (filePath.getParentFile() != null) {
                fileList.add(PARENT_DIR);
            }
            String[] stringlist = filePath.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    File sel = new File(dir, name);
                    if (!sel.canRead()) {
                        return false;
                    } else {
                        return name.toLowerCase().endsWith(FILE_EXTENSION) || sel.isDirectory();
                    }
                }
            });

            if (stringlist == null) {
                Log.w(TAG, filePath.getAbsolutePath() + ": File list is null");
                return null;
            }

            for (String fileName : stringlist) {
                fileList.add(fileName);
            }
        }

        return fileList.toArray(new String[] {});
    }
}
