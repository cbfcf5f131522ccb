/*
 * Saves SharedPreferences edits with apply() where the platform has it and with commit()
 * otherwise. The static initializer looks up Editor.apply once, when the class loads, and stores
 * the Method in a shared static field. apply(editor) invokes that method reflectively and returns,
 * and falls back to commit() when no method was found or the invocation throws.
 */
package com.vallelia.news.splashlibrary.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * 兼容 SharedPreferences.Editor 没有 apply() 方法的设备
 */
public class PrefsEditorCompat
{
    /**
     * null means apply() was not found; it is set once and read by every later call.
     */
    private static Method applyMethod = null;
    
    static
    {
        try
        {
            applyMethod = SharedPreferences.Editor.class.getMethod("apply");
        }
        catch (NoSuchMethodException unused)
        {
            applyMethod = null;
        }
        
        try
        {
            Class[] argsClasses = new Class[] {String.class, Set.class};
            SharedPreferences.class.getMethod("getStringSet", argsClasses);
            SharedPreferences.Editor.class.getMethod("putStringSet", argsClasses);
        }
        catch (NoSuchMethodException unused)
        {
        
        }
    }
    
    /**
     * Calls apply() when it is available, otherwise falls back to commit().
     *
     * @see SharedPreferences.Editor#apply()
     * @see SharedPreferences.Editor#commit()
     */
    public static void apply(SharedPreferences.Editor prefsEdit)
    {
        if (applyMethod != null)
        {
            try
            {
                // apply() updates memory at once and writes to disk in the background, which is
                // why this path returns without calling commit().
                applyMethod.invoke(prefsEdit);
                return;
            }
            catch (IllegalAccessException ignored)
            {
            }
            catch (InvocationTargetException ignored)
            {
            }
        }
        // Also reached when the reflective call throws, so the edits are still written, here
        // synchronously. A null editor throws NullPointerException.
        prefsEdit.commit();
    }
}
