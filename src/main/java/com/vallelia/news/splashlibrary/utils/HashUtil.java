/*
 * Produces lowercase hex digests as strings. hexDigest hashes the input's default-charset bytes
 * with the named MessageDigest algorithm, and sha1 and md5 select the algorithm. hashWithSalt
 * returns md5(sha1(timeSeed + salt + timeSeed) + text). An unknown algorithm prints a stack trace
 * and yields an empty string.
 */
package com.vallelia.news.splashlibrary.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil
{
    private static final String SHA = "SHA-1";
    
    private static final String MD5 = "MD5";
    
    public HashUtil()
    {
    }
    
    public static String hashWithSalt(String text, String salt, long timeSeed)
    {
        // A long plus a String concatenates, e.g. timeSeed 5 and salt "ab" give "5ab5"; a null
        // salt becomes the text "null".
        String prefix = sha1(timeSeed + salt + timeSeed);
        String source = prefix + text;
        return md5(source);
    }
    
    public static String sha1(String source)
    {
        return hexDigest(source, SHA);
    }
    
    public static String md5(String source)
    {
        return hexDigest(source, MD5);
    }
    
    public static String hexDigest(String input, String algHashMethod)
    {
        String hexValue = "";
        
        try
        {
            MessageDigest md = MessageDigest.getInstance(algHashMethod);
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on platforms with different defaults; null input throws
            // NullPointerException.
            md.update(input.getBytes());
            
            byte[] messageDigest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; ++i)
            {
                // Masking with 255 turns the signed byte into 0 to 255, e.g. -1 becomes 255 and
                // then "ff".
                String valueHex = Integer.toHexString(255 & messageDigest[i]);
                if (valueHex.length() < 2)
                {
                    // Single-digit values are padded, e.g. 10 gives "a" and is written as "0a", so
                    // SHA-1 yields 40 characters and MD5 32.
                    hexString.append(0);
                }
                hexString.append(valueHex);
            }
            
            hexValue = hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        
        return hexValue;
    }
}
