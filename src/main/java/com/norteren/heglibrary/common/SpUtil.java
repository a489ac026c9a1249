/*
 * Keeps values in private SharedPreferences files chosen by name. put stores every value as its
 * String form, and each getter parses the text back into its own type, falling back to a default
 * when the key is absent. Objects are Java-serialized, Base64-encoded and stored through put.
 * saveAskNotiPermissionsCount reads the counter, adds one and writes it back.
 */
package com.norteren.heglibrary.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences by file name and key. Values are kept as text and read back in the asked type;
 * objects are kept as Base64 of their serialized form.
 */
public class SpUtil {

    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, fileName).edit();
        if (value == null) {
            // Removing the key for a null value makes later getters return their "nothing stored"
            // default.
            editor.remove(key);
        } else {
            // Type information is lost here: 3 becomes "3" and true becomes "true", so the reader
            // must call the getter that matches the type that was written.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /** "" when nothing is stored. */
    public static String getAsString(Context context, String fileName, String key) {
        return sp(context, fileName).getString(key, "");
    }

    public static boolean getAsBool(Context context, String fileName, String key) {
        // Only "true", in any letter case, gives true; empty or any other text gives false.
        return Boolean.parseBoolean(getAsString(context, fileName, key));
    }

    /** 0 when nothing is stored. */
    public static int getAsInt(Context context, String fileName, String key) {
        String s = getAsString(context, fileName, key);
        // Stored text that is not an int makes parseInt throw NumberFormatException.
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** -1 when nothing is stored. */
    public static long getAsLong(Context context, String fileName, String key) {
        String s = getAsString(context, fileName, key);
        // The default here is -1, unlike getAsInt's 0, so a stored -1 reads the same as a missing
        // key.
        return s.isEmpty() ? -1 : Long.parseLong(s);
    }

    /** -1 when nothing is stored. */
    public static float getAsFloat(Context context, String fileName, String key) {
        String s = getAsString(context, fileName, key);
        return s.isEmpty() ? -1f : Float.parseFloat(s);
    }

    public static void saveObject(Context context, String fileName, String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object must be Serializable; otherwise the exception is caught and nothing is
            // stored.
            oos.writeObject(object);
            // Closing the stream flushes it, so the byte array is complete before it is encoded.
            oos.close();
            // NO_WRAP keeps the text on a single line, and readObject decodes with the same flag.
            put(context, fileName, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** null when nothing (readable) is stored. */
    public static Object readObject(Context context, String fileName, String key) {
        String s = getAsString(context, fileName, key);
        if (s.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)));
            try {
                return ois.readObject();
            } finally {
                // The finally block closes the stream even when readObject throws.
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Counts the times the notification-permission tip was dismissed ("config"/"disPlayCount"). */
    public static void saveAskNotiPermissionsCount(Context context) {
        // On the first call nothing is stored, so 0 + 1 is written as "1"; the next call writes
        // "2".
        put(context, "config", "disPlayCount", getAsInt(context, "config", "disPlayCount") + 1);
    }
}
